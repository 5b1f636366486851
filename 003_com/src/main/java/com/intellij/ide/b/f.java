package com.intellij.ide.b;

public class f {
}
