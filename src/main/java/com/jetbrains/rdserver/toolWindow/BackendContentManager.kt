package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.Disposable
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import java.awt.BorderLayout
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JPanel

// The contents of a per-client tool window; the selected content fills its panel.
internal class BackendContentManager(private val toolWindow: BackendToolWindow) : ContentManager, Disposable {
  private val panel = JPanel(BorderLayout())
  private val listeners = CopyOnWriteArrayList<ContentManagerListener>()
  override val contents = CopyOnWriteArrayList<Content>()
  override var selectedContent: Content? = null
    private set
  override val component: JComponent get() = panel

  override fun addContent(content: Content) {
    contents.add(content)
    listeners.forEach { it.contentAdded(content) }
    if (selectedContent == null) setSelectedContent(content)
  }

  override fun removeContent(content: Content, dispose: Boolean): Boolean {
    if (!contents.remove(content)) return false
    if (selectedContent == content) {
      selectedContent = null
      panel.removeAll()
      contents.firstOrNull()?.let { setSelectedContent(it) }
    }
    listeners.forEach { it.contentRemoved(content) }
    return true
  }

  override fun setSelectedContent(content: Content) {
    selectedContent = content
    panel.removeAll()
    panel.add(content.component, BorderLayout.CENTER)
    listeners.forEach { it.selectionChanged(content) }
  }

  override fun addContentManagerListener(listener: ContentManagerListener) {
    listeners.add(listener)
  }

  override fun dispose() {
    contents.clear()
    listeners.clear()
    panel.removeAll()
  }
}
