/*
 * Sends a client's connection lifecycle calls to a remote server endpoint through the request
 * machinery inherited from RequestExecutor: connect, disconnect, heartbeat, plain and typed
 * requests, and one-time token exchange. Each public method builds a request descriptor from the
 * endpoint URI and a payload. It then hands that descriptor's route, parameters, method, body and
 * headers to performRequest, mostly through executeRequest, which parses the response into the
 * expected type. Connect and disconnect first try a request with credentials and, only on an
 * IOException, fall back to a request without credentials. Exception and log messages come from a
 * lazily filled string table in the companion object.
 */
package com.intellij.cwm.plugin.common.transport

import com.intellij.cwm.plugin.common.transport.requests.*
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.codeWithMe.model.ClientDisconnectData
import com.jetbrains.codeWithMe.model.ConnectData
import com.jetbrains.codeWithMe.model.DisconnectData
import com.jetbrains.codeWithMe.model.OneTimeToken
import com.jetbrains.codeWithMe.model.ReconnectData
import com.jetbrains.codeWithMe.model.Request
import com.jetbrains.codeWithMe.model.Response
import com.jetbrains.codeWithMe.model.TokenCredentials
import com.jetbrains.codeWithMe.model.Transport
import com.jetbrains.codeWithMe.model.TypedRequestData
import com.jetbrains.codeWithMe.model.TypedResponse
import com.jetbrains.codeWithMe.model.Serialization
import com.jetbrains.codeWithMe.model.UserInfo
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

/**
 * The endpoint is kept as ServerEndpoint and also given to the base class as EndpointBase; methods
 * that need credentials narrow it to ClientEndpoint or OneTimeTokenEndpoint at call time.
 */
class RemoteClientConnection(private val endpoint: ServerEndpoint) : RequestExecutor(endpoint as EndpointBase), ClientConnection {
  override val uri: URI
    /**
     * Rebuilt from endpoint.url on every access, so a malformed url throws URISyntaxException
     * wherever uri is first read.
     */
    @Throws(URISyntaxException::class)
    get() = URI(endpoint.url)

  override fun connect(
    transport: Transport,
    connectionClientId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?
  ) {
    // Connecting requires an endpoint with credentials
    if (RequestExecutor.checksEnabled && endpoint !is ClientEndpoint) {
      // Raised only while checksEnabled is set, before any request is made; the message text is
      // fetched by index from the companion's string table.
      throw IllegalArgumentException(decryptString(1957006170 + (-5357).toChar().code, -1957006170 + -(-9327).toChar().code, 25656177576557L.toInt()))
    }

    try {
      // The user id and token come from the ClientEndpoint. The moniker is sent only while
      // checksEnabled is true and is null otherwise, while the subject is wrapped whenever it is
      // non-null.
      val connectRequest = ConnectRequest(
        uri,
        ConnectData(
          (endpoint as ClientEndpoint).userId,
          (endpoint as ClientEndpoint).token,
          transport,
          connectionClientId,
          connectedClientMoniker.takeIf { checksEnabled }?.let { UserInfo(it) },
          connectedUserSubject?.let { UserInfo(it) }
        )
      )
      // The EmptyResponse value is discarded; returning here skips the reconnect fallback.
      executeRequest<EmptyResponse>(connectRequest) // nothing to return
      return
    }
    catch (error: IOException) {
      // Log and fall back to reconnect
      logger.info(decryptString(1957006170 + (-5360).toChar().code, -1957006170 + -(-11746).toChar().code, 25656177576557L.toInt()), error)
    }
    catch (error: Throwable) {
      // Any failure other than IOException, including a URISyntaxException thrown while reading
      // uri, is logged as a warning and ends the call without a reconnect attempt.
      logger.warn(decryptString(1957006170 + (-5359).toChar().code, -1957006170 + -(-28139).toChar().code, 25656177576557L.toInt()), error)
      return
    }

    // The reconnect payload carries only the transport and client id, with no user id, token or
    // user info.
    val reconnectRequest: RequestDescriptor = ReconnectRequest(uri, ReconnectData(transport, connectionClientId))
    val mapper = Serialization.mapper()
    // Calls performRequest directly rather than executeRequest, so nothing here catches its errors
    // and no 404 is mapped to EndpointNotFoundException.
    performRequest(
      urlPath = reconnectRequest.route.path,
      urlParameters = reconnectRequest.urlParameters,
      method = reconnectRequest.method,
      requestBody = reconnectRequest.body,
      headers = reconnectRequest.headers,
      responseHandler = { response: String -> mapper.readValue(response, EmptyResponse::class.java) },
      responseType = EmptyResponse::class,
      isJsonRpcRequest = reconnectRequest.isJsonRpcRequest
    ) // nothing to return
  }

  /**
   * Follows the same shape as connect: a check, then a request with credentials, and on
   * IOException only a fallback without credentials.
   */
  override fun disconnect(
    transport: Transport,
    connectionTimeMs: Long,
    disconnectReason: String,
    connectionClientId: String,
    disconnectedClientMoniker: String?,
    disconnectedUserSubject: String?
  ) {
    // Disconnecting requires an endpoint with credentials
    if (checksEnabled && endpoint !is ClientEndpoint) {
      throw IllegalArgumentException(decryptString(1084866390 - (-732).toChar().code, -1084735320 + -(-1383).toChar().code, 23608350441016L.toInt()))
    }

    try {
      // Adds the connection time and reason to the credentials; the moniker is again sent only
      // while checksEnabled is true.
      val disconnectRequest = DisconnectRequest(
        uri,
        DisconnectData((endpoint as ClientEndpoint).userId, (endpoint as ClientEndpoint).token, transport, connectionTimeMs, disconnectReason, connectionClientId,
                       disconnectedClientMoniker.takeIf { checksEnabled }?.let { UserInfo(it) }, disconnectedUserSubject?.let { UserInfo(it) })
      )
      executeRequest<EmptyResponse>(disconnectRequest) // nothing to return
      return
    }
    catch (error: IOException) {
      // Log and fall back to the client disconnect request
      logger.info(decryptString(1084866390 - (-731).toChar().code, -1084866390 - -(-5807).toChar().code, 23608350441016L.toInt()), error)
    }
    catch (error: Throwable) {
      // Non-IO failures end the call here, so the client-disconnect fallback runs only after an
      // IOException.
      logger.warn(decryptString(1084866390 - (-730).toChar().code, -1084866390 - -(-14782).toChar().code, 23608350441016L.toInt()), error)
      return
    }

    // The fallback payload drops the user id, token and both UserInfo values but keeps the time,
    // reason and client id.
    val clientDisconnectRequest: RequestDescriptor = ClientDisconnectRequest(
      uri,
      ClientDisconnectData(transport, connectionTimeMs, disconnectReason, connectionClientId)
    )
    val mapper = Serialization.mapper()
    // Errors from this call propagate to the caller unchanged.
    performRequest(
      urlPath = clientDisconnectRequest.route.path,
      urlParameters = clientDisconnectRequest.urlParameters,
      method = clientDisconnectRequest.method,
      requestBody = clientDisconnectRequest.body,
      headers = clientDisconnectRequest.headers,
      responseHandler = { response: String -> mapper.readValue(response, EmptyResponse::class.java) },
      responseType = EmptyResponse::class,
      isJsonRpcRequest = clientDisconnectRequest.isJsonRpcRequest
    ) // nothing to return
  }

  /**
   * No endpoint type is required here; executeRequest's reified type parameter is inferred from
   * the declared return type Response.
   */
  override fun sendRequest(request: Request): Response {
    val sendRequest: SendRequest = SendRequest(uri, request)
    return executeRequest(sendRequest)
  }

  /**
   * Same path as sendRequest, with TypedResponse as the inferred parse target.
   */
  override fun sendTypedRequest(request: TypedRequestData): TypedResponse {
    val sendRequest: TypedRequest = TypedRequest(uri, request)
    return executeRequest(sendRequest)
  }

  override fun sendHeartbeat() {
    // Heartbeats require an endpoint with credentials
    if (RequestExecutor.checksEnabled && endpoint !is ClientEndpoint) {
      throw IllegalArgumentException(decryptString(1290515220 + (-21169).toChar().code, -1290515220 - 26766, 117324331080809L.toInt()))
    }

    // The user id and token are read again from the endpoint on each heartbeat.
    val heartbeatRequest = HeartbeatRequest(uri, TokenCredentials((endpoint as ClientEndpoint).userId, (endpoint as ClientEndpoint).token))
    executeRequest<EmptyResponse>(heartbeatRequest) // nothing to return
  }

  override fun exchangeOneTimeToken(oneTimeToken: String): OneTimeToken {
    // Exchanging a one-time token requires a one-time token endpoint
    if (RequestExecutor.checksEnabled && endpoint !is OneTimeTokenEndpoint) {
      throw IllegalArgumentException(decryptString(1529062620 - 4734, 1529062620 + 16765, 124840285318738L.toInt()))
    }

    val oneTimeTokenRequest = OneTimeTokenRequest(uri, oneTimeToken)
    val mapper = Serialization.mapper()
    // Bypasses executeRequest, so a 404 stays an ErrorHttpResponseException rather than becoming
    // EndpointNotFoundException.
    return performRequest(
      urlPath = oneTimeTokenRequest.route.path,
      urlParameters = oneTimeTokenRequest.urlParameters,
      method = oneTimeTokenRequest.method,
      requestBody = oneTimeTokenRequest.body,
      headers = oneTimeTokenRequest.headers,
      responseHandler = { response: String -> mapper.readValue(response, OneTimeToken::class.java) },
      responseType = OneTimeToken::class,
      isJsonRpcRequest = oneTimeTokenRequest.isJsonRpcRequest
    ).first as OneTimeToken
  }

  /**
   * Shared path for the requests that use it: the reified TResp picks both the class the mapper
   * parses into and the responseType passed on. Only the first element of performRequest's result
   * is returned, cast to TResp.
   */
  private inline fun <reified TResp : Any> executeRequest(request: RequestDescriptor): TResp {
    try {
      val mapper = Serialization.mapper()
      @Suppress("UNCHECKED_CAST")
      return performRequest(
        urlPath = request.route.path,
        urlParameters = request.urlParameters,
        method = request.method,
        requestBody = request.body,
        headers = request.headers,
        responseHandler = { response: String -> mapper.readValue(response, TResp::class.java) },
        responseType = TResp::class,
        isJsonRpcRequest = request.isJsonRpcRequest
      ).first as TResp
    }
    catch (th: ErrorHttpResponseException) {
      // A 404 becomes EndpointNotFoundException only while checksEnabled is set, keeping the
      // presentable message and the original as cause; every other status is rethrown as it came.
      if (RequestExecutor.checksEnabled && th.responseCode == 404) {
        throw EndpointNotFoundException(th.presentableMessage, th)
      }
      throw th
    }
  }

  // Encrypted string table
  private companion object {
    /**
     * Holds 17 source strings filled once by init; decryptString reads a slot only the first time
     * that slot is requested.
     */
    private val encryptedStrings: Array<String?>

    /**
     * Same size as encryptedStrings; each slot stays null until decryptString first resolves it,
     * then serves as a cache.
     */
    private val decryptedStrings: Array<String?>

    /**
     * Looks up one string by index and caches the result, so the decoding work runs at most once
     * per slot. It uses i and k to pick the slot, and j and k to set the starting keys.
     */
    private fun decryptString(i: Int, j: Int, k: Int): String {
      // Masking keeps only the low 16 bits, so the index is never negative.
      val index = (i xor k xor 0xffffbc03.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first stored char selects a seed through a fixed 256-way table;
        // after masking, only 255 reaches the else branch.
        val seed = when (chars[0].code and 0xff) {
          0 -> 215; 1 -> 95; 2 -> 8; 3 -> 173; 4 -> 4; 5 -> 236; 6 -> 221; 7 -> 104
          8 -> 252; 9 -> 32; 10 -> 149; 11 -> 127; 12 -> 51; 13 -> 133; 14 -> 140; 15 -> 135
          16 -> 53; 17 -> 243; 18 -> 54; 19 -> 154; 20 -> 176; 21 -> 130; 22 -> 209; 23 -> 142
          24 -> 254; 25 -> 117; 26 -> 126; 27 -> 241; 28 -> 106; 29 -> 52; 30 -> 197; 31 -> 143
          32 -> 76; 33 -> 110; 34 -> 153; 35 -> 137; 36 -> 160; 37 -> 103; 38 -> 123; 39 -> 5
          40 -> 156; 41 -> 152; 42 -> 131; 43 -> 105; 44 -> 175; 45 -> 190; 46 -> 201; 47 -> 168
          48 -> 24; 49 -> 249; 50 -> 170; 51 -> 26; 52 -> 31; 53 -> 121; 54 -> 90; 55 -> 35
          56 -> 222; 57 -> 20; 58 -> 240; 59 -> 200; 60 -> 204; 61 -> 211; 62 -> 151; 63 -> 207
          64 -> 112; 65 -> 111; 66 -> 189; 67 -> 167; 68 -> 58; 69 -> 36; 70 -> 223; 71 -> 245
          72 -> 233; 73 -> 216; 74 -> 124; 75 -> 85; 76 -> 100; 77 -> 217; 78 -> 250; 79 -> 94
          80 -> 198; 81 -> 61; 82 -> 28; 83 -> 11; 84 -> 62; 85 -> 218; 86 -> 60; 87 -> 229
          88 -> 72; 89 -> 166; 90 -> 146; 91 -> 18; 92 -> 159; 93 -> 186; 94 -> 69; 95 -> 6
          96 -> 101; 97 -> 178; 98 -> 34; 99 -> 15; 100 -> 193; 101 -> 109; 102 -> 128; 103 -> 45
          104 -> 251; 105 -> 244; 106 -> 9; 107 -> 255; 108 -> 2; 109 -> 17; 110 -> 49; 111 -> 71
          112 -> 80; 113 -> 102; 114 -> 13; 115 -> 0; 116 -> 169; 117 -> 208; 118 -> 147; 119 -> 184
          120 -> 96; 121 -> 238; 122 -> 220; 123 -> 188; 124 -> 83; 125 -> 1; 126 -> 183; 127 -> 253
          128 -> 40; 129 -> 141; 130 -> 125; 131 -> 225; 132 -> 21; 133 -> 205; 134 -> 39; 135 -> 202
          136 -> 136; 137 -> 246; 138 -> 242; 139 -> 7; 140 -> 210; 141 -> 180; 142 -> 199; 143 -> 33
          144 -> 163; 145 -> 116; 146 -> 82; 147 -> 47; 148 -> 29; 149 -> 79; 150 -> 22; 151 -> 74
          152 -> 37; 153 -> 44; 154 -> 212; 155 -> 157; 156 -> 42; 157 -> 165; 158 -> 155; 159 -> 234
          160 -> 120; 161 -> 227; 162 -> 247; 163 -> 228; 164 -> 232; 165 -> 48; 166 -> 239; 167 -> 231
          168 -> 108; 169 -> 73; 170 -> 68; 171 -> 122; 172 -> 235; 173 -> 129; 174 -> 139; 175 -> 114
          176 -> 174; 177 -> 70; 178 -> 192; 179 -> 138; 180 -> 66; 181 -> 57; 182 -> 150; 183 -> 144
          184 -> 64; 185 -> 59; 186 -> 56; 187 -> 65; 188 -> 161; 189 -> 134; 190 -> 87; 191 -> 113
          192 -> 88; 193 -> 55; 194 -> 27; 195 -> 119; 196 -> 213; 197 -> 182; 198 -> 191; 199 -> 38
          200 -> 63; 201 -> 86; 202 -> 194; 203 -> 148; 204 -> 230; 205 -> 107; 206 -> 16; 207 -> 179
          208 -> 185; 209 -> 248; 210 -> 115; 211 -> 14; 212 -> 164; 213 -> 41; 214 -> 67; 215 -> 30
          216 -> 93; 217 -> 224; 218 -> 77; 219 -> 46; 220 -> 98; 221 -> 43; 222 -> 78; 223 -> 206
          224 -> 145; 225 -> 81; 226 -> 91; 227 -> 23; 228 -> 75; 229 -> 118; 230 -> 158; 231 -> 195
          232 -> 89; 233 -> 214; 234 -> 172; 235 -> 99; 236 -> 162; 237 -> 12; 238 -> 97; 239 -> 3
          240 -> 19; 241 -> 237; 242 -> 203; 243 -> 132; 244 -> 181; 245 -> 226; 246 -> 50; 247 -> 25
          248 -> 177; 249 -> 84; 250 -> 92; 251 -> 219; 252 -> 171; 253 -> 187; 254 -> 10
          else -> 196
        }
        // The low byte of j xor k starts the key for even positions, and the next byte starts the
        // key for odd positions.
        val mix = j xor k
        var evenKey = (mix and 0xff) - seed
        // Wraps into 0..255: a low byte of 10 with seed 20 gives -10, which becomes 246.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mix and 0xffff) ushr 8) - seed
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions each use their own rolling key, so each key advances on every
        // second char.
        for (n in chars.indices) {
          if (n % 2 == 0) {
            chars[n] = (chars[n].code xor evenKey).toChar()
            // The next key rotates the current one right by 3 within 8 bits, then mixes in the
            // char just produced. For key 1, the rotation gives 32 before the xor.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[n].code) and 0xff
          }
          else {
            chars[n] = (chars[n].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[n].code) and 0xff
          }
        }
        // Interning lets repeated lookups share one String instance.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }

    /**
     * Fills the 17-slot table in exactly two passes over a source string. Each pass cuts the
     * source into chunks, each chunk preceded by a length char, and transforms every chunk with a
     * per-pass key.
     */
    init {
      val strings = arrayOfNulls<String>(17)
      var count = 0
      var data = ""
      var dataLength = data.length
      // The length of the first chunk in the first pass; later lengths are read from the data.
      var chunkLength = 13
      var position = -1
      var xorKey = 107
      var lastBlock = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // Combined with xorKey, this gives a mask that repeats every 7 chars of the chunk.
          val mask = when (index % 7) {
            0 -> 82
            1 -> 85
            2 -> 20
            3 -> 95
            4 -> 46
            5 -> 90
            else -> 107
          }
          chars[index] = (chars[index].code xor (xorKey xor mask)).toChar()
          index++
        } while (index < chars.size)
        // Each chunk fills the next slot in order, so slot numbers follow the order of chunks
        // across both passes.
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          // The char right after a chunk holds the next chunk's length as its code.
          chunkLength = data[position].code
          continue
        }
        // lastBlock is set only when the second pass begins, so the loop stops when that pass
        // reaches its end.
        if (lastBlock) {
          break
        }
        // The second pass restarts at position -1 with its own first length and xorKey.
        data = ""
        dataLength = data.length
        chunkLength = '6'.code
        position = -1
        xorKey = 30
        lastBlock = true
      }
      encryptedStrings = strings
      // Starts empty; decryptString fills it on demand.
      decryptedStrings = arrayOfNulls(17)
    }
  }
}
