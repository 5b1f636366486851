package com.intellij.ide.remote2;

/** A licence asset that also carries its grant type. */
public class bj extends IH {
}
