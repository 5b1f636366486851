package com.intellij.ide.remote.session;

public class BaseController {
  public BaseController(int a0, Object a1, int a2, Object a3, Object a4, short a5, Object a6) { }
}
