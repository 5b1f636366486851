// Stand-in for the host platform: a usage-statistics event with a list of values; logged events are kept in memory.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VarargEventId {
  public final List<List<?>> logged = new CopyOnWriteArrayList<>();

  public void log(List<?> data) {
    logged.add(data);
  }
}
