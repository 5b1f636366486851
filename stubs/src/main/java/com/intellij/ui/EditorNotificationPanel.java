// Stand-in for the host platform: the status kinds of notification panels.
package com.intellij.ui;

public class EditorNotificationPanel {
  public enum Status { Info, Success, Warning, Error, Promo }
}
