/*
 * Answers a log-file request for a project by delegating to getLogsFromBackend with the project id
 * and the client session captured at construction; the lifetime is ignored.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.lifetime.Lifetime

internal class CodeWithMeDiagnosticsModelListenerExtensionCreated3(
  private val session: ClientAppSession
) {
  @Suppress("UNUSED_PARAMETER")
  suspend operator fun invoke(lifetime: Lifetime, projectId: RdProjectId): LogFileData = getLogsFromBackend(projectId, session)
}
