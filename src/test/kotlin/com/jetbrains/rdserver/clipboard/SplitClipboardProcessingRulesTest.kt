package com.jetbrains.rdserver.clipboard

import com.jetbrains.rd.ide.model.ClipboardContent
import com.jetbrains.rd.ide.model.RemoteFileAddress
import com.jetbrains.rd.ide.model.SplitIde
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection
import java.awt.datatransfer.Transferable
import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SplitClipboardProcessingRulesTest {
  private fun transferable(vararg data: Pair<DataFlavor, Any>) = object : Transferable {
    override fun getTransferDataFlavors() = data.map { it.first }.toTypedArray()
    override fun isDataFlavorSupported(flavor: DataFlavor) = data.any { it.first == flavor }
    override fun getTransferData(flavor: DataFlavor) = data.first { it.first == flavor }.second
  }

  @Test
  fun `local files on the clipboard become client addresses, or host ones on a remote-dev host`() {
    val file = File("notes.txt")
    val content = transferable(DataFlavor.stringFlavor to "text", DataFlavor.javaFileListFlavor to listOf(file))

    assertEquals(ClipboardContent("text", listOf(RemoteFileAddress(file.absolutePath, SplitIde.Client)), true),
                 wrapClipboardTransferableIntoModel(content, true))

    System.setProperty("remote.dev.host", "true")
    try {
      assertEquals(RemoteFileAddress("/p/a.txt", SplitIde.Host), toRemoteFileAddress("/p/a.txt"))
    }
    finally {
      System.clearProperty("remote.dev.host")
    }
  }

  @Test
  fun `remote addresses already on the clipboard win over local files, and no clipboard gives empty content`() {
    val remote = listOf(RemoteFileAddress("/srv/b.txt", SplitIde.Host))
    val content = transferable(remoteFileListDataFlavor to remote, DataFlavor.javaFileListFlavor to listOf(File("c.txt")))

    assertEquals(ClipboardContent("", remote, false), wrapClipboardTransferableIntoModel(content, false))
    assertEquals(ClipboardContent("", emptyList(), false), wrapClipboardTransferableIntoModel(null, false))
  }

  @Test
  fun `files are handed over only to the side they come from`() {
    val model = ClipboardContent("text", listOf(RemoteFileAddress("/srv/b.txt", SplitIde.Host)), false)

    val onHost = extractClipboardTransferableFromModel(model, SplitIde.Host)
    assertEquals("text", onHost.getTransferData(DataFlavor.stringFlavor))
    assertEquals(model.remoteFiles, onHost.getTransferData(remoteFileListDataFlavor))

    val onClient = extractClipboardTransferableFromModel(model, SplitIde.Client)
    assertTrue(onClient is StringSelection)
    assertFalse(onClient.isDataFlavorSupported(remoteFileListDataFlavor))
  }
}
