package com.intellij.ide.remote;

public class DialogWindowListener {
  public DialogWindowListener(Object a0) { }
}
