package com.intellij.ide.remote.component;

/** Project type of the obfuscated code, written from its callers (SubscriptionTipsController): only what they use; the rest of its work runs through the obfuscator's tables. */
public class Component {
}
