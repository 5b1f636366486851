package com.intellij.ide.remote.session;

public class W<T> {
}
