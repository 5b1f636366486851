// Stand-in for JCEF: a response under construction.
package org.cef.network;

import java.util.HashMap;
import java.util.Map;
import org.cef.handler.CefLoadHandler;

public class CefResponse {
  private CefLoadHandler.ErrorCode error;
  private int status;
  private String statusText;
  private String mimeType;
  private final Map<String, String> headers = new HashMap<>();

  public CefLoadHandler.ErrorCode getError() { return error; }
  public void setError(CefLoadHandler.ErrorCode error) { this.error = error; }
  public int getStatus() { return status; }
  public void setStatus(int status) { this.status = status; }
  public String getStatusText() { return statusText; }
  public void setStatusText(String statusText) { this.statusText = statusText; }
  public String getMimeType() { return mimeType; }
  public void setMimeType(String mimeType) { this.mimeType = mimeType; }
  public void setHeaderMap(Map<String, String> headers) { this.headers.clear(); this.headers.putAll(headers); }
  public void getHeaderMap(Map<String, String> into) { into.putAll(headers); }
  public void setHeaderByName(String name, String value, boolean overwrite) { if (overwrite || !headers.containsKey(name)) headers.put(name, value); }
  public String getHeaderByName(String name) { return headers.get(name); }
}
