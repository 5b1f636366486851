package com.jetbrains.codeWithMe.model;

import java.util.Objects;

/** The id of a user of a shared session: the value of the user's client id. */
public final class RdUserId {
  private final String clientIdValue;

  public RdUserId(String clientIdValue) {
    this.clientIdValue = clientIdValue;
  }

  public String getClientIdValue() {
    return clientIdValue;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof RdUserId && Objects.equals(clientIdValue, ((RdUserId)o).clientIdValue);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(clientIdValue);
  }

  @Override
  public String toString() {
    return clientIdValue;
  }
}
