// Stand-in for the host platform: AnimatedIcon.
package com.intellij.ui;

public class AnimatedIcon {
  public static Object Default;
}
