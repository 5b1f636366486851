package com.intellij.ide.b.n;

public interface p {
}
