package com.intellij.ide.b.n;

import com.intellij.openapi.Disposable;
import javax.swing.JPanel;

/** The content of the product dialog, for its model and dialog; disposed with the dialog. */
class IZ extends JPanel implements Disposable {
  final V model;
  final ID dialog;

  IZ(long key, V model, ID dialog) {
    this.model = model;
    this.dialog = dialog;
  }

  @Override
  public void dispose() {
  }
}
