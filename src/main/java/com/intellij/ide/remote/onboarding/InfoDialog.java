package com.intellij.ide.remote.onboarding;

import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;
import javax.swing.JLabel;

/** A dialog that shows one message. */
public class InfoDialog extends DialogWrapper {
  final String message;

  public InfoDialog(long key, String message) {
    super(null, true);
    this.message = message;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(message);
  }
}
