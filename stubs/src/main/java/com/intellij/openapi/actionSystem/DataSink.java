// Stand-in for the host platform: where a provider puts its data; the first value given for a key stays.
package com.intellij.openapi.actionSystem;

import java.util.function.Supplier;

public interface DataSink {
  <T> void set(DataKey<T> key, T data);

  default <T> void lazy(DataKey<T> key, Supplier<? extends T> data) { set(key, data.get()); }

  default <T> void lazyNull(DataKey<T> key) {}
}
