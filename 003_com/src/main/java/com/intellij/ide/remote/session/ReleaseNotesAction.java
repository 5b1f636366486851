package com.intellij.ide.remote.session;

public class ReleaseNotesAction {
  public ReleaseNotesAction(Object a0, Object a1) { }
}
