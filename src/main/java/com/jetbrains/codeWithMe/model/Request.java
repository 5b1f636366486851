package com.jetbrains.codeWithMe.model;

/** A request to the lobby server: its kind and JSON payload. */
public final class Request {
  public String kind;
  public String payload;

  public Request() {
  }

  public Request(String kind, String payload) {
    this.kind = kind;
    this.payload = payload;
  }
}
