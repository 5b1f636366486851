// Stand-in for the host platform: contents of a tool window.
package com.intellij.ui.content

import javax.swing.JComponent

open class Content(val component: JComponent, var displayName: String?)

interface ContentManagerListener {
  fun contentAdded(content: Content) {}
  fun contentRemoved(content: Content) {}
  fun selectionChanged(content: Content) {}
}

interface ContentManager {
  val component: JComponent
  val selectedContent: Content?
  val contents: List<Content>
  fun addContent(content: Content)
  fun removeContent(content: Content, dispose: Boolean): Boolean
  fun setSelectedContent(content: Content)
  fun addContentManagerListener(listener: ContentManagerListener)
}
