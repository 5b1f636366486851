package com.intellij.ide.license.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Project type of the obfuscated code, written from its caller (LicenseServerPanel): watches the server address field of the
 * licence-server page and hands every edit to the page ({@code notifyListener}, which tells the page's licence action), with
 * key 0: this listener's own key is not in the checkout.
 */
class ServerFieldListener implements DocumentListener {
  final LicenseServerPanel page;

  ServerFieldListener(LicenseServerPanel page) {
    this.page = page;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    page.notifyListener(0, 0, (short) 0);
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    page.notifyListener(0, 0, (short) 0);
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    page.notifyListener(0, 0, (short) 0);
  }
}
