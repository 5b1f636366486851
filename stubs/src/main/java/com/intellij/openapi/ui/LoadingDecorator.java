// Stand-in for the host platform: shows a component, or a loading text over it while loading.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class LoadingDecorator {
  private final JPanel panel = new JPanel(new BorderLayout());
  private String loadingText = "";
  private boolean loading;

  public LoadingDecorator(JComponent content, Disposable parent, int startDelayMs) {
    panel.add(content, BorderLayout.CENTER);
  }

  public JComponent getComponent() {
    return panel;
  }

  public void setLoadingText(String text) {
    loadingText = text;
  }

  public void startLoading(boolean takeSnapshot) {
    loading = true;
  }

  public void stopLoading() {
    loading = false;
  }

  public boolean isLoading() {
    return loading;
  }
}
