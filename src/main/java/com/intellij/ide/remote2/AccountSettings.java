package com.intellij.ide.remote2;

/** The account connection settings of the remote application service, over its transport. */
public class AccountSettings {
  final RemoteTransport transport;

  public AccountSettings(RemoteTransport transport, int connectorHigh, int connectorMid, short connectorLow) {
    this.transport = transport;
  }
}
