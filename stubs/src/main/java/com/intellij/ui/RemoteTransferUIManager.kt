// Stand-in for the host platform: which components go to the client as controls rather than pixels.
package com.intellij.ui

import com.intellij.openapi.util.Key
import com.intellij.openapi.util.UserDataHolder
import javax.swing.JComponent

object RemoteTransferUIManager {
  @JvmField val FORBID_BE_CONTROLIZATION_IN_LUX: Key<Boolean> = Key.create("forbidBeControlizationInLux")
  const val FORBID_PROPERTY: String = "forbidBeControlizationInLux"
  const val WELL_BE_CONTROLIZABLE_PROPERTY: String = "wellBeControlizable"

  @JvmStatic fun isBeControlizationForbiddenInLux(holder: UserDataHolder): Boolean = holder.getUserData(FORBID_BE_CONTROLIZATION_IN_LUX) == true
  @JvmStatic fun isBeControlizationForbiddenInLux(component: JComponent): Boolean = component.getClientProperty(FORBID_PROPERTY) == true
  @JvmStatic fun isWellBeControlizable(component: JComponent): Boolean = component.getClientProperty(WELL_BE_CONTROLIZABLE_PROPERTY) == true
}
