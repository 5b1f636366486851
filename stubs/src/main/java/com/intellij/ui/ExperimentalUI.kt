// Stand-in for the host platform: whether the new UI is on (ide.experimental.ui, on by default), and its
// one-session override.
package com.intellij.ui

object ExperimentalUI {
  @JvmStatic
  fun isNewUI(): Boolean = NewUiValue.overriddenValue ?: System.getProperty("ide.experimental.ui", "true").toBoolean()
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
