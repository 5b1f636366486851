package com.intellij.ide.remote.onboarding;

/** Obfuscator guard context read by Lease. */
final class ClientContext {
  private static final String CONTEXT = "";

  private ClientContext() {
  }

  static String current() {
    return CONTEXT;
  }
}
