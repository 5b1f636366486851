package com.jetbrains.crypto.loader;

public class ValueRef<T> {
}
