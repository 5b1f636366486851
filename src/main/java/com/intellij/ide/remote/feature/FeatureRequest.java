package com.intellij.ide.remote.feature;

/** Project type of the obfuscated code, written from its callers (ErrorReportSupport): only what they use; the rest of its work runs through the obfuscator's tables. */
public class FeatureRequest {
  final com.intellij.ide.remote.session.SessionConfig sessionConfig;
  final com.intellij.ide.remote.feature.ConsentConfig consentConfig;
  final java.util.List fields;

  public FeatureRequest(com.intellij.ide.remote.session.SessionConfig sessionConfig, com.intellij.ide.remote.feature.ConsentConfig consentConfig, int requestKeyHigh, int requestKeyMiddle, short requestKeyLow, java.util.List fields) {
    this.sessionConfig = sessionConfig;
    this.consentConfig = consentConfig;
    this.fields = fields;
  }
}
