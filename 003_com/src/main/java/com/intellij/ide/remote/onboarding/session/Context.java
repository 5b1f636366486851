package com.intellij.ide.remote.onboarding.session;

public class Context {
}
