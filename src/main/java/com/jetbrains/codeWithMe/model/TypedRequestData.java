package com.jetbrains.codeWithMe.model;

/** A request of a named type. */
public final class TypedRequestData {
  public String type;
  public String payload;

  public TypedRequestData() {
  }

  public TypedRequestData(String type, String payload) {
    this.type = type;
    this.payload = payload;
  }
}
