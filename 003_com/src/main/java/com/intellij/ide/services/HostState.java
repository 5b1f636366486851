package com.intellij.ide.services;

public interface HostState {
}
