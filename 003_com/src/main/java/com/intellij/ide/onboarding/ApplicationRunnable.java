package com.intellij.ide.onboarding;

public interface ApplicationRunnable {
}
