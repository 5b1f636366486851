package com.intellij.ide.b;

/** The provider of an item: it gives the item's settings, which decide which handlers the item keeps. */
public class D {
}
