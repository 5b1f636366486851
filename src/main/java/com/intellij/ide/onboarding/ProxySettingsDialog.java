package com.intellij.ide.onboarding;

import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** The proxy settings dialog of the onboarding flow. */
public class ProxySettingsDialog extends DialogWrapper {
  final ClientSession2 session;

  public ProxySettingsDialog(long key, ClientSession2 session) {
    super(null, true);
    this.session = session;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JPanel();
  }
}
