// Stand-in for the host platform: full-line completion language settings (formatters, model settings).
package org.jetbrains.completion.full.line.language

import com.intellij.lang.Language

class LangState

interface CodeFormatter {
  fun format(text: String): String
}

data class RAGSettings(val enabled: Boolean, val useFileContext: Boolean)

data class ModelSettings(
  val language: Language,
  val modelVersion: String,
  val token: String,
  val ragEnabled: Boolean,
  val ragSettings: RAGSettings,
)
