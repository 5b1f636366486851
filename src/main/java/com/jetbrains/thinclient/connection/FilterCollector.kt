/*
 * Wraps a downstream collector that receives the Boolean values themselves, suspending in emit
 * until downstream returns.
 */
package com.jetbrains.thinclient.connection

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only `true` values on to [downstream].
 */
class FilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            // The Boolean itself is forwarded, cast unchecked to T.
            @Suppress("UNCHECKED_CAST")
            downstream.emit(value as T)
        }
    }

}
