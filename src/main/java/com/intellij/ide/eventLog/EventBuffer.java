package com.intellij.ide.eventLog;

/** The buffer of events held back by the event log proxy. */
public class EventBuffer {
  final EventLogProxy owner;

  public EventBuffer(EventLogProxy owner, int high, int mid, short low) {
    this.owner = owner;
  }
}
