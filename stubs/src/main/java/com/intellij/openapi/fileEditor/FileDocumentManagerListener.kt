// Stand-in for the host platform: listener of document saving, published on its topic.
package com.intellij.openapi.fileEditor

import com.intellij.util.messages.Topic

interface FileDocumentManagerListener {
  fun beforeAllDocumentsSaving() {}

  companion object {
    @JvmField val TOPIC: Topic<FileDocumentManagerListener> = Topic(FileDocumentManagerListener::class.java)
  }
}
