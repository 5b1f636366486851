// Stand-in for the host platform: the IDE's status bar, keeping its widgets and listeners.
package com.intellij.openapi.wm.impl.status

import com.intellij.openapi.Disposable
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.CustomStatusBarWidget
import com.intellij.openapi.wm.StatusBar
import com.intellij.openapi.wm.StatusBarListener
import com.intellij.openapi.wm.StatusBarWidget
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JLabel

open class IdeStatusBarImpl : StatusBar {
  private val widgets = LinkedHashMap<String, Pair<StatusBarWidget, String>>()
  private val components = HashMap<String, JComponent>()
  private val listeners = CopyOnWriteArrayList<StatusBarListener>()
  var editorProvider: (() -> FileEditor?)? = null
    private set

  fun setEditorProvider(provider: () -> FileEditor?) { editorProvider = provider }
  fun resetEditorProvider() { editorProvider = null }

  fun addWidget(widget: StatusBarWidget, anchor: String) {
    widgets[widget.ID()] = widget to anchor
    components[widget.ID()] = (widget as? CustomStatusBarWidget)?.component ?: JLabel()
    listeners.forEach { it.widgetAdded(widget, anchor) }
  }

  fun updateWidget(id: String) { listeners.forEach { it.widgetUpdated(id) } }

  fun removeWidget(id: String) {
    widgets.remove(id)
    components.remove(id)
    listeners.forEach { it.widgetRemoved(id) }
  }

  fun getWidgetComponent(id: String): JComponent? = components[id]
  override fun getWidget(id: String): StatusBarWidget? = widgets[id]?.first
  override fun getAllWidgets(): Collection<StatusBarWidget> = widgets.values.map { it.first }
  override fun getWidgetAnchor(id: String): String? = widgets[id]?.second
  override fun addListener(listener: StatusBarListener, parentDisposable: Disposable) {
    listeners.add(listener)
    Disposer.register(parentDisposable, Disposable { listeners.remove(listener) })
  }
}
