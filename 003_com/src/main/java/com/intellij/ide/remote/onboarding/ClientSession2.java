package com.intellij.ide.remote.onboarding;

public class ClientSession2 {
}
