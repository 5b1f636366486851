package com.intellij.ide.remote.onboarding.session;

public interface ActionHandle {
}
