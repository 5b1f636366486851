package com.intellij.ide.onboarding;

/** Project type of the obfuscated code, written from its callers (bN): only what they use; the rest of its work runs through the obfuscator's tables. */
public interface V {
  com.intellij.ide.b.s b(int keyHigh, int keyMid, short keyLow);
  com.intellij.ide.onboarding.II I_3(long key);
  com.intellij.ide.b.s I_4(long key);
  java.util.Collection I_5(long key);
  com.intellij.ide.b.T I_6(com.intellij.ide.b.s target, long key);
  boolean I_7(com.intellij.ide.b.s target, long key);
  java.util.Collection I(int keyHigh, int keyMid, short keyLow, com.intellij.ide.b.s target);
  String I(long key, com.intellij.ide.b.s target);
  com.intellij.ide.b.T I(com.intellij.ide.b.s target, long key, com.intellij.ide.b.f element);
  void I(com.intellij.ide.b.s target, long key);
  void I(boolean enabled, int keyHigh, int keyMid, short keyLow);
}
