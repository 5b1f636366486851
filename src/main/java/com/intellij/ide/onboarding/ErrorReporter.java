package com.intellij.ide.onboarding;

import com.intellij.ide.activation.impl.RemoteConfig;
import com.intellij.ide.services.onboarding.UrlProvider;

/** Reports errors of the remote application service, with the pages of its configuration. */
public class ErrorReporter implements UrlProvider {
  final RemoteConfig config;

  public ErrorReporter(RemoteConfig config, long key) {
    this.config = config;
  }
}
