package com.intellij.ide.license.ui;

/** Told when the selection of a licence list must go back to its start. */
public interface ItemSelectionListener {
  void resetSelection(long key);
}
