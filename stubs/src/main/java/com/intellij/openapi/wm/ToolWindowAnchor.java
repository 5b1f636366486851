// Stand-in for the host platform: where a tool window is docked.
package com.intellij.openapi.wm;

public enum ToolWindowAnchor { TOP, LEFT, BOTTOM, RIGHT }
