package com.intellij.ide.remote.session;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

/** A role a guest can take in a session: its name, description and what taking it does. */
public class RoleItem {
  private final String name;
  private final String description;
  private final Supplier<? extends CompletionStage<?>> activation;

  public RoleItem(String name, String description, Supplier<? extends CompletionStage<?>> activation) {
    this.name = name;
    this.description = description;
    this.activation = activation;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public CompletionStage<?> activate() {
    return activation.get();
  }
}
