package com.intellij.ide.remote.onboarding;

public interface ActionHandler {
}
