// Stand-in for the host platform: a notification panel (a text on a coloured bar, closed by its close action),
// and the status kinds of notification panels.
package com.intellij.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditorNotificationPanel extends JPanel {
  public enum Status { Info, Success, Warning, Error, Promo }

  private final JLabel label = new JLabel();
  private Runnable closeAction;

  public EditorNotificationPanel() {
    this(null);
  }

  public EditorNotificationPanel(Color background) {
    super(new BorderLayout());
    if (background != null) setBackground(background);
    add(label, BorderLayout.CENTER);
  }

  public String getText() {
    return label.getText();
  }

  public void setText(String text) {
    label.setText(text);
  }

  public void setCloseAction(Runnable action) {
    closeAction = action;
  }

  /** Runs the close action, as the panel's close button does. */
  public void close() {
    if (closeAction != null) closeAction.run();
  }
}
