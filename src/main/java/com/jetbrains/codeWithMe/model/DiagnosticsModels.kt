package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.RdProjectId

// A log archive sent to the client: file name and zipped bytes.
class LogFileData(val fileName: String, val content: ByteArray)

// Fingerprints the backend reports to the client.
class FingerprintsData(val fingerprints: List<String>)

// A client's diagnostics requests to the backend: the backend's logs for a project, and its fingerprints.
class CodeWithMeDiagnosticsModel {
  val getLogsFromBackend = RdCall<RdProjectId, LogFileData>()
  val getFingerprints = RdCall<Unit, FingerprintsData>()
}

val IProtocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = getOrCreateExtension(CodeWithMeDiagnosticsModel::class.java) { CodeWithMeDiagnosticsModel() }
