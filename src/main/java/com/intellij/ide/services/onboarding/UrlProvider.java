package com.intellij.ide.services.onboarding;

/** Gives the host-state reporter the pages it links to. */
public interface UrlProvider {
}
