package com.jetbrains.codeWithMe.model;

/** The credentials of a client at the lobby server. */
public final class TokenCredentials {
  public String userId;
  public String token;

  public TokenCredentials() {
  }

  public TokenCredentials(String userId, String token) {
    this.userId = userId;
    this.token = token;
  }
}
