/*
 * Routes CEF browser queries that arrive through the remote model to locally registered handlers
 * and turns each outcome into a response or failure for the model. handleQuery offers the query to
 * the handlers in list order; the first whose onQuery returns true owns it, and its callback is
 * recorded in pendingQueries until it completes. removeHandler and cancelPending look up those
 * recorded callbacks to cancel them, and the finally block in handleQuery drops each callback once
 * it settles. Log and response texts are kept encoded in the companion object and decoded on first
 * use through decrypt.
 */
package com.jetbrains.rdserver.cef

import com.intellij.util.containers.MultiMap
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import org.cef.browser.CefBrowser
import org.cef.browser.CefMessageRouter
import org.cef.handler.CefMessageRouterHandler
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

class BackendCefMessageRouter(config: CefMessageRouterConfig?) : CefMessageRouter(config) {
  /**
   * A copy-on-write list lets handleQuery loop over a snapshot while handlers are added or removed
   * concurrently, without a ConcurrentModificationException.
   */
  private val handlers = CopyOnWriteArrayList<CefMessageRouterHandler>()

  /**
   * Every read and write of this multimap is done inside synchronized(pendingQueries).
   */
  private val pendingQueries = MultiMap<CefMessageRouterHandler, CompletableCefQueryCallback>()

  override fun dispose() {
    // Intentionally left empty.
  }

  /**
   * With first set, the handler goes to index 0, so handleQuery asks it before all others. The
   * list never checks for duplicates, and this always reports success.
   */
  override fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean {
    if (first) handlers.add(0, handler)
    else handlers.add(handler)

    return true
  }

  /**
   * Pending callbacks are cancelled only if the handler was actually in the list. Their map
   * entries stay until the matching handleQuery call removes them in its finally block.
   */
  override fun removeHandler(handler: CefMessageRouterHandler): Boolean {
    val result = handlers.remove(handler)
    if (result) {
      synchronized(pendingQueries) {
        pendingQueries[handler].forEach { q ->
          q.cancel(decrypt(-662469199, 662460412, 71600737329143L.toInt()))
        }
      }
    }
    return result
  }

  /**
   * A null browser or null handler matches everything. For example, cancelPending(b, null) cancels
   * b's queries under every handler, and cancelPending(null, null) cancels all of them.
   */
  override fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?) {
    synchronized(pendingQueries) {
      this.pendingQueries.entrySet().forEach { entry ->
        if (handler == null || handler == entry.key) {
          entry.value.forEach { q ->
            if (browser == null || browser == q.browser) {
              q.cancel(decrypt(-423815045, 423793769, 19009101431352L.toInt()))
            }
          }
        }
      }
    }
  }

  /**
   * When no handler accepts the query, the result is a failure with code -1 and a null message.
   */
  suspend fun handleQuery(browser: CefBrowser, query: RdCefQuery): RdCefQueryResponse {
    log(browser, query) {
      "${decrypt(-1628473364, 1628489043, 105469883411874L.toInt())}${query.persistent}" +
      "${decrypt(-1628473365, -1628474230, 105469883411874L.toInt())}${query.request}"
    }

    // The frame is converted once and passed unchanged to every handler that is tried.
    val frame = query.frame.fromModel()

    for (myHandler in handlers) {
      // Each handler gets a fresh callback, and only the callback of the handler that accepts is
      // recorded and awaited.
      val myCallback = CompletableCefQueryCallback(browser)

      if (myHandler.onQuery(browser, frame, query.queryId, query.request, query.persistent, myCallback)) {
        log(browser, query) { "${decrypt(1309938529, 1309955972, 114947519678761L.toInt())}$myHandler" }
        synchronized(pendingQueries) {
          pendingQueries.putValue(myHandler, myCallback)
        }

        val res = try {
          myCallback.await()
        }
        catch (e: CancellationException) {
          myHandler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { decrypt(1479655288, 1479653898, 123842566661427L.toInt()) }

          throw e
        }
        catch (e: OurCancellationException) {
          myHandler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { "${decrypt(125061222, 125049873, 56530484613676L.toInt())}${e.message}" }
          val failure = RdCefQueryFailure(-1, e.message)

          return failure
        }
        finally {
          synchronized(pendingQueries) {
            pendingQueries.remove(myHandler, myCallback)
          }
        }

        log(browser, query) { "${decrypt(872797747, 872806208, 120642209172582L.toInt())}$res" }
        return res
      }
    }

    log(browser, query) { decrypt(-1247499191, -1247492486, 114923487409693L.toInt()) }

    return RdCefQueryFailure(-1, null)
  }

  /**
   * The lambda runs only when debug logging is on. Each line is prefixed with the browser
   * identifier and the query id.
   */
  private fun log(browser: CefBrowser, query: RdCefQuery, messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      LOG.debug("${decrypt(-1906453117, -1906460110, 53006579912654L.toInt())}${browser.identifier}" +
                "${decrypt(-1906453118, 1906459137, 53006579912654L.toInt())}${query.queryId}" +
                "${decrypt(-1906453119, -1906452488, 53006579912654L.toInt())}${messageProvider()}")
    }
  }

  // Encoded string table, decoded lazily on first use of each entry.
  companion object {
    /**
     * Seven keys, picked in unpack by the character position modulo 7.
     */
    private val UNPACK_KEYS = intArrayOf(79, 58, 56, 65, 124, 55, 11)

    /**
     * 256 entries, indexed by the low byte of an encoded string's first character, so every
     * possible byte value has a shift.
     */
    private val SHIFTS = intArrayOf(
      144, 157, 87, 180, 123, 175, 38, 225, 200, 92,
      147, 48, 214, 122, 233, 14, 68, 205, 129, 152,
      160, 0, 212, 226, 37, 39, 8, 127, 89, 85,
      249, 112, 55, 66, 105, 51, 164, 79, 227, 93,
      199, 82, 251, 181, 27, 143, 174, 168, 229, 230,
      113, 237, 245, 172, 44, 166, 142, 11, 30, 158,
      54, 185, 9, 151, 224, 241, 10, 165, 32, 115,
      255, 130, 149, 26, 243, 183, 126, 120, 110, 132,
      16, 162, 69, 109, 15, 34, 56, 13, 171, 50,
      254, 46, 169, 163, 114, 221, 90, 22, 159, 80,
      101, 247, 210, 2, 216, 75, 188, 139, 60, 59,
      209, 239, 161, 202, 65, 31, 35, 238, 240, 21,
      125, 62, 219, 19, 40, 244, 228, 182, 153, 155,
      203, 223, 186, 194, 177, 140, 94, 121, 133, 197,
      36, 246, 192, 156, 5, 184, 145, 61, 232, 141,
      173, 20, 135, 81, 103, 73, 138, 119, 128, 236,
      49, 111, 106, 146, 213, 100, 217, 84, 253, 91,
      134, 167, 74, 33, 136, 189, 83, 215, 191, 116,
      131, 17, 170, 71, 6, 252, 95, 207, 198, 70,
      63, 102, 3, 18, 25, 107, 23, 64, 104, 220,
      88, 28, 76, 242, 179, 41, 148, 206, 178, 190,
      193, 45, 108, 195, 222, 201, 154, 234, 218, 208,
      77, 24, 96, 117, 204, 67, 86, 12, 53, 211,
      248, 187, 4, 99, 150, 118, 58, 176, 196, 47,
      250, 231, 57, 29, 52, 72, 1, 7, 97, 98,
      42, 124, 137, 235, 43, 78
    )

    /**
     * Both arrays share one index. decodedStrings caches the result for each encodedStrings slot.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // The second unpack call continues at the index returned by the first, so the two runs fill
      // consecutive slots.
      val strings = arrayOfNulls<String>(18)
      val count = unpack("", 7, 99, strings, 0)
      unpack("", 17, 42, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(18)
    }

    // Splits length-prefixed chunks out of the packed data and unmasks each of them.
    private fun unpack(data: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = data.substring(offset, offset + length).toCharArray()
        var j = 0
        do {
          chars[j] = (chars[j].code xor (mask xor UNPACK_KEYS[j % 7])).toChar()
          j++
        } while (j < chars.size)
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= data.length) return count
        length = data[offset].code
        offset++
      }
    }

    private fun decrypt(id: Int, seed: Int, salt: Int): String {
      // Masking to 16 bits keeps the index non-negative before it is used on the arrays.
      val index = (id xor salt xor 0x1a45) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = SHIFTS[chars[0].code and 0xff]
        // The low byte of seed XOR salt starts the key for even positions, and the next byte
        // starts the key for odd positions.
        val key = seed xor salt
        var evenKey = (key and 0xff) - shift
        // Wraps the key back into 0..255. For example, a key byte of 10 with a shift of 200 gives
        // -190, which becomes 66.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((key and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // An 8-bit rotate right by 3, XORed with the character just decoded, means each
            // character depends on the earlier output at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
