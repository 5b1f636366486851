// Stand-in for the host platform: JCEF request.
package org.cef.network;

import java.util.Map;

public interface CefRequest {
  String getUrl();

  String getMethod();

  void getHeaderMap(Map<String, String> headerMap);

  CefPostData getPostData();
}
