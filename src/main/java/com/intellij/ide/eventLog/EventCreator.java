package com.intellij.ide.eventLog;

/** Project type of the obfuscated code, written from its callers (EventLogProxy): only what they use; the rest of its work runs through the obfuscator's tables. */
public class EventCreator {
}
