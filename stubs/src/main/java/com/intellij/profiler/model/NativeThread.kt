// Stand-in for the host platform: a profiled thread.
package com.intellij.profiler.model

data class NativeThread(val id: String, val name: String)
