package com.intellij.ide.remote;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** Asks the user for one consent. */
public class ConsentDialog extends DialogWrapper {
  final Consent consent;

  public ConsentDialog(String name, long key, Consent consent) {
    super(null, true);
    this.consent = consent;
    setTitle(name);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JPanel();
  }
}
