// Stand-in for the host platform: StartupUtil.
package com.intellij.platform.ide.bootstrap;

public class StartupUtil {
  public static kotlinx.coroutines.CompletableDeferred isInitialStart;
}
