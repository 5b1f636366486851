// Stand-in for the host platform: runs requests after a delay until its parent is disposed.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.util.concurrency.AppExecutorUtil;
import java.util.concurrent.TimeUnit;
import javax.swing.SwingUtilities;

public class Alarm {
  private final Disposable parent;

  public Alarm(Disposable parent) {
    this.parent = parent;
  }

  public void addRequest(Runnable request, int delayMillis) {
    AppExecutorUtil.getAppScheduledExecutorService().schedule(() -> {
      if (!Disposer.isDisposed(parent)) SwingUtilities.invokeLater(request);
    }, delayMillis, TimeUnit.MILLISECONDS);
  }
}
