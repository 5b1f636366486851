// Stand-in for the host platform: shows banners over a component.
package com.intellij.ui;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class NotificationsOverlay {
  public final List<JComponent> notifications = new CopyOnWriteArrayList<>();

  public JComponent wrapComponent(JComponent component) {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(component, BorderLayout.CENTER);
    return panel;
  }

  public void addNotification(JComponent notification) {
    notifications.add(notification);
  }

  public void removeNotification(JComponent notification) {
    notifications.remove(notification);
  }

  public void clearNotifications() {
    notifications.clear();
  }
}
