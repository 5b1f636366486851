package com.intellij.python.profiler.flamegraph

/** The Python profiler whose statistics are read. */
enum class ProfilerType { CPROFILE, YAPPI }
