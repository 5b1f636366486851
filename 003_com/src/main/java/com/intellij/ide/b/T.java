package com.intellij.ide.b;

public class T extends RuntimeException {
}
