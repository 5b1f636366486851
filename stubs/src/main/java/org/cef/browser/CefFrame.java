// Stand-in for the host platform: JCEF frame.
package org.cef.browser;

public interface CefFrame {
  String getIdentifier();

  String getName();

  boolean isMain();
}
