package com.intellij.ide.remote.session;

public interface ServiceHandle {
}
