// Stand-in for the host platform: an application-level client session: its kind, its project sessions, the
// services registered for the application (created for the session on first request) and its rd protocol
// (a model that appears in it is told to the registered client model listeners).
// Declared in Java, as the host does, so that Kotlin callers may read getProjectSessions() either way.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;
import com.intellij.ide.plugins.ServiceSpec;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationImpl;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ComponentManagerEx;
import com.intellij.openapi.components.ComponentManagerImpl;
import com.jetbrains.rd.framework.IProtocol;
import com.jetbrains.rd.framework.ImmediateScheduler;
import com.jetbrains.rd.framework.Protocol;
import com.jetbrains.rd.framework.ProtocolExtensionsKt;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;

public class ClientAppSession extends ComponentManagerImpl implements ClientSession, ComponentManagerEx {
  private final String name;
  private final ClientId clientId;
  private final ClientKind kind;
  private final List<ClientProjectSession> projectSessions = new CopyOnWriteArrayList<>();
  private final IProtocol protocol = new Protocol(ImmediateScheduler.INSTANCE);

  public ClientAppSession() { this("session"); }

  public ClientAppSession(String name) { this(name, new ClientId(name)); }

  public ClientAppSession(String name, ClientId clientId) { this(name, clientId, ClientKind.REMOTE); }

  public ClientAppSession(String name, ClientId clientId, ClientKind kind) {
    super(registered(true), Collections.emptyList());
    this.name = name;
    this.clientId = clientId;
    this.kind = kind;
    ProtocolExtensionsKt.onExtensionCreated(protocol, model -> {
      ClientModelListener.tellListeners(this, model);
      return Unit.INSTANCE;
    });
  }

  static List<ServiceSpec> registered(boolean application) {
    Application app;
    try {
      app = ApplicationManager.getApplication();
    }
    catch (IllegalStateException e) {
      return Collections.emptyList();
    }
    if (!(app instanceof ApplicationImpl)) return Collections.emptyList();
    ApplicationImpl impl = (ApplicationImpl)app;
    return application ? impl.getDescriptor().getApplicationServices() : impl.getDescriptor().getProjectServices();
  }

  @Override
  public <T> T getService(Class<T> serviceClass) {
    return serviceClass == IProtocol.class ? serviceClass.cast(protocol) : super.getService(serviceClass);
  }

  public String getName() { return name; }
  @Override public ClientId getClientId() { return clientId; }
  public ClientKind getKind() { return kind; }
  public List<ClientProjectSession> getProjectSessions() { return projectSessions; }
  @Override public boolean isLocal() { return kind == ClientKind.LOCAL || kind == ClientKind.OWNER; }
  @Override public boolean isRemote() { return !isLocal(); }
  @Override public boolean isController() { return kind == ClientKind.CONTROLLER || isLocal(); }
  @Override public boolean isGuest() { return kind == ClientKind.GUEST; }
}
