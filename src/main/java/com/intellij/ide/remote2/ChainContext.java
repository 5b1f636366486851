package com.intellij.ide.remote2;

/** The reader contexts a JSON walk goes through: the parent and its children in order. */
public class ChainContext {
  final ReaderContext[] children;
  final ReaderContext parent;

  public ChainContext(ReaderContext[] children, ReaderContext parent, long chainKey) {
    this.children = children;
    this.parent = parent;
  }
}
