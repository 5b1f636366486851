// Stand-in for the host platform: insets in unscaled pixels (scale 1 here).
package com.intellij.util.ui;

import java.awt.Insets;
import java.util.function.Supplier;

public class JBInsets extends Insets {
  public JBInsets(int top, int left, int bottom, int right) {
    super(top, left, bottom, right);
  }

  public static JBInsets create(Supplier<? extends Insets> supplier, Insets defaultValue) {
    Insets insets = supplier == null ? defaultValue : supplier.get();
    return new JBInsets(insets.top, insets.left, insets.bottom, insets.right);
  }

  public static JBInsets emptyInsets() {
    return new JBInsets(0, 0, 0, 0);
  }
}
