package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.project.Project
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.io.path.isRegularFile
import kotlin.io.path.name

/**
 * Zips the log folder of this backend into a temporary file and returns it (null when there is no log folder).
 * The logs of connected clients are not part of it: [collectClientLogs] is for the clients' own collection.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun collectLogsBackend(project: Project?, collectClientLogs: Boolean): File? {
  val logDir = PathManager.getLogDir()
  if (!Files.isDirectory(logDir)) return null
  val zip = Files.createTempFile("logs-", ".zip")
  ZipOutputStream(Files.newOutputStream(zip)).use { out ->
    Files.walk(logDir).use { paths ->
      for (path in paths.filter { it.isRegularFile() }.toList()) {
        out.putNextEntry(ZipEntry(logDir.relativize(path).joinToString("/") { it.name }))
        Files.copy(path, out)
        out.closeEntry()
      }
    }
  }
  return zip.toFile()
}
