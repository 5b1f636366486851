package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FollowMeManagerTest {
  private val retargets = mutableListOf<Triple<ClientId, ClientId, String>>()
  private val sessionLifetime = LifetimeDefinition()
  private val manager = object : FollowMeManager(sessionLifetime) {
    override fun assertIsDispatchThread() {}
    override fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel) {
      retargets += Triple(transitiveFollowId, who, whomUser.name)
    }
    fun startHost() = initializeHostUser(sessionLifetime)
  }
  private val anna = ClientId("anna")
  private val bob = ClientId("bob")

  @Test
  fun `users arrive with their own colour and connection, and leaving drops them and whoever followed them`() {
    manager.startHost()
    val annaLifetime = LifetimeDefinition()
    manager.registerUser(annaLifetime, anna, "Anna")
    manager.registerUser(sessionLifetime, bob, "Bob")

    assertNotEquals(manager.getUser(anna).colorBucket, manager.getUser(bob).colorBucket)
    assertEquals(setOf(ClientId.localId, anna, bob), manager.connectedUsers.keys)
    manager.connectableUsers[anna]!!.connected.value = false
    assertFalse(manager.getUserProperties(RdUserId("anna"))!!.connected.value)

    manager.registerFollower(bob, anna)
    manager.registerFollower(ClientId.localId, anna)
    assertEquals(setOf(bob, ClientId.localId), manager.getFollowers(anna).toSet())
    assertEquals(listOf(bob), manager.getFollowersWithoutHost(anna))

    annaLifetime.terminate()
    assertFalse(anna in manager.users)
    assertTrue(manager.followers.isEmpty())
  }

  @Test
  fun `following someone who follows back is full sync, and following one who follows goes on to whom that one follows`() {
    manager.startHost()
    manager.registerUser(sessionLifetime, anna, "Anna")
    manager.registerUser(sessionLifetime, bob, "Bob")

    manager.registerFollower(anna, ClientId.localId)
    manager.registerFollower(ClientId.localId, anna)
    assertTrue(manager.isFullSyncBetweenHostAndClient(anna))

    manager.registerFollower(bob, anna)
    assertTrue(manager.isFollowing(bob, ClientId.localId))
    assertEquals(listOf(Triple(ClientId.localId, bob, "Anna")), retargets)

    manager.unregisterFollower(anna)
    assertFalse(manager.isClientFollowingHost(anna))
  }
}
