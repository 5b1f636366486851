package com.jetbrains.rd.platform.codeWithMe.blockmap

import java.net.URI

/** The release to rebuild: its [version] under the release store at [baseUri]. */
data class DesiredVersion(val baseUri: URI, val version: String)
