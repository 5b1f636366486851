// Stand-in for the host platform: a popup.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;
import javax.swing.JComponent;

public interface JBPopup extends Disposable {
  JComponent getContent();

  String getTitleText();

  void cancel();

  boolean isDisposed();
}
