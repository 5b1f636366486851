package com.intellij.ide.remote;

import java.awt.event.KeyAdapter;
import javax.swing.JTextField;

/** Watches the keys typed into the name field of the consent panel. */
class FieldKeyListener extends KeyAdapter {
  final ConsentPanel panel;
  final JTextField field;

  FieldKeyListener(ConsentPanel panel, JTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
