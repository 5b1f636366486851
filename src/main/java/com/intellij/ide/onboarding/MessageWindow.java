package com.intellij.ide.onboarding;

import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;
import javax.swing.JLabel;

/** A message window titled with the product name. */
public class MessageWindow extends DialogWrapper {
  final String productTitle;

  public MessageWindow(long messageKey, String productTitle) {
    super(null, true);
    this.productTitle = productTitle;
    setTitle(productTitle);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(productTitle);
  }
}
