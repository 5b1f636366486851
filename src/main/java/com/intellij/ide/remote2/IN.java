package com.intellij.ide.remote2;

/** The licence manager of remote sessions; its calls are resolved by id. */
public class IN {
}
