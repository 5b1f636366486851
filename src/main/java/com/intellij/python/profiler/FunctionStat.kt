package com.intellij.python.profiler

/**
 * One function's line of a cProfile or yappi report: where it is, its own and total time in ms,
 * the thread that ran it, and the names of its callers.
 */
data class FunctionStat(
  val name: String,
  val file: String,
  val ownTimeMs: Long,
  val totalTimeMs: Long,
  val callers: List<String>,
  val threadId: String = "0",
  val threadName: String = "MainThread",
)
