// Stand-in for the host platform: a value that arrives later (here: already there, or never).
package org.jetbrains.concurrency;

import java.util.function.Consumer;

public interface Promise<T> {
  Promise<T> onSuccess(Consumer<? super T> handler);

  static <T> Promise<T> resolved(T value) {
    return new Promise<>() {
      @Override
      public Promise<T> onSuccess(Consumer<? super T> handler) {
        handler.accept(value);
        return this;
      }
    };
  }
}
