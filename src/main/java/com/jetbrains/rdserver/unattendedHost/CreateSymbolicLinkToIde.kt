/*
 * Creates a symbolic link at linkPath that points to ideHome on the IO dispatcher, and fails if
 * linkPath already exists.
 */
package com.jetbrains.rdserver.unattendedHost

import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun createSymbolicLinkToIde(linkPath: Path, ideHome: Path): Path = withContext(Dispatchers.IO) {
  return@withContext Files.createSymbolicLink(linkPath, ideHome)
}
