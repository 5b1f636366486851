// Stand-in for the host platform: generated rd models of drops that the backend carries out.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RemoteFileAddress

data class DndItemsInsideSelf(val ids: List<Int>, val targetId: Int, val actionType: RdDndActionType, val orderType: RdDndOrderType)

data class DndFileFromClientFsToBackend(val files: List<RemoteFileAddress>, val targetId: Int, val actionType: RdDndActionType,
                                        val orderType: RdDndOrderType)
