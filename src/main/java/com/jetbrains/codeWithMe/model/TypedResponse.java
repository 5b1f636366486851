package com.jetbrains.codeWithMe.model;

/** The answer to a typed request. */
public final class TypedResponse {
  public String type;
  public String payload;

  public TypedResponse() {
  }

  public TypedResponse(String type, String payload) {
    this.type = type;
    this.payload = payload;
  }
}
