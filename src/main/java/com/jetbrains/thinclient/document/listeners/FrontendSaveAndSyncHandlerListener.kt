/*
 * Turns save-and-sync events into refresh and settings-save requests on the frontend app session's
 * async executor. A nullable string in the companion gates both paths: while it is null, refreshes
 * are skipped and deferred saves do nothing. The companion init makes it non-null on first load,
 * and FrontendSaveAllDocumentsListener can restore it.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.ide.b.V
import com.intellij.openapi.application.invokeLater
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull

class FrontendSaveAndSyncHandlerListener : SaveAndSyncHandlerListener {
    override fun beforeRefresh() {
        // A null shared value skips the refresh, and a missing session skips it through the safe
        // call.
        if (getSharedValue() == null) return
        getFrontendAppSessionOrNull()?.let {
            FrontendAsyncRequestExecutor.getInstance(it)
                .submitRequest(FrontendRefreshRequest())
        }
    }

    override fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
        // This is captured now, so the V.I call below depends on the state at event time and not
        // on when the deferred block runs.
        val current = getSharedValue()
        invokeLater {
            // The shared value is read again when the event runs
            if (getSharedValue() != null) {
                getFrontendAppSessionOrNull()?.let {
                    beforeSave(it, task, forceExecuteImmediately)
                }
            }
        }
        if (current == null) {
            V.I(IntArray(1))
        }
    }

    /**
     * The task's force-all-settings flag and the immediacy flag are passed unchanged into the
     * request.
     */
    private fun beforeSave(
        lt: ClientAppSession,
        task: SaveAndSyncHandler.SaveTask,
        forceExecuteImmediately: Boolean
    ) {
        FrontendAsyncRequestExecutor.getInstance(lt).submitRequest(
            FrontendSaveSettingsRequest(task.forceSavingAllSettings, forceExecuteImmediately)
        )
    }

    companion object {
        private var sharedValue: String? = null

        @JvmStatic
        fun getSharedValue(): String? {
            return sharedValue
        }

        @JvmStatic
        fun setSharedValue(value: String?) {
            sharedValue = value
        }

        init {
            if (getSharedValue() == null) setSharedValue("")
        }
    }
}
