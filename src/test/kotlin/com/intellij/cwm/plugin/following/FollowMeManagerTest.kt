package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.nio.file.Files
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FollowMeManagerTest {
  private val sessionLifetime = LifetimeDefinition()
  private val anna = ClientId("anna")
  private val bob = ClientId("bob")

  /** Runs [job] on the event thread with the follow-me manager of a newly opened project. */
  private fun onOpenedProject(job: (FollowMeManager) -> Unit) {
    Main.createApplication()
    val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("p"))
    var error: Throwable? = null
    ApplicationManager.getApplication().invokeAndWait { error = runCatching { job(FollowMeManager.getInstance(project)) }.exceptionOrNull() }
    error?.let { throw it }
  }

  @Test
  fun `users arrive with their own colour and connection, and leaving drops them and whoever followed them`() = onOpenedProject { manager ->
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
  fun `following someone who follows back is full sync, and following one who follows goes on to whom that one follows`() = onOpenedProject { manager ->
    manager.registerUser(sessionLifetime, anna, "Anna")
    manager.registerUser(sessionLifetime, bob, "Bob")

    manager.registerFollower(anna, ClientId.localId)
    manager.registerFollower(ClientId.localId, anna)
    assertTrue(manager.isFullSyncBetweenHostAndClient(anna))

    val retargets = Messages.shown.count { it[1] == "notification.follow.retarget" }
    manager.registerFollower(bob, anna)
    assertTrue(manager.isFollowing(bob, ClientId.localId))
    assertEquals(retargets + 1, Messages.shown.count { it[1] == "notification.follow.retarget" })

    manager.unregisterFollower(anna)
    assertFalse(manager.isClientFollowingHost(anna))
  }
}
