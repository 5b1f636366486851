package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientModelListener
import com.jetbrains.codeWithMe.model.CodeWithMeDiagnosticsModel

// When a client's diagnostics model appears, answers its requests: the backend's logs for a project, and fingerprints.
internal class CodeWithMeDiagnosticsModelListenerExtension : ClientModelListener<CodeWithMeDiagnosticsModel> {
  override val modelClass: Class<CodeWithMeDiagnosticsModel> = CodeWithMeDiagnosticsModel::class.java

  override fun modelCreated(session: ClientAppSession, model: CodeWithMeDiagnosticsModel) {
    model.getLogsFromBackend.setSuspend(CodeWithMeDiagnosticsModelListenerExtensionCreated3(session)::invoke)
    model.getFingerprints.setSuspend(CodeWithMeDiagnosticsModelListenerExtensionCreated4()::invoke)
  }
}
