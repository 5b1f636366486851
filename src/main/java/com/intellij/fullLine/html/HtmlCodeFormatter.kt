package com.intellij.fullLine.html

import org.jetbrains.completion.full.line.language.CodeFormatter
import org.jetbrains.completion.full.line.language.formatters.TextFormatter

/**
 * Formats HTML context for the full-line model: the text formatter's result, with the trailing
 * whitespace of each line dropped.
 */
class HtmlCodeFormatter(private val textFormatter: TextFormatter) : CodeFormatter {
  override fun format(text: String): String = textFormatter.format(text).lines().joinToString("\n") { it.trimEnd() }
}
