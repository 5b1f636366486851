// Stand-in for the host platform: a usage-statistics event without values; logged events are counted.
package com.intellij.internal.statistic.eventLog.events;

import java.util.concurrent.atomic.AtomicInteger;

public class EventId {
  public final AtomicInteger logged = new AtomicInteger();

  public void log() {
    logged.incrementAndGet();
  }
}
