package com.intellij.ide.onboarding.I;

import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;

/** A banner shown on an onboarding page. */
class d extends InlineBanner {
  final Z<?> page;

  d(Z<?> page, String html, EditorNotificationPanel.Status status) {
    super(html, status);
    this.page = page;
  }
}
