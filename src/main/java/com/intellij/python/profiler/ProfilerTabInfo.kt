package com.intellij.python.profiler

/** A tab of the profiler result view besides the call tree (for example the statistics table). */
data class ProfilerTabInfo(val title: String)
