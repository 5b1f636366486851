/*
 * Adapts a SessionStateTracker into a flow collector, passing each emitted SessionState to its
 * handleState.
 */
package com.jetbrains.rd.platform.codeWithMe.events

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorBridge(private val tracker: SessionStateTracker) : FlowCollector<SessionState> {

    override suspend fun emit(value: SessionState) {
        tracker.handleState(value)
    }
}
