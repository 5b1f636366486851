package com.intellij.ide.b.n;

import java.awt.LayoutManager;
import javax.swing.JPanel;

/** A list cell of the product renderer, with its group header. */
class W extends JPanel {
  final Z renderer;

  W(Z renderer, LayoutManager layout) {
    super(layout);
    this.renderer = renderer;
  }
}
