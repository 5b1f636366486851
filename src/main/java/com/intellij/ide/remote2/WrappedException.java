package com.intellij.ide.remote2;

/** A failure while a stored entry was written, with the entry it happened on. */
public class WrappedException extends RuntimeException {
  public final PersistentFileEntry entry;

  public WrappedException(PersistentFileEntry entry, Throwable cause) {
    super(cause);
    this.entry = entry;
  }
}
