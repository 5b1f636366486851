package com.intellij.ide.remote2;

import com.intellij.ide.services.ClientContext;

/** The build information of the running application, for the client context the remote service was made for. */
public class DefaultRemoteView extends AppBuildInfo {
  final ClientContext context;

  public DefaultRemoteView(long key, ClientContext context) {
    this.context = context;
  }
}
