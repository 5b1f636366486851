// Stand-in for JCEF: a browser request (URL, method, headers).
package org.cef.network;

import java.util.Map;

public class CefRequest {
  private final String url;
  private final String method;
  private final Map<String, String> headers;

  public CefRequest(String url, String method, Map<String, String> headers) {
    this.url = url;
    this.method = method;
    this.headers = headers;
  }

  public String getURL() {
    return url;
  }

  public String getMethod() {
    return method;
  }

  private CefPostData postData;

  public CefPostData getPostData() {
    return postData;
  }

  public void setPostData(CefPostData postData) {
    this.postData = postData;
  }

  public void getHeaderMap(Map<String, String> into) {
    into.putAll(headers);
  }
}
