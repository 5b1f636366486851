// Stand-in for the host platform: the engine that collects document changes into a patch for the client.
package com.jetbrains.rd.ide.requests

import com.jetbrains.rd.ide.model.RdPatch
import java.io.Closeable

class PatchEngine {
  private val sessions = ArrayDeque<String>()
  val hasActivePatch: Boolean get() = sessions.isNotEmpty()

  class PatchSession(val name: String) {
    val changeScope: Any = Any()
    val patch: RdPatch = RdPatch(name)
  }

  inner class Token(val session: PatchSession) : Closeable {
    override fun close() { closeCurrentSession(session.name) }
  }

  fun openAccumulatingSession(nested: Boolean, name: String): Token {
    sessions.addLast(name)
    return Token(PatchSession(name))
  }

  fun closeCurrentSession(reason: String) { sessions.removeLastOrNull() }
}
