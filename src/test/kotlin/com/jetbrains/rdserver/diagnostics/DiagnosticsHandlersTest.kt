package com.jetbrains.rdserver.diagnostics

import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.Backend
import java.io.ByteArrayInputStream
import java.nio.file.Files
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DiagnosticsHandlersTest {
  @Test
  fun `the log request answers with the backend's log folder zipped, the fingerprint request with an empty list`() = runBlocking {
    val logs = Files.createTempDirectory("log")
    Files.writeString(logs.resolve("idea.log"), "started")
    System.setProperty("idea.log.path", logs.toString())
    try {
      val data = CodeWithMeDiagnosticsModelListenerExtensionCreated3(Backend.session("client"))(Lifetime.Eternal, RdProjectId("p1"))

      assertEquals("backend-logs-p1-client.zip", data.fileName)
      ZipInputStream(ByteArrayInputStream(data.content)).use { zip ->
        assertEquals("idea.log", zip.nextEntry?.name)
        assertEquals("started", zip.readBytes().decodeToString())
      }
      assertTrue(CodeWithMeDiagnosticsModelListenerExtensionCreated4()(Lifetime.Eternal, Unit).fingerprints.isEmpty())
    }
    finally {
      System.clearProperty("idea.log.path")
    }
  }
}
