// Stand-in for the host platform: a registered tool window (`<toolWindow id factoryClass anchor>`) and its factory.
package com.intellij.openapi.wm

import com.intellij.openapi.application.ApplicationImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.extensions.ExtensionPointName

class ToolWindowEP(val id: String, val factory: ToolWindowFactory, val anchor: String = "left") {
  companion object {
    @JvmField val EP_NAME: ExtensionPointName<ToolWindowEP> = ExtensionPointName("com.intellij.toolWindow") { spec ->
      val factory = (ApplicationManager.getApplication() as ApplicationImpl).instantiate(Class.forName(spec.attributes.getValue("factoryClass")))
      ToolWindowEP(spec.attributes.getValue("id"), factory as ToolWindowFactory, spec.attributes["anchor"] ?: "left")
    }
  }
}
