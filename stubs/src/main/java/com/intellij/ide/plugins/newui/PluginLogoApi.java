// Stand-in for the host platform: plugin logos (none here).
package com.intellij.ide.plugins.newui;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import java.awt.Component;
import javax.swing.Icon;

public class PluginLogoApi {
  public static Icon getIcon(IdeaPluginDescriptor descriptor, int width, int height, Component component) {
    return null;
  }
}
