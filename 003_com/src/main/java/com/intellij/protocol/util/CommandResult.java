package com.intellij.protocol.util;

public class CommandResult {
}
