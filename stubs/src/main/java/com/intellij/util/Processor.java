// Stand-in for the host platform: processor.
package com.intellij.util;

public interface Processor<T> {
  boolean process(T t);
}
