package com.intellij.ide.remote.onboarding;

/** Project type of the obfuscated code, written from its callers (RemoteModelImpl): only what they use; the rest of its work runs through the obfuscator's tables. */
public class SessionDescriptor {
}
