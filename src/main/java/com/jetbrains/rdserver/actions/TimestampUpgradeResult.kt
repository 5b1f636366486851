/*
 * Outcome of a timestamp upgrade: Success carries the upgraded timestamp, while RetryRequest and
 * Failure carry only a message.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionTimestampModel

sealed class TimestampUpgradeResult {
    class Success<T: ActionTimestampModel>(val timestamp: ActionTimestamp<T>) : TimestampUpgradeResult()
    class RetryRequest(val message: String) : TimestampUpgradeResult()
    class Failure(val message: String) : TimestampUpgradeResult()
}
