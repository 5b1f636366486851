// Stand-in for the host platform: read actions (no locking here: runs the block at once).
package com.intellij.openapi.application

suspend fun <T> readAction(action: () -> T): T = action()
