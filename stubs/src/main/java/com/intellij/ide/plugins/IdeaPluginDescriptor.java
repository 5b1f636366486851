// Stand-in for the host platform: IdeaPluginDescriptor.
package com.intellij.ide.plugins;

public class IdeaPluginDescriptor {
  public Object getProductCode() { return null; }
}
