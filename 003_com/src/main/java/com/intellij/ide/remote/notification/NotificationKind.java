package com.intellij.ide.remote.notification;

public class NotificationKind {
}
