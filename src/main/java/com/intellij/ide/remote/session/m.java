package com.intellij.ide.remote.session;

/** Project type of the obfuscated code, written from its callers (Z): only what they use; the rest of its work runs through the obfuscator's tables. */
public class m {
}
