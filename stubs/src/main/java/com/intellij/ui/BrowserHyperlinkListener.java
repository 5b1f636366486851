// Stand-in for the host platform: BrowserHyperlinkListener.
package com.intellij.ui;

public class BrowserHyperlinkListener {
  public static Object INSTANCE;
}
