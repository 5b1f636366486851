// Stand-in for the host platform: a client's session with one project: the services registered for projects
// (created for the session on first request) and its rd protocol model.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.components.ComponentManagerImpl;
import com.intellij.openapi.project.Project;
import com.jetbrains.rd.framework.IProtocol;
import com.jetbrains.rd.framework.ImmediateScheduler;
import com.jetbrains.rd.framework.Protocol;
import java.util.Collections;

public class ClientProjectSession extends ComponentManagerImpl implements ClientSession {
  private final Project project;
  private final ClientId clientId;
  private final ClientAppSession appSession;
  private final IProtocol protocol = new Protocol(ImmediateScheduler.INSTANCE);

  public ClientProjectSession(Project project, ClientId clientId, ClientAppSession appSession) {
    super(ClientAppSession.registered(false), Collections.emptyList());
    this.project = project;
    this.clientId = clientId;
    this.appSession = appSession;
  }

  @Override
  public <T> T getService(Class<T> serviceClass) {
    return serviceClass == IProtocol.class ? serviceClass.cast(protocol) : super.getService(serviceClass);
  }

  public Project getProject() { return project; }
  @Override public ClientId getClientId() { return clientId; }
  public ClientAppSession getAppSession() { return appSession; }
  public ClientKind getKind() { return appSession.getKind(); }
  @Override public boolean isLocal() { return appSession.isLocal(); }
  @Override public boolean isRemote() { return appSession.isRemote(); }
  @Override public boolean isController() { return appSession.isController(); }
  @Override public boolean isGuest() { return appSession.isGuest(); }
}
