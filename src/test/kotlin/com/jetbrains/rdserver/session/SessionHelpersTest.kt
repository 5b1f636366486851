package com.jetbrains.rdserver.session

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.Backend
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SessionHelpersTest {
  @Test
  fun `a project session is announced before and after its setup, and then its solution is loaded`() = runBlocking {
    val calls = mutableListOf<String>()
    val listener = object : RemoteClientSessionListener {
      override fun beforeProjectSessionInitialized(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl) { calls += "before ${projectSession.clientId.value}" }
      override fun projectSessionInitialized(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl) { calls += "after ${projectSession.clientId.value}" }
    }
    val projectSession = RemoteProjectSessionImpl(Backend.session("remote"), Backend.project())
    val solution = Solution()
    val lifetime = LifetimeDefinition()

    ProjectSessionInitializer(listener, lifetime, projectSession).initialize()
    projectSessionInitializer(listener, lifetime, projectSession, solution)(this)

    assertEquals(listOf("before remote", "after remote"), calls)
    assertTrue(solution.isLoaded.value)
  }

  @Test
  fun `the idle timer counts as idle before its lifetime ends and right after`() {
    val lifetime = LifetimeDefinition()
    val timer = IdleTimer(lifetime)
    assertTrue(timer.isIdle())
    lifetime.terminate()
    assertTrue(timer.isIdle())
  }
}
