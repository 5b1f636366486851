/*
 * Forwards CEF resource requests over java.net URLConnection and returns the responses to CEF.
 * processRequest opens the connection and copies the request headers. For HTTP it also sets the
 * method and sends any post body. CEF then calls getResponseHeaders to take the status, headers,
 * MIME type and length from that same connection, and calls readResponse repeatedly to copy the
 * body into its buffer. The lateinit connection is the only state these calls share, so
 * processRequest must run first. A private companion decodes log text on demand and caches each
 * result.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import org.cef.callback.CefCallback
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse

internal val LOG = logger<BackendDefaultCefResourceHandler>()

class BackendDefaultCefResourceHandler : CefResourceHandler {

  // Assigned only in processRequest; getResponseHeaders and readResponse throw
  // UninitializedPropertyAccessException if CEF calls them before it.
  private lateinit var connection: URLConnection

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    try {
      connection = URL(request.url).openConnection()

      // getHeaderMap fills the supplied HashMap, which keeps one value per name, so a repeated
      // header name ends up with only one value.
      for ((name, value) in HashMap<String, String>().also { request.getHeaderMap(it) }) {
        connection.setRequestProperty(name, value)
      }

      (connection as? HttpURLConnection)?.let {
        // Redirects are not followed, so a 3xx status and its Location header reach CEF unchanged
        // through getResponseHeaders.
        it.instanceFollowRedirects = false
        it.requestMethod = request.method

        request.postData.asByteArray()?.let { data ->
          it.doOutput = true
          it.outputStream.buffered().use { os ->
            os.write(data)
          }
        }
      }
    } catch (e: IOException) {
      // On any IOException the request is logged at debug level with its URL and reported as
      // unhandled; callback.Continue is not called.
      LOG.debug(decryptString(-1939967070 - 25194, 1939967070 + 11088, 87099581772090L.toInt()) + request.url, e)
      return false
    }

    // Tells CEF the request is ready, after which it asks for the response headers.
    callback.Continue()
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLength: IntRef, redirectUrl: StringRef) {
    for ((name, values) in connection.headerFields) {
      // HttpURLConnection reports the status line under a null name, which is skipped; several
      // values for one name are joined with ", ".
      name?.let { response.setHeaderByName(it, values.joinToString(), true) }
    }

    // Reading responseCode may throw; the status then becomes -1.
    val httpStatusCode = (connection as? HttpURLConnection)?.let {
      try {
        it.responseCode
      }
      catch (e: IOException) {
        LOG.debug(decryptString(-175589806, 175575616, 115221263226463L.toInt()), e)
        -1
      }
    } ?: 200 // if we are not an HttpURLConnection, return an OK response code

    response.status = httpStatusCode
    // Drops parameters, so "text/html; charset=UTF-8" becomes "text/html"; a missing content type
    // leaves the MIME type null.
    response.mimeType = connection.contentType?.substringBefore(';')
    // contentLength is -1 when the length is unknown.
    responseLength.set(connection.contentLength)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val read = try {
      connection.getInputStream().read(dataOut, 0, bytesToRead)
    }
    catch (e: IOException) {
      LOG.debug(decryptString(-499154691, -499144826, 42112653467893L.toInt()), e)
      -1
    }

    // A read of 0 or -1, including the -1 from a caught IOException, returns false and ends the
    // body.
    return if (read > 0) {
      bytesRead.set(read)
      true
    }
    else {
      false
    }
  }

  override fun cancel() {
    // cancel can arrive before processRequest has assigned the connection.
    if (!::connection.isInitialized) return
    try {
      connection.getInputStream().close()
    }
    catch (e: IOException) {
      // just swallow
    }
  }

  // String constants are kept XOR-packed and decoded on first use.
  private companion object {
    private val CHUNK_MASKS = intArrayOf(54, 116, 32, 84, 81, 92, 57)

    private val SHIFT_TABLE = intArrayOf(
      117, 230, 216, 48, 153, 249, 199, 245, 248, 87,
      168, 128, 119, 161, 94, 59, 50, 39, 53, 195,
      126, 35, 21, 211, 217, 34, 181, 71, 100, 109,
      176, 24, 19, 9, 124, 131, 25, 180, 207, 31,
      44, 190, 118, 238, 56, 171, 42, 187, 147, 4,
      32, 123, 84, 36, 219, 6, 210, 37, 86, 97,
      116, 93, 144, 140, 92, 236, 58, 175, 3, 244,
      198, 111, 202, 129, 136, 167, 223, 235, 196, 194,
      151, 212, 228, 191, 221, 54, 255, 173, 49, 232,
      157, 18, 30, 63, 240, 234, 218, 57, 27, 40,
      11, 79, 169, 89, 130, 214, 72, 1, 120, 80,
      239, 101, 203, 192, 237, 107, 52, 222, 134, 246,
      102, 208, 95, 251, 241, 115, 66, 231, 69, 91,
      83, 88, 106, 105, 68, 64, 145, 225, 213, 62,
      252, 164, 122, 127, 43, 186, 152, 166, 149, 132,
      99, 148, 82, 137, 46, 61, 90, 193, 182, 215,
      178, 125, 205, 108, 2, 209, 183, 5, 77, 247,
      104, 162, 33, 15, 220, 233, 78, 229, 141, 13,
      14, 177, 98, 23, 184, 142, 67, 242, 150, 26,
      110, 158, 16, 20, 243, 70, 197, 135, 65, 189,
      0, 41, 74, 253, 10, 73, 55, 7, 85, 29,
      51, 75, 250, 146, 45, 179, 156, 201, 224, 139,
      133, 159, 200, 22, 76, 8, 12, 160, 113, 143,
      188, 163, 81, 254, 170, 103, 154, 17, 28, 174,
      138, 165, 204, 155, 112, 47, 121, 227, 185, 172,
      206, 60, 226, 96, 38, 114
    )

    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(16)
      val count = unpackStrings("", 7, 85, strings, 0)
      unpackStrings("", 8, 26, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(16)
    }

    // Each packed blob is a run of chunks; every chunk after the first is prefixed by its length.
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        // Each chunk's chars are XORed with key xor CHUNK_MASKS[j % 7]. The char after a chunk
        // gives the next chunk's length, and the return value is the next free slot.
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) return count
        length = packed[offset].code
        offset++
      }
    }

    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits pick the slot, and a cached result is returned without decoding
      // again.
      val slot = (index xor key xor 0xffffa007.toInt()) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      val shift = SHIFT_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      // Subtraction wraps within a byte; for example, a low byte of 10 with shift 30 gives -20,
      // corrected to 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Rotates the key right by 3 bits within a byte, then mixes in the decoded char, so each
          // even-position key depends on the earlier even-position output. Odd positions work the
          // same way with their own key.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }

}
