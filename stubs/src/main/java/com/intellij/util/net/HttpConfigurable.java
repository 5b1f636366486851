// Stand-in for the host platform: the proxy settings page; asking to edit it is recorded (no settings UI here).
package com.intellij.util.net;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JComponent;

public class HttpConfigurable {
  public static final List<JComponent> editRequests = new CopyOnWriteArrayList<>();

  public static boolean editConfigurable(JComponent parent) {
    editRequests.add(parent);
    return false;
  }
}
