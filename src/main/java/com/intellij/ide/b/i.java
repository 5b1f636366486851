package com.intellij.ide.b;

/** Settings an item registry keeps for its owner. */
public class i {
}
