package com.intellij.ide.onboarding;

public class DialogSection {
  public static String flowMarker() { return null; }
}
