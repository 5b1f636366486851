// Stand-in for the host platform: whether the new UI is on, and its one-session override.
package com.intellij.ui

object ExperimentalUI {
  @JvmStatic
  fun isNewUI(): Boolean = NewUiValue.overriddenValue ?: true
}

object NewUiValue {
  @Volatile
  var overriddenValue: Boolean? = null
    private set

  @JvmStatic
  fun overrideNewUiForOneRemDevSession(newUi: Boolean) {
    overriddenValue = newUi
  }
}
