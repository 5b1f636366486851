package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.Connector
import java.io.File

/** A private SSH agent that holds only the keys given to it; it runs from the agent binaries' folder. */
object IsolatedSshAgentConnector {
  /** Asks the user for key pass phrases through the IDE. */
  class AskPassSupport

  class IsolatedConnector(private val askPass: AskPassSupport, private val binaries: () -> File) : Connector {
    private val keys = mutableListOf<File>()

    val loadedKeys: List<File> get() = keys.toList()

    fun clearKeys() {
      keys.clear()
    }

    fun addSshKey(key: File) {
      require(key.isFile) { "no key file at $key" }
      keys += key
    }

    override fun getName(): String = "isolated-agent"

    override fun isAvailable(): Boolean = binaries().isDirectory
  }

  fun createIdeaAskPassSupport(): AskPassSupport = AskPassSupport()

  fun createConnector(askPass: AskPassSupport, binaries: () -> File): IsolatedConnector = IsolatedConnector(askPass, binaries)
}

/** Where the agent binaries shipped for Windows (msys) lie; elsewhere the system's. */
object MsysSshAgentBinariesLocator {
  val msysSshAgentDirectory: java.nio.file.Path
    get() = java.nio.file.Path.of(System.getProperty("msys.ssh.agent.dir") ?: "/usr/bin")
}
