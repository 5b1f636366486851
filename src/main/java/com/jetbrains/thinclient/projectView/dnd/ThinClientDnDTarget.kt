/*
 * Turns drops onto the thin-client project view into actions that run on the backend. The base
 * class calls getSource to classify what is dragged, then getTarget and getTargetOrderType to
 * choose the node and placement, and finally execute. Items already in the view travel as their
 * ids. Native file drops are read as a file list, mapped to remote file addresses and sent. Each
 * action carries the target node's id, action type and order type and is scheduled with
 * scheduleRunDndActionOnBackend.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

internal class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) : DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {
  override fun getSource(obj: Any): ThinClientDndAttachedObject? {
    return extractSupportedSourceOrNull(obj)
  }

  override fun getTarget(path: TreePath): ThinClientProjectViewNode? {
    return path.lastPathComponent as? ThinClientProjectViewNode
  }

  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    // A node with no descriptor, or whose descriptor gives no type, falls back to Default.
    return target.descriptor?.dndTargetType ?: RdDndTargetType.Default
  }

  override fun execute(source: ThinClientDndAttachedObject, target: ThinClientProjectViewNode, orderType: RdDndOrderType, actionType: RdDndActionType) {
    // A target node without an id cannot be addressed on the backend, so the drop is silently
    // ignored.
    val targetId = target.id ?: return
    when (source) {
      is ThinClientDndAttachedObject.ProjectViewItems -> {
        val action = DndItemsInsideSelf(source.ids, targetId, actionType, orderType)
        scheduleRunDndActionOnBackend(action, pane)
      }
      is ThinClientDndAttachedObject.LocalFiles -> {
        val transferable = source.filesTransferable
        val fileList = DataFlavor.javaFileListFlavor
        @Suppress("UNCHECKED_CAST")
        val files = (if (transferable != null && transferable.isDataFlavorSupported(fileList)) {
          // unreadable or vanished transfer data means there is nothing to drop
          try {
            // A payload that is not a List yields null, which ends the drop like the caught
            // exceptions do.
            transferable.getTransferData(fileList) as? List<File>
          }
          catch (e: UnsupportedFlavorException) {
            null
          }
          catch (e: IOException) {
            null
          }
        }
        else null) ?: return
        val fromClientToBackendFsVFiles = files.map { file ->
          toRemoteFileAddress(file.absolutePath)
        }
        // An empty file list sends no backend action.
        if (fromClientToBackendFsVFiles.isEmpty()) return
        val action = DndFileFromClientFsToBackend(fromClientToBackendFsVFiles, targetId, actionType, orderType)
        scheduleRunDndActionOnBackend(action, pane)
      }
    }
  }

  private fun extractSupportedSourceOrNull(obj: Any): ThinClientDndAttachedObject? {
    // Already wrapped objects, such as dragged project view items, pass through unchanged.
    if (obj is ThinClientDndAttachedObject) {
      return obj
    }
    if (obj !is DnDNativeTarget.EventInfo) return null

    // Only native drops that offer a file list are accepted, and any other flavor yields null.
    if (obj.isFileFromLocalFileSystem()) {
      return ThinClientDndAttachedObject.LocalFiles(obj.transferable)
    }
    return null
  }

  private fun DnDNativeTarget.EventInfo.isFileFromLocalFileSystem() = transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
}
