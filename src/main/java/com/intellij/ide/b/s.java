package com.intellij.ide.b;

/** A product descriptor of the licensing layer. */
public class s {
}
