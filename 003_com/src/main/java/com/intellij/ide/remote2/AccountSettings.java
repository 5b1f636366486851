package com.intellij.ide.remote2;

public class AccountSettings {
  public AccountSettings(Object a0, int a1, int a2, short a3) { }
}
