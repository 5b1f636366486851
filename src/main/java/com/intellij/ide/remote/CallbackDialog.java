package com.intellij.ide.remote;

import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** A session dialog that reports its answer to a callback. */
public class CallbackDialog extends DialogWrapper {
  final Component2 component;
  final Callback callback;

  public CallbackDialog(Component2 component, Callback callback, String name, long key) {
    super(null, true);
    this.component = component;
    this.callback = callback;
    setTitle(name);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JPanel();
  }
}
