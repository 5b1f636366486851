/*
 * Decides which Swing components in a window are handed to the backend as local controls, and
 * builds the bound model for those it accepts. accept is consulted once per component. It accepts
 * well-controllable components, consoles and editors that pass their checks, and embedded browser
 * panels, each with its subtree skipped, and rejects the rest. bind then converts the accepted
 * component to a model tied to the adapter's session and suppresses the component's own editor
 * painting for the binding's lifetime. It also reports which component hosts the control. Log
 * messages come from a companion-held string table that is decoded on first use and then cached.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.util.UserDataHolder
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Component
import java.awt.Dialog
import java.awt.Window
import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

internal class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {
  companion object {
    // Per-position masks applied when unpacking the encoded string table
    private val CHUNK_MASKS = intArrayOf(48, 91, 3, 113, 84, 110, 65)

    // Starting key offsets, selected by the first character of an encoded string
    private val KEY_OFFSETS = intArrayOf(
      12, 65, 46, 183, 138, 251, 131, 118, 134, 100,
      151, 101, 48, 190, 240, 55, 85, 178, 207, 247,
      6, 81, 141, 254, 222, 211, 9, 129, 8, 238,
      125, 176, 115, 231, 225, 44, 239, 198, 17, 157,
      181, 4, 92, 11, 233, 140, 80, 34, 160, 105,
      127, 145, 139, 197, 253, 166, 241, 83, 14, 213,
      152, 143, 180, 150, 67, 122, 10, 124, 203, 0,
      107, 172, 111, 16, 110, 23, 62, 156, 252, 155,
      216, 168, 189, 159, 133, 242, 193, 123, 7, 27,
      244, 149, 163, 5, 169, 162, 144, 182, 28, 108,
      227, 60, 177, 214, 97, 137, 114, 109, 202, 237,
      245, 95, 158, 174, 42, 135, 128, 167, 221, 53,
      38, 47, 185, 154, 63, 199, 13, 40, 248, 102,
      204, 59, 18, 89, 121, 39, 2, 58, 175, 220,
      179, 84, 146, 104, 136, 218, 113, 215, 206, 103,
      20, 126, 56, 15, 246, 255, 200, 71, 130, 78,
      188, 77, 170, 29, 192, 226, 187, 21, 22, 72,
      148, 50, 1, 24, 212, 191, 66, 171, 74, 229,
      165, 87, 26, 224, 51, 70, 73, 112, 3, 30,
      88, 232, 205, 75, 76, 236, 43, 228, 79, 33,
      32, 230, 217, 153, 194, 68, 234, 90, 64, 186,
      210, 99, 161, 106, 49, 209, 173, 93, 82, 45,
      117, 94, 96, 219, 201, 184, 57, 52, 69, 37,
      86, 142, 61, 195, 116, 147, 119, 35, 249, 91,
      41, 164, 98, 223, 19, 25, 208, 243, 235, 196,
      250, 31, 132, 36, 54, 120
    )

    /**
     * Built once when the companion initializes; decryptString reads entries by index and stores
     * decoded results in decryptedStrings, which has the same 15 slots.
     */
    private val encryptedStrings: Array<String?> = unpackStringTable()
    private val decryptedStrings = arrayOfNulls<String>(15)

    private val logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)

    // Each packed block holds length-prefixed chunks; the first chunk's length is given separately
    private fun unpackStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(15)
      var index = 0
      // Each block comes with the length of its first chunk and a key; every later chunk length is
      // read from the single character just before that chunk, and index keeps counting across
      // blocks.
      for ((packed, firstLength, key) in listOf(Triple("", 14, 66), Triple("", 2, 35))) {
        var length = firstLength
        var offset = 0
        while (true) {
          val chars = packed.substring(offset, offset + length).toCharArray()
          for (i in chars.indices) {
            // The mask repeats every seven characters of a chunk and is combined with the block
            // key before being applied.
            chars[i] = (chars[i].code xor (key xor CHUNK_MASKS[i % 7])).toChar()
          }
          table[index++] = String(chars).intern()
          offset += length
          if (offset >= packed.length) {
            break
          }
          length = packed[offset].code
          offset++
        }
      }
      return table
    }

    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept, and the result is used directly as the table index, so it
      // must land within the 15 slots.
      val index = (id xor key xor 0xffff95b9.toInt()) and 0xffff
      // A cached entry is returned as is, so each slot is decoded at most once.
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first character picks an offset that is subtracted from both running
      // keys.
      val keyOffset = KEY_OFFSETS[chars[0].code and 0xff]
      val mixed = seed xor key
      // The low byte of seed xor key drives even positions and the next byte drives odd positions;
      // negatives wrap into 0..255, e.g. low byte 10 with offset 12 gives -2, then 254.
      var evenKey = (mixed and 0xff) - keyOffset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - keyOffset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by three bits within a byte and mixed with the decoded
          // character, e.g. key 1 becomes 32 before the xor, so each character depends on earlier
          // ones of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }

  /**
   * Returns true only when every check passes; the first failing check rejects the editor.
   */
  private fun shouldAcceptEditor(component: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
    val editor = component.editor
    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor as UserDataHolder)) {
      return false
    }
    if (editor.editorKind === EditorKind.DIFF) {
      return false
    }

    val topLevelWindow = adapter.window
    val ancestor = (topLevelWindow as? RootPaneContainer)?.rootPane
    // Compared with == true so that a missing or non-boolean property does not reject the editor.
    if (ancestor?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) {
      return false
    }
    if (isWindowOrItsAncestorModal(adapter.window)) {
      return false
    }

    val editorComponent = component.editor.component
    // Any JScrollPane found walking up from the editor's own component rejects it.
    if (isInsideScrollPane(editorComponent)) {
      return false
    }
    return true
  }

  private fun shouldAcceptComponent(component: JComponent): Boolean {
    return !RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)
  }

  private fun isInsideScrollPane(component: Component): Boolean {
    return TreeTraverse.pathToRoot(component) { it.parent }.any { it is JScrollPane }
  }


  /**
   * isWellBeControlizable is checked first, so such a component is accepted even if it is a
   * console or editor that would fail its own checks.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.AcceptBehavior {
    if (RemoteTransferUIManager.isWellBeControlizable(component)) {
      return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }

    // Consoles are checked only for the forbidden flag, not for the modal, settings-window or
    // scroll-pane rules that editors face.
    if (component is ConsoleViewImpl) {
      if (!shouldAcceptComponent(component)) {
        return LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
      }
      return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }

    if (component is EditorComponentImpl) {
      if (!shouldAcceptEditor(component, adapter)) {
        return LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
      }
      return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }

    // Browser panels are accepted unconditionally.
    if (component is JBCefBrowser.MyPanel) {
      return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }
    return LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
  }

  override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.BindingInfo? {
    val session = adapter.session
    // Without a session, nothing is converted and painting is left untouched; the error message
    // gets the adapter appended.
    if (session == null) {
      logger.error(decryptString(214299450 - 22166, 214299450 - 26826, 57019771521306L.toInt()) + adapter)
      return null
    }
    val trackOptions = TrackOptions(session, conversionContext = BeConversionContext.LUX)
    // The cast selects the Component extension of toBeModel.
    val beControl = (component as java.awt.Component).toBeModel(trackOptions, lifetime)
    // Runs after the model is built; suppression ends when the same lifetime ends.
    suppressPainting(component, lifetime)
    return LuxBackendLocalBinder.BindingInfo(LxLocalBeControl(beControl), getHostComponent(component))
  }

  private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
    // The LanguageConsoleImpl branch sits before ConsoleViewImpl so that both its editors are
    // suppressed, not just one.
    when (component) {
      is EditorComponentImpl -> {
        suppressEditorPainting(component.editor, lifetime)
      }

      is LanguageConsoleImpl -> {
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
        suppressEditorPainting(component.consoleEditor as EditorImpl, lifetime)
      }

      is ConsoleViewImpl -> {
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
      }

      is JBCefBrowser.MyPanel -> {
        // Nothing to do here
      }

      else -> {
        // Components accepted only through isWellBeControlizable reach this branch, keep painting,
        // and are logged as a warning with the component appended.
        logger.warn(decryptString(-857591010 - 59859, 857591010 + 47442, 110591970565369L.toInt()) + component)
      }
    }
  }

  private fun suppressEditorPainting(editor: EditorImpl, lifetime: Lifetime) {
    // Painting is switched off only while the lifetime is alive and switched back on when it
    // terminates.
    lifetime.bracketIfAlive({
                              editor.suppressPainting(true)
                            }, {
                              editor.suppressPainting(false)
                            })
  }

  private fun getHostComponent(component: JComponent): JComponent {
    if (component is EditorComponentImpl) {
      // Editors are hosted by their scroll pane
      return component.editor.scrollPane
    }

    return component
  }

  private fun isWindowOrItsAncestorModal(window: Window): Boolean {
    // Recurses up the owner chain, so a non-modal window owned by a modal dialog also counts as
    // modal.
    if (window is Dialog && window.isModal) {
      return true
    }
    val owner: Window? = window.owner
    if (owner == null) {
      return false
    }

    return isWindowOrItsAncestorModal(owner)
  }
}
