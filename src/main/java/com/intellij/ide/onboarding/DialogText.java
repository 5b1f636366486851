package com.intellij.ide.onboarding;

/** Obfuscator guard text read by the onboarding dialogs. */
final class DialogText {
  private static final String TEXT = "";

  private DialogText() {
  }

  static String text() {
    return TEXT;
  }

  static String getText() {
    return TEXT;
  }
}
