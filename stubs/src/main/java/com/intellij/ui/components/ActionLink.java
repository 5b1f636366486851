// Stand-in for the host platform: a link-looking button that runs its action listener when clicked.
package com.intellij.ui.components;

import java.awt.event.ActionListener;
import javax.swing.Icon;
import javax.swing.JButton;

public class ActionLink extends JButton {
  public ActionLink(String text, ActionListener listener) {
    super(text);
    if (listener != null) addActionListener(listener);
  }

  public ActionLink(String text, Icon icon, int iconTextPosition) {
    super(text, icon);
    setHorizontalTextPosition(iconTextPosition);
  }
}
