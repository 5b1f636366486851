package com.jetbrains.codeWithMe.model;

import com.jetbrains.rd.util.reactive.Property;

/** What is known of a user while the session runs: whether the user is connected. */
public final class RdUserProperties {
  private final Property<Boolean> connected = new Property<>(true);

  public Property<Boolean> getConnected() {
    return connected;
  }
}
