package com.jetbrains.crypto.loader;

public class Processor<T> {
}
