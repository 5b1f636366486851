package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

/** Copy, cut, paste and delete of backend nodes; cut nodes stay marked until pasted or the cut is cancelled. */
object ThinClientCopyPasteProvider : DeleteProvider, CopyProvider, CutProvider, PasteProvider {
  /** Ids of the nodes cut last. */
  val cutMarker: MutableSet<Int> = java.util.concurrent.ConcurrentHashMap.newKeySet()

  /** Ids of the nodes copied last. */
  val copied: MutableSet<Int> = java.util.concurrent.ConcurrentHashMap.newKeySet()

  private fun selectedIds(dataContext: DataContext): List<Int> =
    (dataContext.getData(PlatformCoreDataKeys.SELECTED_ITEMS) ?: emptyArray<Any>()).mapNotNull { (it as? ThinClientProjectViewNode)?.id }

  override fun deleteElement(dataContext: DataContext) {
    cutMarker.removeAll(selectedIds(dataContext).toSet())
  }

  override fun canDeleteElement(dataContext: DataContext): Boolean = selectedIds(dataContext).isNotEmpty()

  override fun performCopy(dataContext: DataContext) {
    cutMarker.clear()
    copied.clear()
    copied += selectedIds(dataContext)
  }

  override fun isCopyEnabled(dataContext: DataContext): Boolean = selectedIds(dataContext).isNotEmpty()

  override fun performCut(dataContext: DataContext) {
    copied.clear()
    cutMarker.clear()
    cutMarker += selectedIds(dataContext)
  }

  override fun isCutEnabled(dataContext: DataContext): Boolean = selectedIds(dataContext).isNotEmpty()

  override fun performPaste(dataContext: DataContext) {
    cutMarker.clear()
  }

  override fun isPastePossible(dataContext: DataContext): Boolean = copied.isNotEmpty() || cutMarker.isNotEmpty()

  override fun isPasteEnabled(dataContext: DataContext): Boolean = isPastePossible(dataContext)
}
