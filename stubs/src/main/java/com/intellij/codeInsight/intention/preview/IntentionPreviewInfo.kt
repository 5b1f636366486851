// Stand-in for the host platform: what an intention would change.
package com.intellij.codeInsight.intention.preview

sealed class IntentionPreviewInfo {
  object EMPTY : IntentionPreviewInfo()
  class Html(val content: String) : IntentionPreviewInfo()
  class CustomDiff(val fileName: String, val originalText: String, val modifiedText: String) : IntentionPreviewInfo()
}
