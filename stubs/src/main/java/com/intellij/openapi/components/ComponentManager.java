// Stand-in for the host platform: a container of services and a message bus (the application or a project).
// Declared in Java, as the host does, so that Kotlin callers read isDisposed() as a property.
package com.intellij.openapi.components;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.util.messages.MessageBus;

public interface ComponentManager extends UserDataHolder, Disposable {
  <T> T getService(Class<T> serviceClass);

  <T> T getServiceIfCreated(Class<T> serviceClass);

  MessageBus getMessageBus();

  boolean isDisposed();

  default boolean getDisposed() {
    return isDisposed();
  }
}
