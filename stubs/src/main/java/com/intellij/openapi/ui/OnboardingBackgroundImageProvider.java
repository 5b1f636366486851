// Stand-in for the host platform: background images of onboarding dialogs (none here).
package com.intellij.openapi.ui;

import java.awt.Image;

public class OnboardingBackgroundImageProvider {
  private static final OnboardingBackgroundImageProvider INSTANCE = new OnboardingBackgroundImageProvider();

  public static OnboardingBackgroundImageProvider getInstance() {
    return INSTANCE;
  }

  public Image getImage(boolean dark) {
    return null;
  }

  public boolean hasBackgroundImage(Object dialog) {
    return false;
  }

  public void setBackgroundImageToDialog(Object dialog, Image image) {
  }
}
