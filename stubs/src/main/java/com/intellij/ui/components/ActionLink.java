// Stand-in for the host platform: ActionLink.
package com.intellij.ui.components;

public class ActionLink {
  public ActionLink(Object a0, Object a1) { }
  public void setAlignmentX(float a0) { }
  public void setAlignmentY(float a0) { }
  public void setBorder(Object a0) { }
  public void setVisible(boolean a0) { }
}
