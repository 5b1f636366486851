// Stand-in for the host platform: a usage-statistics event with three values; logged events are kept in memory.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventId3<T1, T2, T3> {
  public final List<List<Object>> logged = new CopyOnWriteArrayList<>();

  public void log(T1 first, T2 second, T3 third) {
    logged.add(List.of(first, second, third));
  }
}
