package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.platform.codeWithMe.I.I.UserConnectionInfo

/** The short name the user on the other end of a connection goes by. */
fun getUserMoniker(info: UserConnectionInfo): String? = info.moniker
