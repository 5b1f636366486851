package com.intellij.ide.remote.onboarding;

public class SessionDescriptor {
}
