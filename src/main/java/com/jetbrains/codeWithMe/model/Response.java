package com.jetbrains.codeWithMe.model;

/** The lobby server's answer to a request. */
public final class Response {
  public String payload;

  public Response() {
  }

  public Response(String payload) {
    this.payload = payload;
  }
}
