package com.intellij.ide.remote;

public class FieldDocumentListener {
  public FieldDocumentListener(Object a0, Object a1) { }
}
