package com.intellij.ide.b.d;

/** A handler state that can be checked on its own. */
public class IF implements com.intellij.I.U.d {
}
