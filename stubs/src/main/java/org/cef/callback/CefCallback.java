// Stand-in for the host platform: JCEF callback.
package org.cef.callback;

public interface CefCallback {
  void Continue();

  void cancel();
}
