package com.jetbrains.codeWithMe.model;

/** A client left a session. */
public final class DisconnectData {
  public String userId;
  public String token;
  public Transport transport;
  public long connectionTimeMs;
  public String disconnectReason;
  public String clientId;
  public UserInfo disconnectedClientMoniker;
  public UserInfo disconnectedUserSubject;

  public DisconnectData() {
  }

  public DisconnectData(String userId, String token, Transport transport, long connectionTimeMs, String disconnectReason, String clientId, UserInfo disconnectedClientMoniker, UserInfo disconnectedUserSubject) {
    this.userId = userId;
    this.token = token;
    this.transport = transport;
    this.connectionTimeMs = connectionTimeMs;
    this.disconnectReason = disconnectReason;
    this.clientId = clientId;
    this.disconnectedClientMoniker = disconnectedClientMoniker;
    this.disconnectedUserSubject = disconnectedUserSubject;
  }
}
