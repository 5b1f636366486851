// Stand-in for the host platform: EventId3.
package com.intellij.internal.statistic.eventLog.events;

public class EventId3 {
  public Object log(boolean a0, boolean a1, boolean a2) { return null; }
}
