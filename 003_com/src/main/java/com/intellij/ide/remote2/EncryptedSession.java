package com.intellij.ide.remote2;

public class EncryptedSession {
  public EncryptedSession(Object a0, Object a1, Object a2, long a3, Object a4) { }
}
