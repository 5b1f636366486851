// Stand-in for the host platform: JCEF post data.
package org.cef.network;

import java.util.Vector;

public interface CefPostData {
  void getElements(Vector<CefPostDataElement> elements);
}
