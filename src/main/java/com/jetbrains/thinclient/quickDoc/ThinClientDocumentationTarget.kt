/*
 * Supplies quick documentation for an editor position by asking a backend over the rd protocol. A
 * target holds the editor id and offset, and it starts its session lazily on an IO coroutine
 * scope, under a lifetime that is either passed in or taken from the provider.
 * computeDocumentation reads the session's initial element info and turns its HTML description
 * into highlighted documentation. resolveLink asks the same session for a link's info and wraps it
 * in a new target that reuses the lifetime, session and info, so no second session starts.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.getProtocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * The three initial parameters are passed only by resolveLink. When they are null, the target
 * starts its own session and takes its lifetime from the provider.
 */
class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  initialLifetime: Lifetime? = null,
  initialSession: QuickDocSession? = null,
  initialElementInfo: QuickDocElementInfo? = null
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {
  private val scope = CoroutineScope(Dispatchers.IO)
  /**
   * Read from the provider only if lifetime is queried without an initial lifetime, and then kept
   * for every later call.
   */
  private val newLifetime by lazy { provider.nextLifetime }
  private val initialLifetime = initialLifetime
  private val initialSession = initialSession
  private val initialElementInfo = initialElementInfo

  /**
   * LAZY start sends the backend request only on the first await, and the Deferred keeps the
   * session for later awaits. A target built with an initial session never starts it.
   */
  private val quickDocSessionAsync = scope.async(start = CoroutineStart.LAZY) {
    val request = SessionRequest(editorId, offset)
    val protocolModel = provider.project.getFrontendProjectSession().getProtocolModel()
    protocolModel.quickDocHostModel.startQuickDocSession.startSuspending(lifetime, request)
  }

  val lifetime: Lifetime
    get() = initialLifetime ?: newLifetime


  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // A terminated lifetime yields null before any request, and this check applies even when an
    // initial session exists.
    if (lifetime.isNotAlive) return null
    return initialSession ?: quickDocSessionAsync.await()
  }

  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    // Info supplied for a link target takes precedence over the session's initial info.
    initialElementInfo?.let { return it}
    val session = tryGetOrCreateQuickDocSession() ?: return null
    return session.initialInfo;
  }

  /**
   * Returning this makes the pointer and the target the same object, so dereferencing never yields
   * null.
   */
  override fun createPointer(): ThinClientDocumentationTarget {
    return this
  }

  override fun dereference(): ThinClientDocumentationTarget {
    return this
  }

  override fun computePresentation(): TargetPresentation {
    // The title is a bundle message whose key comes from decodeString.
    return TargetPresentation.builder(PlatformFrontendSplitBundle.message(decodeString(-1820346175, 1820350981, -1820359102))).presentation()
  }

  override fun computeDocumentation(): DocumentationResult {
    // Any missing piece makes the asynchronous result null: a dead lifetime, no element info, no
    // HTML description, or highlighting that returns null.
    return DocumentationResult.asyncDocumentation {
      val element = tryGetOrCreateQuickDocElementInfo() ?: return@asyncDocumentation null
      val description = element.descriptionHtml ?: return@asyncDocumentation null

      val doc = RichTextHtmlUtils.highlightAttributedParts(description) ?: return@asyncDocumentation null
      DocumentationResult.documentation(doc)
    }
  }

  override suspend fun resolveLink(url: String): LinkResolveResult? {
    val session = tryGetOrCreateQuickDocSession() ?: return null
    // The link request is bound to this target's lifetime, so the new target below shares that
    // lifetime as well as the editor id and offset.
    val infoByLink = session.fetchInfoByLink.startSuspending(lifetime, url)
    val target = ThinClientDocumentationTarget(provider, editorId, offset, lifetime, session, infoByLink)
    return LinkResolveResult.resolvedTarget(target)
  }

  companion object {
    // Strings are kept encoded and decoded on first use.
    private val XOR_MASKS = intArrayOf(3, 55, 30, 118, 72, 56, 1)

    private val STRING_KEYS = intArrayOf(
      139, 89, 38, 137, 160, 192, 122, 191, 110, 125, 220, 158, 127, 0, 111, 18,
      178, 23, 117, 209, 221, 29, 195, 40, 51, 135, 85, 8, 210, 157, 118, 126,
      162, 214, 93, 232, 34, 188, 241, 182, 35, 240, 2, 228, 215, 154, 108, 235,
      204, 11, 26, 14, 81, 20, 121, 69, 41, 59, 31, 43, 252, 212, 67, 103,
      153, 50, 237, 131, 49, 33, 255, 171, 189, 63, 4, 172, 181, 185, 30, 174,
      114, 86, 193, 244, 213, 10, 202, 13, 245, 222, 163, 169, 253, 99, 77, 102,
      149, 46, 106, 113, 105, 96, 112, 71, 190, 83, 231, 80, 187, 134, 177, 72,
      73, 97, 7, 136, 175, 173, 151, 217, 25, 140, 57, 101, 65, 208, 130, 58,
      36, 247, 98, 87, 148, 123, 242, 129, 216, 107, 133, 223, 45, 19, 115, 44,
      211, 233, 229, 12, 238, 119, 95, 156, 176, 76, 141, 152, 143, 147, 249, 234,
      254, 9, 52, 100, 196, 243, 88, 104, 78, 155, 24, 64, 68, 120, 184, 183,
      90, 37, 15, 226, 207, 144, 32, 219, 6, 16, 17, 146, 56, 128, 21, 28,
      150, 74, 61, 239, 167, 180, 55, 170, 42, 236, 200, 53, 82, 230, 250, 54,
      94, 132, 165, 27, 47, 109, 66, 138, 206, 179, 198, 92, 70, 224, 199, 161,
      91, 48, 145, 22, 246, 205, 248, 218, 166, 168, 62, 124, 116, 84, 60, 197,
      201, 1, 79, 225, 203, 142, 39, 75, 194, 3, 164, 186, 251, 227, 5, 159
    )

    /**
     * Both arrays are indexed by the index that decodeString computes. decodedStrings caches
     * results so each entry is decoded at most once.
     */
    private val encodedStrings = arrayOfNulls<String>(6)
    private val decodedStrings = arrayOfNulls<String>(6)

    init {
      // The count returned for the first block is the start slot for the second, so entries from
      // both blocks fill encodedStrings in sequence.
      val count = unpackStrings("", 8, 90, 0)
      unpackStrings("", 17, 83, count)
    }

    // Splits a packed block into length-prefixed entries, unmasking each one.
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        val chars = packed.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          // Each char is xored with the block key combined with a mask that repeats every seven
          // positions.
          chars[j] = (chars[j].code xor (key xor XOR_MASKS[j % 7])).toChar()
        }
        encodedStrings[count++] = String(chars).intern()
        pos += length
        if (pos >= packed.length) return count
        // The char after each entry gives the next entry's length, and the loop returns once an
        // entry reaches the end of the block.
        length = packed[pos].code
        pos++
      }
    }

    private fun decodeString(id: Int, seed: Int, salt: Int): String {
      // The index is id xor salt xor a fixed constant, kept to the low 16 bits, and it must land
      // on a filled slot.
      val index = (id xor salt xor 0x3e80) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte of the first encoded char picks a shift from the 256-entry STRING_KEYS table.
      val shift = STRING_KEYS[chars[0].code and 0xff]
      val mixed = seed xor salt
      // The low and high bytes of seed xor salt, each minus the shift and wrapped into 0..255,
      // give separate keys for even and odd positions.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // After each char, its key is rotated right by three within a byte and xored with the
          // decoded char, so each key depends on every earlier char of the same parity.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }
}
