package com.intellij.ide.b.d;

import com.intellij.ide.b.f;

/** A handler that is released on its own when it stops being current. */
public class be implements f<Object> {
}
