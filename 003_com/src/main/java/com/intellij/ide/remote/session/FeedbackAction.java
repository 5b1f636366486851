package com.intellij.ide.remote.session;

public class FeedbackAction {
  public FeedbackAction(Object a0, Object a1) { }
}
