// Stand-in for the host platform: string helpers.
package com.intellij.openapi.util.text;

import java.util.Locale;

public class Strings {
  public static String toLowerCase(String s) {
    return s == null ? null : s.toLowerCase(Locale.ROOT);
  }
}
