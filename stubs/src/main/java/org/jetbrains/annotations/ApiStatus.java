// Stand-in for the annotations library: the status of an API (internal).
package org.jetbrains.annotations;

public final class ApiStatus {
  private ApiStatus() {
  }

  public @interface Internal {
  }
}
