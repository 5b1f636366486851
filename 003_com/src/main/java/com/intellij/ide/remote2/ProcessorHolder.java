package com.intellij.ide.remote2;

public class ProcessorHolder {
  public static String[] stringTable() { return null; }
}
