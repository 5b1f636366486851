package com.intellij.ide.license.ui;

import com.intellij.ui.components.JBPanel;
import javax.swing.JPanel;

/** A licence-dialog page with an optional banner over its content; the subclass gives the content and its row count. */
public abstract class AbstractBannerPanel<T> extends JBPanel<AbstractBannerPanel<T>> {
  protected final T session;

  protected AbstractBannerPanel(long key, T session) {
    this.session = session;
  }

  protected boolean isBannerEnabled() {
    return false;
  }

  abstract JPanel createContentPanel(int high, int mid, short low);

  abstract int getRowCount(int high, int mid, short low);
}
