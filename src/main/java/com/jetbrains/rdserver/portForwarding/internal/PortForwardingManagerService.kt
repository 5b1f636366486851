package com.jetbrains.rdserver.portForwarding.internal

// The application's port forwarding manager.
internal class PortForwardingManagerService : PortForwardingManagerImpl()
