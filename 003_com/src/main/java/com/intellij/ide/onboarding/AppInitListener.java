package com.intellij.ide.onboarding;

public class AppInitListener {
  public AppInitListener(Object a0) { }
}
