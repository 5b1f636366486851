package com.intellij.ide.b.n;

public class IG {
}
