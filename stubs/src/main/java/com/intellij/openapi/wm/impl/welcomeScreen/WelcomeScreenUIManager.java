// Stand-in for the host platform: colours of the welcome screen.
package com.intellij.openapi.wm.impl.welcomeScreen;

import java.awt.Color;

public class WelcomeScreenUIManager {
  public static Color getMainAssociatedComponentBackground() {
    return new Color(0xF7F8FA);
  }
}
