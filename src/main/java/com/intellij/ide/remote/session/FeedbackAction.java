package com.intellij.ide.remote.session;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** A link action of the error-report support, named by its text. */
class FeedbackAction extends AbstractAction {
  final ErrorReportSupport owner;

  FeedbackAction(ErrorReportSupport owner, String text) {
    super(text);
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
  }
}
