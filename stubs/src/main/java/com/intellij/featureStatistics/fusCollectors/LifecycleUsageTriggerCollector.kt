// Stand-in for the host platform: usage statistics of the IDE lifecycle (counts starts).
package com.intellij.featureStatistics.fusCollectors

object LifecycleUsageTriggerCollector {
  @Volatile
  var starts: Int = 0
    private set

  @JvmStatic
  fun onIdeStart() {
    starts++
  }
}
