package com.intellij.ide.remote2;

/** Project type of the obfuscated code, written from its callers (PersistentFileEntry): only what they use; the rest of its work runs through the obfuscator's tables. */
public interface FileRecord {
  boolean exists2(long key);
  boolean delete(long key);
  void write(int keyHigh, int keyMiddle, short keyLow, com.intellij.jbaccount.ui.ButtonSpec spec) throws com.intellij.ide.remote2.IOFailure;
  com.intellij.jbaccount.ui.ButtonSpec read(long key);
  com.intellij.ide.remote2.BuildInfo readValue(long key);
}
