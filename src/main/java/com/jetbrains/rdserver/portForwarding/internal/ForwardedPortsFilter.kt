/*
 * Selects subsets of forwarded ports by direction and by port number, through extension functions
 * on a list of ForwardedPort. The direct selection takes both global ports and per-client direct
 * ports, while the reversed selection takes only per-client reversed ports. The public by-number
 * functions dispatch on PortDirectionType to private filters that pair that kind check with an
 * equality test on either targetPortNumber or counterpartPortNumber. Each function returns a new
 * list in the receiver's order and leaves the receiver unchanged.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

internal object ForwardedPortsFilter {
  private val logger = Logger.getInstance(ForwardedPortsFilter::class.java)

  /**
   * The when has no else branch, so adding a PortDirectionType value stops this from compiling
   * until the new value is handled here and in the other dispatchers.
   */
  fun List<ForwardedPort>.filterPortsByDirection(direction: PortDirectionType): List<ForwardedPort> {
    return when (direction) {
      PortDirectionType.DIRECT -> filterDirectForwardedPorts()
      PortDirectionType.REVERSED -> filterReverseForwardedPorts()
    }
  }

  fun List<ForwardedPort>.filterDirectForwardedPorts(): List<ForwardedPort> {
    // Global ports count as direct, so they show up in direct results but never in reversed ones.
    return filter { port -> port.configuration.isGlobalForwardedPort() || port.configuration.isPerClientDirectForwardedPort() }
  }

  fun List<ForwardedPort>.filterReverseForwardedPorts(): List<ForwardedPort> {
    return filter { port -> port.configuration.isPerClientReversedForwardedPort() }
  }

  fun List<ForwardedPort>.filterForwardedPortsByTargetPortNumber(
    portDirectionType: PortDirectionType,
    targetPortNumber: Int
  ): List<ForwardedPort> {
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> filterDirectPortsByTargetPortNumber(targetPortNumber)
      PortDirectionType.REVERSED -> filterReversePortsByTargetPortNumber(targetPortNumber)
    }
  }

  fun List<ForwardedPort>.filterForwardedPortsByCounterpartPortNumber(
    portDirectionType: PortDirectionType,
    counterpartPortNumber: Int
  ): List<ForwardedPort> {
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)
      PortDirectionType.REVERSED -> filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
    }
  }

  /**
   * Takes direct ports whose target equals portNumber, followed by reversed ports whose
   * counterpart equals it. For example, with portNumber 8080, a direct port with target 8080 and a
   * reversed port with counterpart 8080 are both returned, with the direct one first.
   */
  fun List<ForwardedPort>.filterBackendForwardedPorts(portNumber: Int): List<ForwardedPort> {
    return filterDirectPortsByTargetPortNumber(portNumber) +
           filterReversePortsByCounterpartPortNumber(portNumber)
  }

  /**
   * Mirrors the backend query with the roles swapped: direct ports match on counterpart and
   * reversed ports match on target.
   */
  fun List<ForwardedPort>.filterFrontendForwardedPorts(portNumber: Int): List<ForwardedPort> {
    return filterDirectPortsByCounterpartPortNumber(portNumber) +
           filterReversePortsByTargetPortNumber(portNumber)
  }

  private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(
    targetPortNumber: Int
  ): List<ForwardedPort> {
    // Both branches apply the same number test, so a port passes when it is global or per-client
    // direct and its target equals targetPortNumber.
    return filter { port ->
      port.configuration.isGlobalForwardedPort() && port.targetPortNumber == targetPortNumber ||
      port.configuration.isPerClientDirectForwardedPort() && port.targetPortNumber == targetPortNumber
    }
  }

  private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(
    counterpartPortNumber: Int
  ): List<ForwardedPort> {
    return filter { port ->
      port.configuration.isGlobalForwardedPort() && port.counterpartPortNumber == counterpartPortNumber ||
      port.configuration.isPerClientDirectForwardedPort() && port.counterpartPortNumber == counterpartPortNumber
    }
  }

  private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(
    targetPortNumber: Int
  ): List<ForwardedPort> {
    return filter { port ->
      port.configuration.isPerClientReversedForwardedPort() && port.targetPortNumber == targetPortNumber
    }
  }

  private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(
    counterpartPortNumber: Int
  ): List<ForwardedPort> {
    return filter { port ->
      port.configuration.isPerClientReversedForwardedPort() && port.counterpartPortNumber == counterpartPortNumber
    }
  }
}
