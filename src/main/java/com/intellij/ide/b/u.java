package com.intellij.ide.b;

/** A handler that is told when it becomes an item's current handler. */
public interface u<T> extends f<T> {
}
