// Stand-in for the host platform: a session of one client.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.components.ComponentManager;

public interface ClientSession extends ComponentManager {
  ClientId getClientId();
  boolean isLocal();
  boolean isRemote();
  boolean isController();
  boolean isGuest();
}
