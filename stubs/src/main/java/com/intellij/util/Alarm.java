// Stand-in for the host platform: Alarm.
package com.intellij.util;

public class Alarm {
  public Alarm(Object a0) { }
  public Object addRequest(Object a0) { return null; }
}
