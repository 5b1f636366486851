// Stand-in for the host platform: EventId.
package com.intellij.internal.statistic.eventLog.events;

public class EventId {
  public Object log() { return null; }
}
