package com.intellij.ide.onboarding;

import com.intellij.ide.remote.session.ActionHandle;
import javax.swing.JPanel;

/** The toolbar at the bottom of the configuration dialog, for its action handle. */
public class ToolbarPanel extends JPanel {
  final ActionHandle handle;

  public ToolbarPanel(int high, int mid, short low, ActionHandle handle) {
    this.handle = handle;
  }
}
