// Stand-in for the host platform: ColorUtil.
package com.intellij.ui;

public class ColorUtil {
}
