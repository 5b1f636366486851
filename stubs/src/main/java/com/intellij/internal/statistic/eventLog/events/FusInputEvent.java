// Stand-in for the host platform: the input event a usage-statistics event came from.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.AWTEvent;

public class FusInputEvent {
  public final AWTEvent event;

  public FusInputEvent(AWTEvent event) {
    this.event = event;
  }

  public static FusInputEvent from(AWTEvent event) {
    return event == null ? null : new FusInputEvent(event);
  }
}
