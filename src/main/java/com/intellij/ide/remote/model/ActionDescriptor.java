package com.intellij.ide.remote.model;

/** Project type of the obfuscated code, written from its callers (NotificationBridge): only what they use; the rest of its work runs through the obfuscator's tables. */
public class ActionDescriptor {
}
