// Stand-in for the host platform: kinds of labels.
package com.intellij.ui.dsl.builder.components;

public enum DslLabelType {
  LABEL, COMMENT
}
