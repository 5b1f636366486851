// Stand-in for the host platform: a status bar widget with its own component.
package com.intellij.openapi.wm;

import javax.swing.JComponent;

public interface CustomStatusBarWidget extends StatusBarWidget {
  JComponent getComponent();
}
