// Stand-in for the host platform: builds the call-tree models once, on first use.
package com.intellij.profiler.api

import com.intellij.profiler.model.NativeThread
import com.intellij.profiler.model.RichCallTreeModel

class LazyCallTreeModelProviderImpl(modelProviderFun: () -> Map<NativeThread, RichCallTreeModel<*>>) {
  val models: Map<NativeThread, RichCallTreeModel<*>> by lazy(modelProviderFun)
}
