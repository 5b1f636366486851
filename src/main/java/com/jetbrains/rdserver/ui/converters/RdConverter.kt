package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

// Turns a Swing component of type T into the control the client shows.
interface RdConverter<T> {
  fun convert(component: T, trackOptions: TrackOptions, lifetime: Lifetime): BeControl

  companion object {
    @JvmField val EP_NAME: ExtensionPointName<RdConverter<*>> = ExtensionPointName("com.intellij.rdConverter")
  }
}

// Where a component is being converted.
enum class BeConversionContext { DEFAULT, LUX, SCROLL_PANE, TREE_GRID, POPUP }

// How a conversion follows changes: of the client's model back into the component, and of the component into the model.
class TrackOptions(
  val session: ClientAppSession,
  val componentChangeTrack: Boolean = true,
  val modelChangeTrack: Boolean = true,
  val conversionContext: BeConversionContext = BeConversionContext.DEFAULT,
) {
  var beforeModelChange: (() -> Unit)? = null
  var afterModelChange: (() -> Unit)? = null
  var modelChangeComponentProvider: (() -> Any?)? = null
}
