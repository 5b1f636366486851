package com.jetbrains.rd.platform.codeWithMe.portForwarding

// A port the backend forwards: the port on its own side (target) and the port on the other side (counterpart).
interface ForwardedPort {
  val targetPortNumber: Int
  val counterpartPortNumber: Int?
  val labels: Set<String>
  val configuration: PortConfiguration
  val presentation: PortPresentation
}

enum class PortDirectionType { DIRECT, REVERSED }

open class PortPresentation(val name: String? = null, val description: String? = null)

abstract class PortConfiguration {
  // A port shown to the client as a URL.
  open class UrlExposure(val exposedUrl: String) : PortConfiguration()

  // A port forwarded over TCP in the given direction.
  abstract class TcpForwarding(val type: PortDirectionType) : PortConfiguration() {
    abstract val counterpartPortNumber: Int?
  }
}

// Kinds of configuration, by who the forwarding is for.
interface GlobalPortConfiguration
interface PerClientDirectPortConfiguration
interface PerClientReversedPortConfiguration

fun PortConfiguration.isExposedPort(): Boolean = this is PortConfiguration.UrlExposure
fun PortConfiguration.isGlobalForwardedPort(): Boolean = this is GlobalPortConfiguration
fun PortConfiguration.isPerClientDirectForwardedPort(): Boolean = this is PerClientDirectPortConfiguration
fun PortConfiguration.isPerClientReversedForwardedPort(): Boolean = this is PerClientReversedPortConfiguration

sealed class PortForwardingResult {
  class Success(val port: ForwardedPort) : PortForwardingResult()

  abstract class Error(val message: String) : PortForwardingResult() {
    override fun toString(): String = message
  }

  class PortAlreadyForwarded(val portNumber: Int) : Error("Port $portNumber is already forwarded")
  class CyclicForwardingError(val portNumber: Int) : Error("Forwarding port $portNumber would make a cycle")
  class PortOutOfValidRange(val portNumber: Int, val range: IntRange) : Error("Port $portNumber is out of the valid range $range")
}

class PortAlreadyForwardedException(message: String, val port: ForwardedPort) : Exception(message)

interface PortForwardingManager {
  fun isPortForwardingEnabled(): Boolean
  fun removePort(port: ForwardedPort): Boolean
  fun getPorts(label: String): List<ForwardedPort>
  fun getPorts(): List<ForwardedPort>
  @Deprecated("Use getPorts()")
  fun getPorts(hostPortNumber: Int): List<ForwardedPort>
}
