package com.intellij.python.profiler.flamegraph

import com.intellij.profiler.api.CallTreeBuildingData
import com.intellij.profiler.api.LazyCallTreeModelProviderImpl
import com.intellij.profiler.api.ProfilerData
import com.intellij.profiler.api.TimeValueMetric
import com.intellij.profiler.ui.NativeCallStackElementRenderer
import com.intellij.python.profiler.ProfilerTabInfo

/** A Python profile: its call trees and the other tabs of the result view. */
class CallTreeProfilerData(val callTrees: List<CallTreeBuildingData>, val tabs: List<ProfilerTabInfo>) : ProfilerData {
  companion object {
    /** The one tree that holds no stack; compared by identity. */
    val emptyTree: CallTreeBuildingData = CallTreeBuildingData(
      title = "",
      renderer = object : NativeCallStackElementRenderer() {},
      valueMetric = TimeValueMetric,
      modelProvider = LazyCallTreeModelProviderImpl { emptyMap() },
    )
  }
}
