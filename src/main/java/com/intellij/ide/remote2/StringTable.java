package com.intellij.ide.remote2;

/** A product model that RemoteAppService caches by name; loadStrings() gives the obfuscator's guard flags. */
public class StringTable {
  private static final String[] FLAGS = new String[0];

  public static String[] loadStrings() {
    return FLAGS;
  }
}
