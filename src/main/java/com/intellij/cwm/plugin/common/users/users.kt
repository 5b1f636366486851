package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.jetbrains.codeWithMe.model.RdUserModel

/** The client id of the user. */
val RdUserModel.clientId: ClientId
  get() = ClientId(userId.clientIdValue)

/** Whether the user is the one of this process. */
fun RdUserModel.isMe(): Boolean = clientId == ClientId.current

/** Whether the user is the host, the owner of the project. */
fun RdUserModel.isHost(): Boolean = clientId == ClientId.localId

/** The host among the users (me included). */
fun UserManager.getHost(): RdUserModel? = me.value?.takeIf { it.isHost() } ?: users.firstOrNull { it.isHost() }
