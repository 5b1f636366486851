package com.intellij.ide.remote.model;

/** The kind of a notification described in XML; its constants are read through the obfuscator's tables. */
public enum NotificationKind {
  INFORMATION, WARNING, ERROR
}
