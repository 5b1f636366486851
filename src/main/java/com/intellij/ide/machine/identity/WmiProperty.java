package com.intellij.ide.machine.identity;

/** The two properties read from the system WMI class: serial number and name. */
public enum WmiProperty {
  SERIAL_NUMBER, NAME
}
