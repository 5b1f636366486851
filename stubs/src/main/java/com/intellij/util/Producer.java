// Stand-in for the host platform: something that produces a value.
package com.intellij.util;

@FunctionalInterface
public interface Producer<T> {
  T produce();
}
