// Stand-in for the host platform: told when a popup closes.
package com.intellij.openapi.ui.popup;

public interface JBPopupListener {
  default void onClosed(JBPopup popup) {}
}
