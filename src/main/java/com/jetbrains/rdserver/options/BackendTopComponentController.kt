package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

// Lets a page's top component report progress to the client's settings dialog.
class BackendTopComponentController(
  private val model: TopComponentControllerModel,
  private val lifetime: Lifetime,
  private val host: BackendRemoteSettingsHost,
) : Configurable.TopComponentController {
  override fun setLeftComponent(component: JComponent) {}

  override fun showProgress(start: Boolean) {
    model.progress.set(start)
  }
}

fun Configurable.asTopComponentProvider(): Configurable.TopComponentProvider? = this as? Configurable.TopComponentProvider
