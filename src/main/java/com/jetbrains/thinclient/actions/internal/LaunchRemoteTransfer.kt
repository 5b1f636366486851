/*
 * Starts a simulated file transfer through the FileTransferSimulationApi instance.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi

suspend fun launchRemoteTransfer(fileName : String, fileSize : Long) {
    // The caller supplies only the name and size; the leading flag is always false.
    FileTransferSimulationApi.getInstance().launchTransfer(false, fileName, fileSize)
}
