// Stand-in for the host platform: a problem an inspection found (range, kind, fixes).
package com.intellij.codeInspection

import com.intellij.openapi.util.TextRange

enum class ProblemHighlightType { GENERIC_ERROR_OR_WARNING, ERROR, WARNING, INFORMATION }

interface QuickFix

interface ProblemDescriptor {
  val textRange: TextRange
  val highlightType: ProblemHighlightType
  val fixes: Array<QuickFix>?
}

class ProblemDescriptorBase(
  override val textRange: TextRange,
  override val highlightType: ProblemHighlightType = ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
  override val fixes: Array<QuickFix>? = null,
) : ProblemDescriptor
