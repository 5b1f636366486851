// Stand-in for the host platform: GroupHeaderSeparator.
package com.intellij.ui;

public class GroupHeaderSeparator {
  public void setCaption(Object a0) { }
  public void setCaptionCentered(boolean a0) { }
  public void setHideLine(boolean a0) { }
  public GroupHeaderSeparator(Object a0) { }
}
