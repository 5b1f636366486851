package com.intellij.ide.b;

/** An item (a product) of the item registry. */
public class s {
}
