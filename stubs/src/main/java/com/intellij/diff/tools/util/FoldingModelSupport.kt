// Stand-in for the host platform: folding of unchanged diff ranges.
package com.intellij.diff.tools.util

class FoldingModelSupport {
  data class FoldedRangeDescription(val description: String?, val anchorLine: Int)
}
