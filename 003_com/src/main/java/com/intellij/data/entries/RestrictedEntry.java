package com.intellij.data.entries;

public class RestrictedEntry {
}
