package com.jetbrains.rdserver.ports

// Where a server listens: exactly one port, or the first free port from a start value on.
sealed class PortSettings

class FixedPort(val value: Int) : PortSettings() {
  override fun toString(): String = "FixedPort($value)"
}

class PortRange(val value: Int) : PortSettings() {
  override fun toString(): String = "PortRange($value)"

  companion object {
    // Port 0: the system picks a free port.
    @JvmField val Default: PortRange = PortRange(0)
  }
}

object RemoteDefaults {
  @JvmField val DEFAULT_PORT: PortSettings = PortRange.Default
  @JvmStatic val defaultPort: PortSettings get() = DEFAULT_PORT
}
