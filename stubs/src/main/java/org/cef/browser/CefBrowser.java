// Stand-in for the host platform: JCEF browser.
package org.cef.browser;

public interface CefBrowser {
  int getIdentifier();
}
