/*
 * Asks the viewer's model for one folded-range description, suspends until the reply comes, and
 * converts it into the folding model's type.
 */
package com.intellij.platform.vcs.frontend.split.diff

import com.intellij.diff.tools.util.FoldingModelSupport
import com.jetbrains.rd.ide.model.DiffFoldingDescriptionRequest

class DiffFoldingDescriptionLoader(
  private val viewer: FrontendTwoSideDiffViewer,
  private val request: DiffFoldingDescriptionRequest,
) {
  suspend operator fun invoke(): FoldingModelSupport.FoldedRangeDescription? {
    // A null reply ends the call early and returns null.
    val result = viewer.vcsModel.getFoldingDescription.startSuspending(request) ?: return null
    return FoldingModelSupport.FoldedRangeDescription(result.description, result.anchorLine)
  }
}
