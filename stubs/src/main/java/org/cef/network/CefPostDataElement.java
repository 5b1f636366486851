// Stand-in for the host platform: JCEF post data element.
package org.cef.network;

public interface CefPostDataElement {
  int getBytesCount();

  int getBytes(int size, byte[] bytes);
}
