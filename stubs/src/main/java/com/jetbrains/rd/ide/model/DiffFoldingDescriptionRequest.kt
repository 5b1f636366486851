// Stand-in for the host platform: protocol model of the split diff's folding-description call.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

data class DiffFoldingDescriptionRequest(val side: Int, val startLine: Int, val endLine: Int)

data class DiffFoldingDescription(val description: String?, val anchorLine: Int)

class DiffVcsModel {
  val getFoldingDescription: RdCall<DiffFoldingDescriptionRequest, DiffFoldingDescription?> = RdCall()
}
