package com.intellij.ide.remote2;

import com.intellij.ide.onboarding.ErrorReporter;
import com.intellij.ide.services.onboarding.OuterHost;

/** The host-state reporter of the remote application service: it reports through the service's error reporter. */
public class RemoteBridge extends OuterHost {
  final RemoteAppService service;

  public RemoteBridge(RemoteAppService service, ErrorReporter reporter) {
    super(reporter, 0L);
    this.service = service;
  }
}
