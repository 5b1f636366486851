package com.intellij.cwm.plugin.common.transport

import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import kotlin.reflect.KClass

/** Sends HTTP requests to the lobby server's endpoint and reads the answers. */
open class RequestExecutor(private val endpointBase: EndpointBase) {
  private val client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(30)).build()
  protected val logger: Logger = Logger.getInstance(javaClass)

  /**
   * Sends [requestBody] (JSON) with [method] to the endpoint's [urlPath] and returns the answer made by [responseHandler]
   * with the status code; an answer with an error code throws [ErrorHttpResponseException].
   */
  @Suppress("UNUSED_PARAMETER")
  fun performRequest(
    urlPath: String,
    urlParameters: Map<String, String>,
    method: String,
    requestBody: String?,
    headers: Map<String, String>,
    responseHandler: (String) -> Any,
    responseType: KClass<*>,
    isJsonRpcRequest: Boolean,
  ): Pair<Any, Int> {
    val query = urlParameters.entries.joinToString("&") { (k, v) -> "${enc(k)}=${enc(v)}" }
    val uri = URI(endpointBase.url.trimEnd('/') + "/" + urlPath.trimStart('/') + if (query.isEmpty()) "" else "?$query")
    val builder = HttpRequest.newBuilder(uri).timeout(Duration.ofSeconds(60)).header("Content-Type", "application/json")
    headers.forEach { (k, v) -> builder.header(k, v) }
    builder.method(method, requestBody?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
    val response = client.send(builder.build(), HttpResponse.BodyHandlers.ofString())
    if (response.statusCode() !in 200..299) throw ErrorHttpResponseException(response.statusCode(), response.body())
    return responseHandler(response.body().ifEmpty { "{}" }) to response.statusCode()
  }

  private fun enc(s: String) = URLEncoder.encode(s, Charsets.UTF_8)

  companion object {
    /** Whether requests check that the endpoint fits them (off only for tests of the server side). */
    @JvmStatic
    var checksEnabled: Boolean = true
  }
}
