package com.intellij.ide.services;

public class AssetNotFoundException {
  public Object getMessage() { return null; }
}
