// Stand-in for the host platform: what a plugin says of itself.
package com.intellij.ide.plugins;

public interface IdeaPluginDescriptor {
  String getName();

  String getProductCode();
}
