// Stand-in for the host platform: a client's session with the application.
package com.intellij.openapi.client;

import java.util.List;

public interface ClientAppSession extends ClientSession {
  List<ClientProjectSession> getProjectSessions();
}
