// Stand-in for the host platform: PluginManagerCore.
package com.intellij.ide.plugins;

public class PluginManagerCore {
  public static Object getPlugins() { return null; }
  public static boolean arePluginsInitialized() { return false; }
  public static java.util.concurrent.CompletableFuture INSTANCE;
}
