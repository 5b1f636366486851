package com.intellij.ide.b.d;

/** The confirmation asked before a handler is applied to an item; answered through the obfuscator's tables. */
public class y {
}
