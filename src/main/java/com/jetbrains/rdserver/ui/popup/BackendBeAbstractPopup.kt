package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.ui.popup.JBPopup
import com.jetbrains.rdserver.ui.popup.settings.BeListPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import javax.swing.JPanel

// A popup drawn by the client from its settings and content; the backend keeps the Swing side.
class BackendBeAbstractPopup(
  val settings: BePopupSettings,
  var popupContentProvider: BeListPopupContentProvider<*>?,
) : JBPopup(settings.content ?: JPanel(), settings.title) {
  override fun cancel() {
    super.cancel()
    settings.popupListeners.forEach { it?.onClosed(this) }
  }

  companion object {
    // The client's popup texts; this checkout holds none, so the client-drawn popup is not offered.
    @Volatile private var decodedStrings: Array<String?>? = null

    @JvmStatic fun getDecodedStrings(): Any? = decodedStrings
  }
}
