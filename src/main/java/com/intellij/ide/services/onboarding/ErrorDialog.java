package com.intellij.ide.services.onboarding;

import com.intellij.openapi.ui.DialogWrapper;
import java.awt.Component;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/** The error dialog of the host-state reporter: a message with a choice of buttons; the exit code is the chosen button. */
public class ErrorDialog extends DialogWrapper {
  final Component parent;
  final String message;
  final String[] options;
  final int defaultOption;
  final Icon icon;

  public ErrorDialog(long key, Component parent, String message, String title, String[] options, int defaultOption, Icon icon) {
    super(null, true);
    this.parent = parent;
    this.message = message;
    this.options = options;
    this.defaultOption = defaultOption;
    this.icon = icon;
    setTitle(title);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(message, icon, JLabel.LEADING);
  }
}
