// Stand-in for the host platform: formats plain text for the completion model.
package org.jetbrains.completion.full.line.language.formatters

interface TextFormatter {
  fun format(text: String): String
}
