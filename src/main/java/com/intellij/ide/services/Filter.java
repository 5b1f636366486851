package com.intellij.ide.services;

/** Says whether an incoming entry is accepted. */
@FunctionalInterface
public interface Filter {
  boolean accept(Object incoming);
}
