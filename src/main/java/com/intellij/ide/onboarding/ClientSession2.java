package com.intellij.ide.onboarding;

/** Project type of the obfuscated code, written from its callers (ConfigDialog, ErrorReportSupport, ItemListPanel, Lease and others): only what they use; the rest of its work runs through the obfuscator's tables. */
public class ClientSession2 {
}
