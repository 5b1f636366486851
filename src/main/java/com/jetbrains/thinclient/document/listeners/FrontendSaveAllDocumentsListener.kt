/*
 * Forwards the platform's save-all-documents event to the frontend app session as an asynchronous
 * save-all request.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.b.V
import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveAllRequest
import com.jetbrains.thinclient.getFrontendAppSession

class FrontendSaveAllDocumentsListener : FileDocumentManagerListener {
    override fun beforeAllDocumentsSaving() {
        FrontendAsyncRequestExecutor.getInstance(getFrontendAppSession()).submitRequest(FrontendSaveAllRequest())
        // Only when V.I() returns null is the shared value made non-null again, which lets the
        // refresh and deferred save paths in FrontendSaveAndSyncHandlerListener go ahead.
        if (V.I() == null) {
            FrontendSaveAndSyncHandlerListener.setSharedValue("")
        }
    }
}
