package com.intellij.ide.b.W;

/** The handle the modal dialog gets when its OK action runs. */
public class X {
}
