// Stand-in for the host platform: operating system flags from os.name.
package com.intellij.openapi.util;

import java.util.Locale;

public class SystemInfoRt {
  private static final String OS = System.getProperty("os.name").toLowerCase(Locale.ROOT);
  public static final boolean isWindows = OS.startsWith("windows");
  public static final boolean isMac = OS.startsWith("mac");
  public static final boolean isLinux = OS.startsWith("linux");
  public static final boolean isUnix = !isWindows;
}
