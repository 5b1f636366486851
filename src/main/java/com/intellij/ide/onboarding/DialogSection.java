package com.intellij.ide.onboarding;

/** Obfuscator guard read by RemoteDialogs; none is set. */
public final class DialogSection {
  private DialogSection() {
  }

  public static String flowMarker() {
    return null;
  }
}
