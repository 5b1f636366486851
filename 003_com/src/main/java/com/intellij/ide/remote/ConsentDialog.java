package com.intellij.ide.remote;

public class ConsentDialog {
  public ConsentDialog(Object a0, long a1, Object a2) { }
}
