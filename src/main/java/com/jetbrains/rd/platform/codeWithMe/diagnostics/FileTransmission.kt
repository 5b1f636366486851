package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import java.util.concurrent.CompletableFuture

/** Moves files between the two sides of a session. */
interface FileTransmission {
  /** Sends [file] when the other side opens the session for [request]. */
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit>

  /** Opens the session for [request] and completes with the received file. */
  fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File>

  /** Asks the other side for the file at [remoteFileSystemIndependentPath]; null when it has none. */
  suspend fun fetchFile(remoteFileSystemIndependentPath: String): File?
}
