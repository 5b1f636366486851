package com.intellij.ide.services;

/** A stored asset was asked for and is not there. */
public class AssetNotFoundException extends Exception {
  public AssetNotFoundException(String message) {
    super(message);
  }
}
