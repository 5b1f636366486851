// Stand-in for the host platform: WelcomeScreenUIManager.
package com.intellij.openapi.wm.impl.welcomeScreen;

public class WelcomeScreenUIManager {
  public static Object getMainAssociatedComponentBackground() { return null; }
}
