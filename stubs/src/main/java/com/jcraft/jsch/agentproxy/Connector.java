// Stand-in for jsch-agentproxy: a way to reach an SSH agent.
package com.jcraft.jsch.agentproxy;

public interface Connector {
  String getName();

  boolean isAvailable();
}
