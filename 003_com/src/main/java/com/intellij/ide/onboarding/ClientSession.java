package com.intellij.ide.onboarding;

public class ClientSession {
}
