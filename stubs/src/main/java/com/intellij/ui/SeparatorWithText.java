// Stand-in for the host platform: SeparatorWithText.
package com.intellij.ui;

public class SeparatorWithText {
  public Object setCaption(Object a0) { return null; }
  public void setCaptionCentered(boolean a0) { }
}
