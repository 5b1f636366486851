package com.intellij.ide.license;

/** Project type of the obfuscated code, written from its callers (ItemListPanel): only what they use; the rest of its work runs through the obfuscator's tables. */
public class FlowToken {
}
