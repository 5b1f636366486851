package com.jetbrains.codeWithMe.model;

/** A client left, reported without credentials. */
public final class ClientDisconnectData {
  public Transport transport;
  public long connectionTimeMs;
  public String disconnectReason;
  public String clientId;

  public ClientDisconnectData() {
  }

  public ClientDisconnectData(Transport transport, long connectionTimeMs, String disconnectReason, String clientId) {
    this.transport = transport;
    this.connectionTimeMs = connectionTimeMs;
    this.disconnectReason = disconnectReason;
    this.clientId = clientId;
  }
}
