// Stand-in for the host platform: one call-tree tab of a profiler view.
package com.intellij.profiler.api

import com.intellij.profiler.ui.NativeCallStackElementRenderer

class CallTreeBuildingData(
  val title: String,
  val renderer: NativeCallStackElementRenderer,
  val valueMetric: ValueMetric,
  val modelProvider: LazyCallTreeModelProviderImpl,
)
