// Stand-in for jsch-agentproxy (no registry serves it): a proxy to an SSH agent reached through a connector.
package com.jcraft.jsch.agentproxy;

public class AgentProxy {
  private final Connector connector;

  public AgentProxy(Connector connector) {
    this.connector = connector;
  }

  public Connector getConnector() {
    return connector;
  }
}
