package com.intellij.ide.services.onboarding;

public class UrlProvider {
}
