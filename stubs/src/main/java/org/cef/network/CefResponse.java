// Stand-in for the host platform: JCEF response.
package org.cef.network;

public interface CefResponse {
  void setHeaderByName(String name, String value, boolean overwrite);

  int getStatus();

  void setStatus(int status);

  String getMimeType();

  void setMimeType(String mimeType);
}
