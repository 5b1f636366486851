package com.intellij.ide.remote.session;

/** The model of an onboarding page: it sends error and info messages. */
public class v {
}
