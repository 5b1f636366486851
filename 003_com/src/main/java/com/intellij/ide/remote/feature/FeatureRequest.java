package com.intellij.ide.remote.feature;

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
