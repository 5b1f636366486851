package com.intellij.ide.remote2;

/** Project type of the obfuscated code, written from its callers (JsonWalker): only what they use; the rest of its work runs through the obfuscator's tables. */
public class JsonHandler {
}
