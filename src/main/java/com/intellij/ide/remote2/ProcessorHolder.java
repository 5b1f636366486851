package com.intellij.ide.remote2;

/** Obfuscator guard read by LicenseActivator; none is set. */
public final class ProcessorHolder {
  private ProcessorHolder() {
  }

  public static String[] stringTable() {
    return null;
  }
}
