/*
 * Converts between AWT clipboard Transferables and the ClipboardContent model in both directions.
 * Outgoing content keeps the plain text and a file list, while incoming content is rebuilt with
 * the text and only those files whose origin matches the requested side.
 */
package com.jetbrains.rdserver.clipboard

import com.intellij.idea.AppMode
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.rd.ide.model.ClipboardContent
import com.jetbrains.rd.ide.model.RemoteFileAddress
import com.jetbrains.rd.ide.model.SplitIde
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException

fun wrapClipboardTransferableIntoModel(content: Transferable?, internal: Boolean): ClipboardContent {
  // A missing or unreadable string flavor becomes an empty string, so the model text is never
  // null.
  val plainData = extractTransferDataOfType<String>(content, DataFlavor.stringFlavor) ?: ""
  val uploadingCandidates = chooseUploadingCandidates(content)
  return ClipboardContent(plainData, uploadingCandidates, internal)
}

// Prefers remote file addresses already on the clipboard, otherwise converts local files.
private fun chooseUploadingCandidates(content: Transferable?): List<RemoteFileAddress> =
  extractTransferDataOfType<List<RemoteFileAddress>>(content, remoteFileListDataFlavor)
    ?.takeIf { it.isNotEmpty() }
  ?: (extractTransferDataOfType<List<File>>(content, DataFlavor.javaFileListFlavor) ?: emptyList())
    .map { file -> toRemoteFileAddress(file.absolutePath) }

fun toRemoteFileAddress(localFilePath: String): RemoteFileAddress =
  RemoteFileAddress(localFilePath, if (AppMode.isRemoteDevHost()) SplitIde.Host else SplitIde.Client)

fun extractClipboardTransferableFromModel(model: ClipboardContent, acceptableOrigin: SplitIde): Transferable {
  val stringSelection = StringSelection(model.text)
  val preAcceptedFiles = model.remoteFiles
    .filter { it.origin == acceptableOrigin }
    .takeIf { it.isNotEmpty() }
  // With no matching files, only the text is offered; for example, two Host files with
  // acceptableOrigin Client yield a plain StringSelection.
  if (preAcceptedFiles == null) return stringSelection
  return CompoundTransferable(stringSelection, RemoteFileListTransferable(preAcceptedFiles))
}

@RequiresEdt
inline fun <reified T> extractTransferDataOfType(content: Transferable?, flavor: DataFlavor): T? {
  // Returns null instead of throwing for null content, an unsupported flavor or a failed read, and
  // the safe cast also returns null for data of another type.
  if (content == null || !content.isDataFlavorSupported(flavor)) return null
  return try {
    content.getTransferData(flavor) as? T
  }
  catch (_: UnsupportedFlavorException) {
    null
  }
  catch (_: IOException) {
    null
  }
}
