package com.jetbrains.rdserver.diagnostics

import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rdserver.Backend
import com.jetbrains.rdserver.core.protocol
import java.io.ByteArrayInputStream
import java.nio.file.Files
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DiagnosticsHandlersTest {
  @Test
  fun `a client's log request is answered by the registered listener with the backend's log folder zipped`() = runBlocking {
    val logs = Files.createTempDirectory("log")
    Files.writeString(logs.resolve("idea.log"), "started")
    System.setProperty("idea.log.path", logs.toString())
    try {
      val model = Backend.session("client").protocol.codeWithMeDiagnosticsModel
      val data = model.getLogsFromBackend.startSuspending(RdProjectId("p1"))

      assertEquals("backend-logs-p1-client.zip", data.fileName)
      ZipInputStream(ByteArrayInputStream(data.content)).use { zip ->
        assertEquals("idea.log", zip.nextEntry?.name)
        assertEquals("started", zip.readBytes().decodeToString())
      }
      assertTrue(model.getFingerprints.startSuspending(Unit).fingerprints.isEmpty())
    }
    finally {
      System.clearProperty("idea.log.path")
    }
  }
}
