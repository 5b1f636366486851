package com.intellij.ide.eventLog;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** One pending dialog event: its binding result, context, data and input event, owned by the event log proxy. */
public class EventRecord {
  final EventLogProxy owner;
  final BindingResult result;
  final EventContext context;
  final String data;
  final FusInputEvent event;

  public EventRecord(EventLogProxy owner, int high, int mid, BindingResult result, short low, EventContext context, String data,
                     FusInputEvent event) {
    this.owner = owner;
    this.result = result;
    this.context = context;
    this.data = data;
    this.event = event;
  }
}
