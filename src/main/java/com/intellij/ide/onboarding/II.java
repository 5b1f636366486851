package com.intellij.ide.onboarding;

/** Project type of the obfuscated code, written from its callers (bN): only what they use; the rest of its work runs through the obfuscator's tables. */
public class II {
}
