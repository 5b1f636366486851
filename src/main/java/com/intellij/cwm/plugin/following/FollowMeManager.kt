/*
 * Keeps the registry of users in a shared session and who follows whom, with each mutating call
 * checked against the dispatch thread. registerUser adds a user model with a color bucket and
 * properties, and ties their removal, plus every follow link to or from that user, to the given
 * lifetime. init mirrors every user into a connectable entry whose connected flag feeds that
 * user's properties. registerFollower records a follow link and, when the followed user already
 * follows someone else, retargets the follower one step further and lets the subclass react. The
 * query methods read the followers map of follower to followed.
 */
package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.common.users.ConnectableUser
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.BackendUserSettings

abstract class FollowMeManager(private val lifetime: Lifetime) {

  val users: IViewableMap<ClientId, RdUserModel>
    get() = myUsers

  val connectableUsers: IViewableMap<ClientId, ConnectableUser>
    get() = myConnectableUsers

  /**
   * A snapshot taken at call time, so later changes to the connected flags are not reflected in
   * it.
   */
  val connectedUsers: Map<ClientId, ConnectableUser>
    get() = myConnectableUsers.toMap().filterValues { it.connected.value }

  private val myUsers = ViewableMap<ClientId, RdUserModel>()
  private val myUserProperties = ViewableMap<RdUserId, RdUserProperties>()

  /**
   * Keyed by follower, so each user follows at most one other user at a time.
   */
  private val myFollowers = ViewableMap<ClientId, ClientId>() // who -> whom
  private val myConnectableUsers = ViewableMap<ClientId, ConnectableUser>()

  val userProperties: IViewableMap<RdUserId, RdUserProperties>
    get() = myUserProperties

  val followers: IViewableMap<ClientId, ClientId> // who -> whom
    get() = myFollowers

  val telephonyUsersCounter: OptProperty<Int> = OptProperty(0)

  init {
    // Each added user gets a connectable entry, initially connected, which is removed again when
    // the user leaves, for as long as this manager's lifetime lasts.
    myUsers.flowInto(lifetime, myConnectableUsers) {
      ConnectableUser(it, Property(true))
    }
  }

  private val occupiedColorBuckets = ArrayList<Int>()

  private var nextId = 0

  protected abstract fun assertIsDispatchThread()

  protected abstract fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel)

  protected fun initializeHostUser(lifetime: Lifetime) {
    registerUser(lifetime, ClientId.localId, BackendUserSettings.hostUserName)
  }

  fun registerUser(lifetime: Lifetime, clientId: ClientId, userName: String) {
    assertIsDispatchThread()
    assert(clientId !in users) { "$clientId" }
    // The buckets already in use are passed in so the calculation can see which are occupied; the
    // chosen bucket is released again on termination.
    val colorBucket = CodeWithMeColors.calculateColorBucketForUser(userName, occupiedColorBuckets)
    occupiedColorBuckets.add(colorBucket)
    val rdUserId = RdUserId(clientId.value)
    myUserProperties[rdUserId] = RdUserProperties().apply {
      // This view fires once myUsers receives this user a few lines below, through the mirroring
      // in init, and keeps the properties' connected flag in step with the entry's flag while that
      // entry exists.
      connectableUsers.view(lifetime) { connectableUserLifetime, event ->
        if (event.key.value == rdUserId.clientIdValue) {
          event.value.connected.flowInto(connectableUserLifetime, this.connected)
        }
      }
    }
    myUsers[clientId] = RdUserModel(rdUserId, userName, colorBucket)
    LOG.info("$userName (${clientId.value}) has just arrived")

    lifetime.onTermination {
      assertIsDispatchThread()
      assert(clientId in users) { "${clientId.value}" }
      LOG.info("$userName (${clientId.value}) has just left")
      occupiedColorBuckets.remove(colorBucket)
      myUsers.remove(clientId)
      myUserProperties.remove(rdUserId)
      myFollowers.remove(clientId)
      // Copied to a list first because entries are removed inside the loop; this drops every
      // follower of the leaving user.
      for ((who, whom) in followers.toList()) {
        if (whom == clientId) {
          myFollowers.remove(who)
        }
      }
    }
  }

  fun getUser(clientId: ClientId): RdUserModel {
    assertIsDispatchThread()
    return users[clientId] ?: error("$clientId")
  }

  fun getUserProperties(rdUserId: RdUserId): RdUserProperties? {
    assertIsDispatchThread()
    return userProperties[rdUserId]
  }

  @Deprecated("Do not use. To be removed after ClientId -> RdUserId")
  fun getUserProperties(clientId: ClientId): RdUserProperties {
    assertIsDispatchThread()
    return userProperties[RdUserId(clientId.value)] ?: error("$clientId")
  }

  fun registerFollower(who: ClientId, whom: ClientId) {
    assertIsDispatchThread()
    assert(who != whom) { "$who" }
    val whoUser = getUser(who)
    val whomUser = getUser(whom)
    LOG.info("${whoUser.name} ($who) has started following ${whomUser.name} ($whom)")
    // The user that whom currently follows, or null if whom follows nobody.
    val oldWhom = followers[whom]
    myFollowers[who] = whom
    if (oldWhom == null) {
      return
    }
    if (oldWhom == who) {
      // No need to retranslate self from self.
      return
    }
    // Only one step is taken: if A registers to follow B while B follows C, A ends up following C,
    // and the subclass receives C, A and B's model.
    myFollowers[who] = oldWhom
    onFollowingRetargeted(oldWhom, who, whomUser)
  }

  fun unregisterFollower(who: ClientId) {
    assertIsDispatchThread()
    val whoUser = getUser(who)
    LOG.info("${whoUser.name} ($who) has stopped following")
    myFollowers.remove(who)
  }

  fun isHostFollowingClient(whom: ClientId) = isFollowing(ClientId.localId, whom)

  fun isClientFollowingHost(who: ClientId) = isFollowing(who, ClientId.localId)

  /**
   * False when who follows nobody, since a null lookup never equals a ClientId.
   */
  fun isFollowing(who: ClientId, whom: ClientId) = followers[who] == whom

  fun isFullSyncBetween(user1: ClientId, user2: ClientId) = isFollowing(user1, user2) && isFollowing(user2, user1)

  fun isFullSyncBetweenHostAndClient(client: ClientId) =
    isFollowing(ClientId.localId, client) &&
    isFollowing(client, ClientId.localId)

  fun getFollowers(whom: ClientId): List<ClientId> = followers.entries.filter { it.value == whom }.map { it.key }.toList()

  fun getFollowersWithoutHost(whom: ClientId): List<ClientId> = getFollowers(whom).filter { it != ClientId.localId }.toList()

  companion object {

    fun getInstance(project: Project): FollowMeManager = project.service<FollowMeManager>()

    private val LOG = Logger.getInstance(FollowMeManager::class.java)
  }
}
