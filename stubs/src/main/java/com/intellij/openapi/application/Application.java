// Stand-in for the host platform: the application (see ApplicationImpl in Application.kt).
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.util.Computable;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public interface Application extends ComponentManager {
  void invokeLater(Runnable runnable);
  void invokeLater(Runnable runnable, ModalityState state);
  void invokeAndWait(Runnable runnable);
  void invokeAndWait(Runnable runnable, ModalityState state);
  boolean isDispatchThread();
  void assertIsDispatchThread();
  Future<?> executeOnPooledThread(Runnable action);
  <T> Future<T> executeOnPooledThread(Callable<T> action);
  void runReadAction(Runnable action);
  <T> T runReadAction(Computable<T> computation);
  void runWriteAction(Runnable action);
  <T> T runWriteAction(Computable<T> computation);
  boolean isUnitTestMode();
  boolean isHeadlessEnvironment();
  boolean isInternal();
  void exit(boolean force, boolean exitConfirmed, boolean restart);
  void exit();
}
