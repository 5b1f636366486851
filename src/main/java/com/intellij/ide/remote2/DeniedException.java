package com.intellij.ide.remote2;

/** An entry was refused. */
public class DeniedException extends RuntimeException {
}
