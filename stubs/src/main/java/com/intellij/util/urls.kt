// Stand-in for the host platform: the key=value pairs of a URI's fragment.
package com.intellij.util

import java.net.URI
import java.net.URLDecoder

val URI.fragmentParameters: Map<String, String>
  get() = rawFragment?.split('&')?.filter { it.isNotEmpty() }?.associate {
    val eq = it.indexOf('=')
    if (eq < 0) URLDecoder.decode(it, Charsets.UTF_8) to ""
    else URLDecoder.decode(it.substring(0, eq), Charsets.UTF_8) to URLDecoder.decode(it.substring(eq + 1), Charsets.UTF_8)
  } ?: emptyMap()
