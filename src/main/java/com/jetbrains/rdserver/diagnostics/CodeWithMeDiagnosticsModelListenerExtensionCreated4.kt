/*
 * Answers a fingerprints request with getFingerprints(); the lifetime and Unit arguments are
 * ignored, so the reply depends only on that call.
 */
package com.jetbrains.rdserver.diagnostics

import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.rd.util.lifetime.Lifetime

internal class CodeWithMeDiagnosticsModelListenerExtensionCreated4() {
  @Suppress("UNUSED_PARAMETER")
  suspend operator fun invoke(lifetime: Lifetime, unit: Unit): FingerprintsData = getFingerprints()
}
