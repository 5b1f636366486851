// Stand-in for the host platform: PluginManagerCore.
package com.intellij.ide.plugins;

public class PluginManagerCore {
  public static Object getPlugins() { return null; }
  public static boolean arePluginsInitialized() { return false; }
  public static java.util.concurrent.CompletableFuture INSTANCE;
  /** The plug-ins run from a built jar here, not from sources. */
  public static boolean isRunningFromSources() { return false; }
}
