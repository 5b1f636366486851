// Stand-in for the host platform: ActionLink, a button drawn as a link that runs its listener.
package com.intellij.ui.components;

import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.border.Border;

public class ActionLink extends JButton {
  public ActionLink(Object a0, Object a1) {
    super(a0 == null ? null : a0.toString());
    setBorderPainted(false);
    setContentAreaFilled(false);
    if (a1 instanceof ActionListener) addActionListener((ActionListener)a1);
  }
  public void setBorder(Object a0) { if (a0 instanceof Border) super.setBorder((Border)a0); }
}
