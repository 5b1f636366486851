package com.intellij.ide.remote;

import com.intellij.openapi.ui.DialogWrapper;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Cancels the dialog when its window is closed. */
public class DialogWindowListener extends WindowAdapter {
  final DialogWrapper dialog;

  public DialogWindowListener(DialogWrapper dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    dialog.doCancelAction(e);
  }
}
