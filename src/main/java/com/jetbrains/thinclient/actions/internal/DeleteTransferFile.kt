/*
 * Deletes the given transfer file from disk within a suspend call.
 */
package com.jetbrains.thinclient.actions.internal

import java.io.File

suspend fun deleteTransferFile(file: File) {
    file.delete()
}
