package com.jetbrains.codeWithMe.model;

/** A user as the lobby server knows it: the user's moniker or subject. */
public final class UserInfo {
  public String value;

  public UserInfo() {
  }

  public UserInfo(String value) {
    this.value = value;
  }
}
