package com.jetbrains.thinclient.connection

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.connection.client.lifecycle.ClientLifecycle

/** Ends the client's session when the licence is refused. */
object LicenseFailureHandler {
  private val LOG = Logger.getInstance(LicenseFailureHandler::class.java)

  fun onLicenseRejected() {
    LOG.warn("licence refused: the session ends")
    ClientLifecycle.getInstance().currentSession().complete("licence refused")
  }
}
