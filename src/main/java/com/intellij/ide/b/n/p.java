package com.intellij.ide.b.n;

import javax.swing.JButton;

/** What the product dialog offers its model: show it, set its state, set its message, give its OK button. */
interface p {
  void I(long key);

  void I(int keyHigh, int keyMid, boolean state, short keyLow);

  void I(String message, long key);

  JButton I();
}
