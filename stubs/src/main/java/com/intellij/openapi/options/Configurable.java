// Stand-in for the host platform: a settings page, and the kinds of pages.
package com.intellij.openapi.options;

import java.awt.Component;
import javax.swing.JComponent;

public interface Configurable extends UnnamedConfigurable {
  String getDisplayName();

  interface TopComponentController {
    void setLeftComponent(JComponent component);

    void showProgress(boolean start);

    default void showProject(boolean show) {}
  }

  interface TopComponentProvider {
    default boolean isAvailable() { return true; }

    Component getCenterComponent(TopComponentController controller);
  }

  /** A page that is application- or project-level depending on its content. */
  interface VariableProjectAppLevel {
    boolean isProjectLevel();
  }

  /** A page that scrolls by itself. */
  interface NoScroll {
  }

  /** A page without margins. */
  interface NoMargin {
  }
}
