// Stand-in for the host platform: JBEmptyBorder.
package com.intellij.util.ui;

public class JBEmptyBorder {
}
