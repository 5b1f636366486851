package com.jetbrains.rd.platform.codeWithMe

import com.intellij.cwm.testFramework.stoppedClass
import com.intellij.idea.Main
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectImpl
import com.jetbrains.codeWithMe.model.PortStrategy
import com.jetbrains.codeWithMe.model.RdForwardedPort
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rd.platform.codeWithMe.async.AsyncBufferedChannel
import com.jetbrains.rd.platform.codeWithMe.async.FramedChannel
import com.jetbrains.rd.platform.codeWithMe.blockmap.DesiredVersion
import com.jetbrains.rd.platform.codeWithMe.blockmap.DirMerger
import com.jetbrains.rd.platform.codeWithMe.connection.SocketTransport
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.ConnectionConfigInternalWidgetModel
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.ConnectionConfigInternalWidgetTab
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.state.ConnectionConfigurationWidgetState
import com.jetbrains.rd.platform.codeWithMe.counters.SynchronizedProperty
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionHandler
import com.jetbrains.rd.platform.codeWithMe.events.SessionState
import com.jetbrains.rd.platform.codeWithMe.events.SessionStateTracker
import com.jetbrains.rd.platform.codeWithMe.network.IDatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.network.quic.StunConnector
import com.jetbrains.rd.platform.codeWithMe.network.quic.StunTurnUrl
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.SocketWrapperForPort
import com.jetbrains.rd.platform.codeWithMe.registry.ClientWireRegistry
import com.jetbrains.rd.platform.codeWithMe.session.TransportCreatorRegistry
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.ExecutionOrder
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.threading.asRdScheduler
import java.net.InetSocketAddress
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.util.concurrent.Executors
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * These jobs keep their texts in a packed table whose data is the empty literal in this checkout: the first
 * use of the class stops in its static initialiser, and stays so.
 */
class PackedTablesStopTest {
  private val lifetime = LifetimeDefinition()

  @AfterEach
  fun end() {
    lifetime.terminate()
  }

  private fun stopsAtTable(owner: String, create: () -> Any?) {
    val error = assertThrows<ExceptionInInitializerError> { create() }
    assertTrue(error.cause is StringIndexOutOfBoundsException, "$error / ${error.cause}")
    assertEquals(owner, stoppedClass(error))
  }

  @Test
  fun `channels and transport`() {
    stopsAtTable(FramedChannel::class.java.name) { FramedChannel(lifetime, "framed", SocketChannel.open()) }
    stopsAtTable(AsyncBufferedChannel::class.java.name) { AsyncBufferedChannel(lifetime, "buffered", SocketChannel.open(), 10.milliseconds) }
    stopsAtTable(SocketTransport::class.java.name) { SocketTransport(lifetime, "socket", SocketChannel.open()) }
    stopsAtTable(SynchronizedProperty::class.java.name) { SynchronizedProperty() }
  }

  @Test
  fun `session state tracker, transport race and connect job`() {
    stopsAtTable(SessionStateTracker::class.java.name) {
      object : SessionStateTracker(CoroutineScope(Dispatchers.Default)) {
        override val displayName = "session"
        override suspend fun shutdown(exitCode: Int, message: String?) {}
        override suspend fun handleState(state: SessionState) {}
      }
    }
    stopsAtTable(TransportCreatorRegistry::class.java.name) { TransportCreatorRegistry(lifetime) }
    val connectJob = "com.jetbrains.rd.platform.codeWithMe.session.SessionConnectJob"
    stopsAtTable(connectJob) { Class.forName(connectJob) }
  }

  @Test
  fun `stun, dir merger, file transmission and port forwarding`() {
    val socket = object : IDatagramSocketWrapper {
      override val localAddress = InetSocketAddress(0)
      override fun send(bytes: ByteArray, address: InetSocketAddress) = error("no network in this test")
      override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) {}
    }
    stopsAtTable(StunConnector::class.java.name) {
      runBlocking { StunConnector.getStunnedAddress(lifetime, listOf(StunTurnUrl("localhost", null, StunTurnUrl.Protocol.STUN)), socket) }
    }
    val out = Files.createTempDirectory("merged")
    stopsAtTable(DirMerger::class.java.name) { DirMerger(emptyMap(), DesiredVersion(out.toUri(), "1"), out.toString()).merge() }
    val scheduler = Executors.newSingleThreadExecutor().asRdScheduler(ExecutionOrder.Sequential)
    stopsAtTable(FileTransmissionHandler::class.java.name) { FileTransmissionHandler(lifetime, FileTransmissionModel(Protocol(scheduler))) }
    stopsAtTable(ServerSocketWrapper::class.java.name) { ServerSocketWrapper(lifetime, RdForwardedPort(0, PortStrategy.REASSIGN_WHEN_BUSY), "id").start() }
    stopsAtTable(SocketWrapperForPort::class.java.name) { SocketWrapperForPort(lifetime, RdForwardedPort(0, PortStrategy.ERROR_WHEN_BUSY)) }
  }

  @Test
  fun `connection-config widget tab and model`() {
    val project = ProjectImpl(null, Main.createApplication())
    stopsAtTable(ConnectionConfigInternalWidgetTab::class.java.name) {
      object : ConnectionConfigInternalWidgetTab() {
        override fun getModel(lifetime: Lifetime, project: Project) = error("not reached")
        override fun dropWire(project: Project) {}
        override fun dropTransport(project: Project) {}
      }
    }
    stopsAtTable(ConnectionConfigInternalWidgetModel::class.java.name) {
      object : ConnectionConfigInternalWidgetModel(lifetime, project) {
        override val componentState = ConnectionConfigurationWidgetState()
        override fun getUiPings(project: Project) = Property(0)
        override fun getDirectPings(project: Project) = Property(0)
        override fun getWireStorage() = ClientWireRegistry()
      }
    }
  }
}
