package com.intellij.ide.b.n;

public class y extends RuntimeException {
}
