package com.jetbrains.codeWithMe.model;

/** A token given in exchange for a one-time token. */
public final class OneTimeToken {
  public String token;

  public OneTimeToken() {
  }

  public OneTimeToken(String token) {
    this.token = token;
  }
}
