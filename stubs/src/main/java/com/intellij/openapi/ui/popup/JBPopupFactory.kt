// Stand-in for the host platform: builds balloons and popups.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.MessageType
import java.awt.Dimension
import java.awt.event.KeyEvent
import javax.swing.JComponent
import javax.swing.event.HyperlinkListener

class BalloonBuilder(private val text: String, val hyperlinkListener: HyperlinkListener?) {
  fun setDisposable(disposable: Disposable): BalloonBuilder = this
  fun setHideOnAction(hide: Boolean): BalloonBuilder = this
  fun setHideOnClickOutside(hide: Boolean): BalloonBuilder = this
  fun setHideOnLinkClick(hide: Boolean): BalloonBuilder = this
  fun createBalloon(): Balloon = Balloon(text)
}

class ComponentPopupBuilder(private val content: JComponent) {
  private var title: String? = null
  var keyEventHandler: ((KeyEvent?) -> Boolean)? = null
    private set

  fun setProject(project: Project?): ComponentPopupBuilder = this
  fun setRequestFocus(value: Boolean): ComponentPopupBuilder = this
  fun setFocusable(value: Boolean): ComponentPopupBuilder = this
  fun setResizable(value: Boolean): ComponentPopupBuilder = this
  fun setMovable(value: Boolean): ComponentPopupBuilder = this
  fun setLocateWithinScreenBounds(value: Boolean): ComponentPopupBuilder = this
  fun setCancelOnClickOutside(value: Boolean): ComponentPopupBuilder = this
  fun setTitle(title: String?): ComponentPopupBuilder = apply { this.title = title }
  fun setMinSize(size: Dimension?): ComponentPopupBuilder = this
  fun setCancelButton(button: IconButton): ComponentPopupBuilder = this
  fun setKeyEventHandler(handler: (KeyEvent?) -> Boolean): ComponentPopupBuilder = apply { keyEventHandler = handler }
  fun createPopup(): JBPopup = JBPopup(content, title)
}

class JBPopupFactory private constructor() {
  fun createHtmlTextBalloonBuilder(html: String, messageType: MessageType, listener: HyperlinkListener?): BalloonBuilder = BalloonBuilder(html, listener)

  fun createComponentPopupBuilder(content: JComponent, preferableFocusComponent: JComponent?): ComponentPopupBuilder = ComponentPopupBuilder(content)

  companion object {
    private val instance = JBPopupFactory()
    @JvmStatic
    fun getInstance(): JBPopupFactory = instance
  }
}
