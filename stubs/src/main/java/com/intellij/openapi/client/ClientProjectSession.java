// Stand-in for the host platform: a client's session with one project.
package com.intellij.openapi.client;

import com.intellij.openapi.project.Project;

public interface ClientProjectSession extends ClientSession {
  Project getProject();
  ClientAppSession getAppSession();
}
