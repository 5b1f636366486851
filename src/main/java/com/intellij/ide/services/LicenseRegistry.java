package com.intellij.ide.services;

/** Project type of the obfuscated code, written from its callers (OuterHost): only what they use; the rest of its work runs through the obfuscator's tables. */
public class LicenseRegistry {
}
