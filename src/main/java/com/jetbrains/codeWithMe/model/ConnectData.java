package com.jetbrains.codeWithMe.model;

/** A client connected to a session. */
public final class ConnectData {
  public String userId;
  public String token;
  public Transport transport;
  public String clientId;
  public UserInfo connectedClientMoniker;
  public UserInfo connectedUserSubject;

  public ConnectData() {
  }

  public ConnectData(String userId, String token, Transport transport, String clientId, UserInfo connectedClientMoniker, UserInfo connectedUserSubject) {
    this.userId = userId;
    this.token = token;
    this.transport = transport;
    this.clientId = clientId;
    this.connectedClientMoniker = connectedClientMoniker;
    this.connectedUserSubject = connectedUserSubject;
  }
}
