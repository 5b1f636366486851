// Stand-in for the host platform: JDOMUtil.
package com.intellij.openapi.util;

public class JDOMUtil {
  public static org.jdom.Element load(Object a0) { return null; }
}
