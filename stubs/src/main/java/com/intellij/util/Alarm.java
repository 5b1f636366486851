// Stand-in for the host platform: runs requests after a delay (on one daemon thread) until disposed.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Alarm implements Disposable {
  public enum ThreadToUse { SWING_THREAD, POOLED_THREAD }

  private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "Alarm");
    t.setDaemon(true);
    return t;
  });
  private volatile boolean disposed;

  public Alarm(Object a0) { }

  public Alarm(ThreadToUse threadToUse, Disposable parentDisposable) {
    Disposer.register(parentDisposable, this);
  }

  public Object addRequest(Object a0) { return null; }

  public void addRequest(Runnable request, int delayMillis) {
    if (disposed) return;
    executor.schedule(() -> { if (!disposed) request.run(); }, delayMillis, TimeUnit.MILLISECONDS);
  }

  public boolean isDisposed() { return disposed; }

  @Override
  public void dispose() {
    disposed = true;
    executor.shutdownNow();
  }
}
