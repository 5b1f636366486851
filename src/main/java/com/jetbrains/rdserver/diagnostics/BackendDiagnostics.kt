package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.RdProjectId
import java.io.ByteArrayOutputStream
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.io.path.isRegularFile
import kotlin.io.path.name

// Zips the backend's log directory for the client that asked.
suspend fun getLogsFromBackend(projectId: RdProjectId, session: ClientAppSession): LogFileData {
  val logDir = Path.of(PathManager.getLogPath())
  val bytes = ByteArrayOutputStream()
  ZipOutputStream(bytes).use { zip ->
    if (Files.isDirectory(logDir)) {
      Files.walk(logDir).use { paths ->
        paths.filter { it.isRegularFile() }.sorted().forEach { file ->
          zip.putNextEntry(ZipEntry(logDir.relativize(file).toString().replace('\\', '/')))
          Files.copy(file, zip)
          zip.closeEntry()
        }
      }
    }
  }
  return LogFileData("backend-logs-${projectId.value}-${session.clientId.value}.zip", bytes.toByteArray())
}

// The backend keeps no fingerprints of its own here.
suspend fun getFingerprints(): FingerprintsData = FingerprintsData(emptyList())
