package com.intellij.ide.remote.feature;

/** Project type of the obfuscated code, written from its callers (ErrorReportSupport): only what they use; the rest of its work runs through the obfuscator's tables. */
public class ClientContext {
}
