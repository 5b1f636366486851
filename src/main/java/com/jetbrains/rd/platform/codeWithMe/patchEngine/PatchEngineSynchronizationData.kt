package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.Serializable

/** Sent with an RPC call: the last request the frontend queued, which the backend applies first. */
@Serializable
data class PatchEngineSynchronizationData(val lastRequestId: Long)
