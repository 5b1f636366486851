package com.intellij.ide.b.n;

public class W<T> {
}
