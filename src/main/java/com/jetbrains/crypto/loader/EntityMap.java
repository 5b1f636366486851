package com.jetbrains.crypto.loader;

/** Maps entity names to code points and back. */
public abstract class EntityMap {
}
