package com.intellij.ide.remote.onboarding.session;

public class BCall {
  public static String token() { return null; }
}
