/*
 * Creates a test file of the requested byte size for simulated transfers by delegating to
 * FileTransferSimulation.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulation
import java.io.File

suspend fun generateTransferFile(fileSize: Long): File {
    return FileTransferSimulation.generateTestFile(fileSize)
}
