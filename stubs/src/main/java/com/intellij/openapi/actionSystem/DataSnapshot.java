// Stand-in for the host platform: data already known when a provider is asked.
package com.intellij.openapi.actionSystem;

public interface DataSnapshot {
  <T> T get(DataKey<T> key);
}
