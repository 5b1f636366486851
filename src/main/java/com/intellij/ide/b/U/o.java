package com.intellij.ide.b.U;

/** A plug-in descriptor of the licensing layer. */
public class o {
}
