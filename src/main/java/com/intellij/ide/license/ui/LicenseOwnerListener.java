package com.intellij.ide.license.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import com.intellij.util.ui.JBEmptyBorder;

/** Shows the separators above and below a licence list only while its scroll bar is shown. */
class LicenseOwnerListener extends ComponentAdapter {
  final LicenseItemPanel panel;
  final JSeparator top;
  final JSeparator bottom;
  final JScrollPane scrollPane;
  final JBEmptyBorder border;
  final JComponent content;

  LicenseOwnerListener(LicenseItemPanel panel, JSeparator top, JSeparator bottom, JScrollPane scrollPane, JBEmptyBorder border,
                       JComponent content) {
    this.panel = panel;
    this.top = top;
    this.bottom = bottom;
    this.scrollPane = scrollPane;
    this.border = border;
    this.content = content;
  }

  @Override
  public void componentShown(ComponentEvent e) {
    top.setVisible(true);
    bottom.setVisible(true);
  }

  @Override
  public void componentHidden(ComponentEvent e) {
    top.setVisible(false);
    bottom.setVisible(false);
  }
}
