package com.intellij.ide.remote.onboarding.session;

/** Obfuscator guard read by RemoteModelImpl; none is set. */
public final class BCall {
  private BCall() {
  }

  public static String token() {
    return null;
  }
}
