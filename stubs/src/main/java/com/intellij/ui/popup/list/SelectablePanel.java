// Stand-in for the host platform: SelectablePanel.
package com.intellij.ui.popup.list;

public class SelectablePanel {
  public static com.intellij.ui.popup.list.SelectablePanel wrap(Object a0) { return null; }
  public void setOpaque(boolean a0) { }
  public void setSelectionInsets(Object a0) { }
}
