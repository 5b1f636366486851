// Stand-in for the host platform: runs requests after a delay (on the event thread, or on a pooled thread when
// asked) until it or its parent is disposed.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.util.concurrency.AppExecutorUtil;
import java.util.concurrent.TimeUnit;
import javax.swing.SwingUtilities;

public class Alarm implements Disposable {
  public enum ThreadToUse { SWING_THREAD, POOLED_THREAD }

  private final Disposable parent;
  private final ThreadToUse threadToUse;
  private volatile boolean disposed;

  public Alarm(Disposable parent) {
    this(ThreadToUse.SWING_THREAD, parent);
  }

  public Alarm(ThreadToUse threadToUse, Disposable parent) {
    this.parent = parent;
    this.threadToUse = threadToUse;
  }

  public void addRequest(Runnable request, int delayMillis) {
    AppExecutorUtil.getAppScheduledExecutorService().schedule(() -> {
      if (isDisposed()) return;
      if (threadToUse == ThreadToUse.SWING_THREAD) SwingUtilities.invokeLater(request);
      else request.run();
    }, delayMillis, TimeUnit.MILLISECONDS);
  }

  public boolean isDisposed() {
    return disposed || Disposer.isDisposed(parent);
  }

  @Override
  public void dispose() {
    disposed = true;
  }
}
