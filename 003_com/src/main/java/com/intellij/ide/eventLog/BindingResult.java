package com.intellij.ide.eventLog;

public class BindingResult {
}
