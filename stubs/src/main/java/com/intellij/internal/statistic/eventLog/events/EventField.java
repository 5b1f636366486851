// Stand-in for the host platform: a named field of a usage-statistics event.
package com.intellij.internal.statistic.eventLog.events;

public class EventField<T> {
}
