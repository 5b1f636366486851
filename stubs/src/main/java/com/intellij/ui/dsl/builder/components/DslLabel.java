// Stand-in for the host platform: DslLabel.
package com.intellij.ui.dsl.builder.components;

public class DslLabel {
  public DslLabel(Object a0) { }
}
