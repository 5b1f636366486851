// Stand-in for the host platform: SplashManagerKt.
package com.intellij.platform.ide.bootstrap;

public class SplashManagerKt {
  public static void hideSplash() { }
}
