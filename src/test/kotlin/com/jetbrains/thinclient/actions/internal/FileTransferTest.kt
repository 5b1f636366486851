package com.jetbrains.thinclient.actions.internal

import com.intellij.idea.Main
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.assertStopsAtStringTable
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import java.io.File
import java.util.concurrent.CompletableFuture

class FileTransferTest {
  @Test
  fun `a generated transfer file has the asked size and is deleted after the transfer is awaited`() = runBlocking {
    val file = generateTransferFile(100_000)
    assertEquals(100_000, file.length())
    awaitTransferFuture(CompletableFuture.completedFuture(Unit))
    deleteTransferFile(file)
    assertFalse(file.exists())
  }

  @Test
  fun `the simulated transfer stops at its string table`() {
    Main.createApplication()
    val service = object : ThinClientFileTransmission {
      override fun sendFileAsync(file: File, request: FileTransmissionRequest) = CompletableFuture.completedFuture(Unit)
      override fun receiveFileAsync(request: FileTransmissionRequest) = CompletableFuture.completedFuture<File?>(null)
    }
    assertStopsAtStringTable(FrontendFileTransferSimulationLaunchTransfer::class.java.name) {
      runBlocking {
        FrontendFileTransferSimulationLaunchTransfer(true, ProjectManager.getInstance().defaultProject, service,
                                                     FileTransmissionRequest("f", "1"), "f", 10).run()
      }
    }
  }
}
