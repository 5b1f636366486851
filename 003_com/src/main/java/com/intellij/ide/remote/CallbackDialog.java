package com.intellij.ide.remote;

public class CallbackDialog {
  public CallbackDialog(Object a0, Object a1, Object a2, long a3) { }
}
