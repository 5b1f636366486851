// Stand-in for the host platform: computable.
package com.intellij.openapi.util;

public interface Computable<T> {
  T compute();
}
