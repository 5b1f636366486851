package com.intellij.ide.remote2;

public class JsonFormatException {
  public JsonFormatException(Object a0) { }
}
