package com.jetbrains.rd.platform.codeWithMe.demo

import com.intellij.openapi.application.ApplicationManager

/** The backend side of the file-transfer simulation. */
interface FileTransferSimulationApi {
  suspend fun launchTransfer(front2Back: Boolean, fileName: String, fileSize: Long)

  companion object {
    @JvmStatic
    fun getInstance(): FileTransferSimulationApi =
      ApplicationManager.getApplication().getService(FileTransferSimulationApi::class.java)
      ?: error("no file-transfer simulation service")
  }
}
