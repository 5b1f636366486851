package com.jetbrains.codeWithMe.model;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/** The JSON form of the lobby server's messages. */
public final class Serialization {
  private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

  private Serialization() {
  }

  public static ObjectMapper mapper() {
    return MAPPER;
  }
}
