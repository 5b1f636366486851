package com.intellij.ide.license.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Project type of the obfuscated code, written from its caller (LicenseServerPanel): watches the server address field of the licence-server page. */
class ServerFieldListener implements DocumentListener {
  final Attributes<?> page;

  ServerFieldListener(Attributes<?> page) {
    this.page = page;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
  }
}
