package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.future.await
import java.io.File

suspend fun receiveFile(service: ThinClientFileTransmission, request: FileTransmissionRequest): File? {
    return service.receiveFileAsync(request).await()
}
