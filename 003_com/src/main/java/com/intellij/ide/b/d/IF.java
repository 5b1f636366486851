package com.intellij.ide.b.d;

public class IF {
}
