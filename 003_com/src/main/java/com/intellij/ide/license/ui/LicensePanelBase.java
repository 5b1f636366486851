package com.intellij.ide.license.ui;

public class LicensePanelBase<T> {
  void refresh(long policy) { }
}
