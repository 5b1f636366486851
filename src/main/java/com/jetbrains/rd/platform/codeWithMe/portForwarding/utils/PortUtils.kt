package com.jetbrains.rd.platform.codeWithMe.portForwarding.utils

import com.jetbrains.codeWithMe.model.RdConnection
import com.jetbrains.codeWithMe.model.RdPortState
import com.jetbrains.codeWithMe.model.RdSocketAddress
import com.jetbrains.rd.util.reactive.IScheduler
import java.net.InetSocketAddress

/** The port state for the logs: `LISTENING on host:port`. */
fun RdPortState.readable(): String =
  "$state" + (socketAddress?.let { " on ${it.host}:${it.port}" } ?: "") + (error?.let { " ($it)" } ?: "")

fun InetSocketAddress.toRdSocketAddress(): RdSocketAddress = RdSocketAddress(hostString, port)

fun RdSocketAddress.toSocketAddress(): InetSocketAddress = InetSocketAddress(host, port)

/** Makes every signal of the connection call its handlers on [scheduler]. */
fun RdConnection.setScheduler(scheduler: IScheduler) {
  listOf(
    toServerSocket, toDestinationSocket,
    destinationSocketInputShutdown, destinationSocketOutputShutdown,
    acceptedConnectionSocketInputShutdown, acceptedConnectionSocketOutputShutdown,
    ready,
  ).forEach { it.scheduler = scheduler }
}
