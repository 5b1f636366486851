// Stand-in for the host platform: a banner drawn without its own background.
package com.intellij.ui;

public class PlainInlineBanner extends InlineBanner {
  public PlainInlineBanner(String message, EditorNotificationPanel.Status status) {
    super(message, status);
  }
}
