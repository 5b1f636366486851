package com.intellij.ide.b.d;

public class y extends RuntimeException {
}
