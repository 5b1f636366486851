// Stand-in for the host platform: PluginLogoApi.
package com.intellij.ide.plugins.newui;

public class PluginLogoApi {
  public static javax.swing.Icon getIcon(Object a0, int a1, int a2, Object a3) { return null; }
}
