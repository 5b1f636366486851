package com.intellij.ide.remote;

public interface Component2 {
}
