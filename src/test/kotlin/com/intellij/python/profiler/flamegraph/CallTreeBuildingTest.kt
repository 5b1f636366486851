package com.intellij.python.profiler.flamegraph

import com.intellij.openapi.project.Project
import com.intellij.python.profiler.FunctionStat
import com.intellij.python.profiler.ProfilerTabInfo
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CallTreeBuildingTest {
  @TempDir
  lateinit var dir: Path

  private fun project(): Project {
    Files.writeString(dir.resolve("app.py"), "main()\n")
    return com.intellij.python.Host.openProject(dir)
  }

  private fun stat(name: String, own: Long, total: Long, callers: List<String>, thread: String) =
    FunctionStat(name, dir.resolve("app.py").toString(), own, total, callers, thread, "T$thread")

  private fun stacks(entries: List<CallStackEntry>) =
    entries.map { e -> "${e.nativeThread.name} ${e.callStack.joinToString("/")}=${e.value}" }

  @Test
  fun `cProfile stats of two threads give one stack per path, own time split off, and a call tree per thread`() = runBlocking {
    val project = project()
    val stats = listOf(
      stat("main", 40, 100, listOf("<module>"), "1"),
      stat("work", 60, 60, listOf("main"), "1"),
      stat("run", 40, 40, listOf("<module>"), "2"),
      FunctionStat("outside", "/elsewhere/lib.py", 5, 5, listOf("main"), "1", "T1"),
    )
    assertEquals(listOf("T1 <module>/main=40", "T1 <module>/main/work=60", "T2 <module>/run=40"),
                 stacks(generateCallStackEntries(stats, ProfilerType.CPROFILE, project)))

    val data = createProfileData(stats, listOf(ProfilerTabInfo("stats")), ProfilerType.CPROFILE, project) as CallTreeProfilerData
    val tree = data.callTrees.single()
    assertEquals("profiler.type.total", tree.title)
    assertEquals(mapOf("T1" to 100L, "T2" to 40L), tree.modelProvider.models.entries.associate { it.key.name to it.value.root.value })
  }

  @Test
  fun `yappi stats are rebuilt from module down, and stacks fall under the root's thread`() = runBlocking {
    val stats = listOf(
      stat("<module>", 0, 100, listOf("main"), "1"),
      stat("main", 40, 100, listOf("work"), "1"),
      stat("work", 60, 60, emptyList(), "1"),
      stat("<module>", 0, 40, listOf("loop"), "2"),
      stat("loop", 40, 40, emptyList(), "2"),
    )
    assertEquals(listOf("T1 <module>/main=40", "T1 <module>/main/work=60", "T1 <module>/loop=40"),
                 stacks(generateCallStackEntries(stats, ProfilerType.YAPPI, project())))
  }

  @Test
  fun `a recursive yappi function is walked once down its own cycle`() = runBlocking {
    val stats = listOf(
      stat("<module>", 0, 100, listOf("fib"), "1"),
      stat("fib", 100, 100, listOf("fib"), "1"),
    )
    assertEquals(listOf("T1 <module>/fib/fib=100"), stacks(generateCallStackEntries(stats, ProfilerType.YAPPI, project())))
  }

  @Test
  fun `no stat in the project gives no call tree`() = runBlocking {
    val data = createProfileData(listOf(FunctionStat("f", "/elsewhere/x.py", 1, 1, emptyList())), emptyList(), ProfilerType.CPROFILE, project())
    assertEquals(0, (data as CallTreeProfilerData).callTrees.size)
  }

  @Test
  fun `the file-list form keeps only stats of the given files, for own time too`() = runBlocking {
    val stats = listOf(stat("main", 40, 100, listOf("<module>"), "1"), FunctionStat("lib", "/elsewhere/lib.py", 5, 5, listOf("main"), "1", "T1"))
    for (useOwnTime in listOf(false, true)) {
      val entries = generateCallStackEntries(stats, ProfilerType.CPROFILE, listOf(dir.resolve("app.py")), useOwnTime)
      assertEquals(listOf("main"), entries.map { it.callStack.last().toString() }, "useOwnTime=$useOwnTime")
    }
  }
}
