// Stand-in for the host platform: LoadingState.
package com.intellij.diagnostic;

public class LoadingState {
  public static Object APP_READY;
}
