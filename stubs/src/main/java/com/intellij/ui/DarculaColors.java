// Stand-in for the host platform: DarculaColors.
package com.intellij.ui;

public class DarculaColors {
  public static Object RED;
}
