// Stand-in for the host platform: HttpConfigurable.
package com.intellij.util.net;

public class HttpConfigurable {
  public static void editConfigurable(Object a0) { }
}
