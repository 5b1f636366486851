package com.intellij.ide.eventLog;

public class EventCreator {
}
