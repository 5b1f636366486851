// Stand-in for the host platform: paste provider.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;

public interface PasteProvider {
  void performPaste(DataContext dataContext);

  boolean isPasteEnabled(DataContext dataContext);
}
