// Stand-in for the host platform: an HTTP answer with an error code.
package com.intellij.remoteDev.downloader.exceptions

class ErrorHttpResponseException(val responseCode: Int, val presentableMessage: String) : java.io.IOException("$responseCode: $presentableMessage")
