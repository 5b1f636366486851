package com.intellij.ide.remote;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Watches the text of the name field of the consent panel. */
class FieldDocumentListener implements DocumentListener {
  final ConsentPanel panel;
  final JTextField field;

  FieldDocumentListener(ConsentPanel panel, JTextField field) {
    this.panel = panel;
    this.field = field;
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
