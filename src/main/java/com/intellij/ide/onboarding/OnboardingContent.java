package com.intellij.ide.onboarding;

import com.intellij.ide.remote.session.ErrorReportSupport;
import javax.swing.JPanel;

/** The content of the onboarding dialog, with the error-report support it shows errors through. */
public class OnboardingContent extends JPanel {
  final ErrorReportSupport support;

  public OnboardingContent(long key, ErrorReportSupport support) {
    this.support = support;
  }
}
