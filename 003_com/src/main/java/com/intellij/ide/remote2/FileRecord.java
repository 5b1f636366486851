package com.intellij.ide.remote2;

public interface FileRecord {
}
