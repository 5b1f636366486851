package com.intellij.ide.onboarding;

public class Context {
}
