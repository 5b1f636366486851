// Stand-in for the host platform: TextIcon.
package com.intellij.ui;

public class TextIcon {
}
