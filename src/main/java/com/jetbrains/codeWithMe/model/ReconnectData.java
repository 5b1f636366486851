package com.jetbrains.codeWithMe.model;

/** A client connected again. */
public final class ReconnectData {
  public Transport transport;
  public String clientId;

  public ReconnectData() {
  }

  public ReconnectData(Transport transport, String clientId) {
    this.transport = transport;
    this.clientId = clientId;
  }
}
