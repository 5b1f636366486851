// Stand-in for the host platform: told about widgets added to, updated in and removed from a status bar.
package com.intellij.openapi.wm;

public interface StatusBarListener {
  default void widgetAdded(StatusBarWidget widget, String anchor) {}

  default void widgetUpdated(String id) {}

  default void widgetRemoved(String id) {}
}
