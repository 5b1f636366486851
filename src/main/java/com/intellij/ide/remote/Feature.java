package com.intellij.ide.remote;

/** A feature of a client session (editor, configuration, ...). */
public interface Feature {
}
