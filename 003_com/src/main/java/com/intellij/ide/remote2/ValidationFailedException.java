package com.intellij.ide.remote2;

public class ValidationFailedException {
  public ValidationFailedException(Object a0) { }
}
