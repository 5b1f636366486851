// Stand-in for the host platform: the editor history and the marker of files it keeps.
package com.intellij.openapi.fileEditor.impl

class EditorHistoryManager {
  interface IncludeInEditorHistoryFile
}
