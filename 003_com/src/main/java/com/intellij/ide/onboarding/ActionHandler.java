package com.intellij.ide.onboarding;

public interface ActionHandler {
}
