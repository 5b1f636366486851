// Stand-in for the host platform: DslLabelType.
package com.intellij.ui.dsl.builder.components;

public class DslLabelType {
  public static Object LABEL;
}
