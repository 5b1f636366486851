// Stand-in for the host platform: the plain data context a provider fills (sink) and reads (snapshot).
package com.intellij.openapi.actionSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class DataMap implements DataSink, DataSnapshot, DataContext {
  private final Map<DataKey<?>, Supplier<?>> values = new HashMap<>();

  @Override public <T> void set(DataKey<T> key, T data) { if (data != null) values.putIfAbsent(key, () -> data); }

  @Override public <T> void lazy(DataKey<T> key, Supplier<? extends T> data) { values.putIfAbsent(key, data); }

  @Override public <T> void lazyNull(DataKey<T> key) { values.putIfAbsent(key, () -> null); }

  @SuppressWarnings("unchecked")
  @Override public <T> T get(DataKey<T> key) {
    Supplier<?> s = values.get(key);
    return s == null ? null : (T)s.get();
  }

  @Override public <T> T getData(DataKey<T> key) { return get(key); }

  @Override public Object getData(String dataId) {
    for (Map.Entry<DataKey<?>, Supplier<?>> e : values.entrySet()) {
      if (e.getKey().getName().equals(dataId)) return e.getValue().get();
    }
    return null;
  }
}
