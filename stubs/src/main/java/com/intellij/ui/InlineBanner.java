// Stand-in for the host platform: a banner with a message, actions and a close action.
package com.intellij.ui;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InlineBanner extends JPanel {
  public final Map<String, Runnable> actions = new LinkedHashMap<>();
  public final EditorNotificationPanel.Status status;
  public Runnable closeAction;

  public InlineBanner(String message, EditorNotificationPanel.Status status) {
    this.status = status;
    add(new JLabel(message));
  }

  public InlineBanner addAction(String name, Runnable action) {
    actions.put(name, action);
    return this;
  }

  public InlineBanner setCloseAction(Runnable action) {
    closeAction = action;
    return this;
  }
}
