package com.intellij.ide.b;

/** A handler of an item. */
public interface f<T> {
}
