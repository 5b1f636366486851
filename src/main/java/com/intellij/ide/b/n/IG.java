package com.intellij.ide.b.n;

/** Sends a session message one way; the work runs through the obfuscator's tables. */
class IG {
}
