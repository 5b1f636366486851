package com.jetbrains.rdserver

import com.intellij.build.events.OutputBuildEvent
import com.intellij.cwm.testFramework.stoppedClass
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentIdentity
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.actions.BackendActionConverter
import com.jetbrains.rdserver.actions.dumpUpdateSessionCaches
import com.jetbrains.rdserver.build.toProtocolModel
import com.jetbrains.rdserver.cef.BackendCefMessageRouter
import com.jetbrains.rdserver.cef.BackendDefaultCefResourceHandler
import com.jetbrains.rdserver.daemon.syntax.THighlighterIterator
import com.jetbrains.rdserver.daemon.syntax.calculateDiff
import com.jetbrains.rdserver.editors.getEditorStates
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.session.SessionServer
import com.jetbrains.rdserver.sshAgentProxy.SshAgentForwarder
import com.jetbrains.rdserver.status.BackendStatusBarHost
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider
import com.jetbrains.rdserver.ui.intentions.AltEnterMenu
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.fail
import org.junit.jupiter.api.DynamicTest
import org.junit.jupiter.api.TestFactory

/**
 * The jobs of the 21 files whose packed string data is the empty literal: each is reached from where it is
 * registered (or called) and stops when its class's string table is set up. Nothing is decoded.
 */
class EmptyStringTablesTest {
  private val rd = "com.jetbrains.rdserver"

  private fun stopsAtEmptyTable(owner: String, job: () -> Unit) {
    try {
      job()
    }
    catch (e: Throwable) {
      assertEquals(owner, stoppedClass(e), "stopped elsewhere: $e")
      return
    }
    fail<Unit>("ran past its string table")
  }

  private val noHighlighters = object : THighlighterIterator<String> {
    override val start = 0
    override val end = 0
    override val textAttributesKeys: Array<TextAttributesKey>? = null
    override val current = ""
    override fun atEnd() = true
    override fun advance() {}
  }

  private val noAgent = object : SshAgentConnection {
    override fun requestIdentities(arg: RequestIdentitiesArg): List<SshAgentIdentity> = emptyList()
    override fun sign(arg: SignRequestArg): SignRequestResult = error("not asked")
  }

  private val noCaches = object : SuspendingUpdateSession {
    override suspend fun childrenSuspend(group: ActionGroup): List<AnAction> = emptyList()
    override suspend fun presentation(action: AnAction) = Presentation()
    override fun visitCaches(visitor: (AnAction, String, Any) -> Unit) {}
  }

  private fun job(name: String, owner: String, run: () -> Unit) = Triple(name, owner, run)

  private val jobs = listOf(
    job("action caches dump", "$rd.actions.BackendAsyncActionUpdateHostKt") { runBlocking { dumpUpdateSessionCaches(noCaches, Backend.session("c"), BackendActionConverter(Backend.session("c")), BackendActionConverter.Options(), null) } },
    job("build events", "$rd.build.BackendBuildModelUtilsKt") {
      val event = object : OutputBuildEvent {
        override fun isStdOut() = true
        override fun getId() = "e"
        override fun getParentId() = null
        override fun getEventTime() = 0L
        override fun getMessage() = "out"
      }
      event.toProtocolModel(Backend.project(), "build")
    },
    job("JCEF message router", "$rd.cef.BackendCefMessageRouter") { BackendCefMessageRouter(null) },
    job("JCEF resource handler", "$rd.cef.BackendDefaultCefResourceHandler") { BackendDefaultCefResourceHandler() },
    job("highlighter diff", "$rd.daemon.syntax.HighlightersDiffCalculatorKt") { calculateDiff(noHighlighters, noHighlighters) },
    job("editor states", "$rd.editors.BackendEditorHostKtKt") { runBlocking { getEditorStates(Backend.session("c"), listOf(TextControlId(RdDocumentId("d"), "t"))) } },
    job("Lux window adapter", "$rd.lux.adapter.LuxComponentAdapter") { LuxComponentAdapter.shouldRunChecks() },
    job("Lux local control binder (extension)", "$rd.lux.local.LuxBackendLocalBeControlBinder") { Backend.app.extensions("com.intellij.luxBackendLocalBinder") },
    job("Lux flush watchdog", "$rd.lux.util.LuxFlushAwareAlarm") { Class.forName("com.jetbrains.rdserver.lux.util.LuxFlushAwareAlarm", true, javaClass.classLoader) },
    job("remote settings host", "$rd.options.BackendRemoteSettingsHost") { BackendRemoteSettingsHost(Lifetime.Eternal, null, Backend.session("c")) },
    job("port forwarding manager (service)", "$rd.portForwarding.internal.PortForwardingManagerImpl") { Backend.app.getService(PortForwardingManager::class.java) },
    job("session server (service)", "$rd.session.SessionServer") { Backend.app.getService(SessionServer::class.java) },
    job("SSH agent forwarder", "$rd.sshAgentProxy.SshAgentForwarder") { SshAgentForwarder(Lifetime.Eternal, noAgent, null) },
    job("status bar mirroring (project session service)", "$rd.status.BackendStatusBarHost") { Backend.projectSession("c").getService(BackendStatusBarHost::class.java) },
    job("tool window modes", "$rd.toolWindow.BackendToolWindowModeProvider") { BackendToolWindowModeProvider.getBackendToolWindowMode("Project", Backend.projectSession("c")) },
    job("Swing converters (extensions)", "$rd.ui.converters.JComboBoxConverter") { Backend.app.extensions("com.intellij.rdConverter") },
    job("Alt+Enter menu", "$rd.ui.intentions.AltEnterMenu") {
      val session = Backend.projectSession("c")
      AltEnterMenu(session, EditorImpl(DocumentImpl(""), session.project))
    },
    job("guest ModCommand filter (service)", "$rd.ui.intentions.RemoteModCommandExecutor") { Backend.app.getService(ModCommandExecutor::class.java) },
  )

  @TestFactory
  fun `each job stops at its empty string table`() = jobs.map { (name, owner, job) -> DynamicTest.dynamicTest(name) { stopsAtEmptyTable(owner, job) } }
}
