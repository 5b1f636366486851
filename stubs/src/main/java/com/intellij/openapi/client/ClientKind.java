// Stand-in for the host platform: kinds of client sessions.
package com.intellij.openapi.client;

public enum ClientKind {
  LOCAL, CONTROLLER, GUEST, OWNER, REMOTE, ALL;

  public boolean matches(ClientSession session) {
    switch (this) {
      case ALL: return true;
      case LOCAL: case OWNER: return session.isLocal();
      case REMOTE: return session.isRemote();
      case CONTROLLER: return session.isController();
      case GUEST: return session.isGuest();
    }
    return false;
  }
}
