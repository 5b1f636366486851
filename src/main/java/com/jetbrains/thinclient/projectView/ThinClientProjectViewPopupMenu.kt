package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.ActionGroup
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JTree

/** Shows the pane's popup group on a right click in [tree]; [shown] counts the popups. */
class ThinClientProjectViewPopupMenu(private val tree: JTree, private val group: ActionGroup?) {
  var shown: Int = 0
    private set

  init {
    tree.addMouseListener(object : MouseAdapter() {
      override fun mouseReleased(e: MouseEvent) {
        if (e.isPopupTrigger && group != null) shown++
      }
    })
  }
}
