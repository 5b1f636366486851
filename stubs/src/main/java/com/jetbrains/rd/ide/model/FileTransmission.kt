// Stand-in for the rd IDE protocol model: file transmission sessions, their chunks and acknowledgements.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.IRdBindable
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.ViewableMap

data class FileTransmissionRequest(val name: String, val uuid: String)

class FileTransmissionChunk(val bytes: ByteArray, val eof: Boolean, val error: String?)

class FileTransmissionSession : IRdBindable {
  override var protocol: IProtocol? = null
  val chunk: RdSignal<FileTransmissionChunk> = RdSignal()
  val ack: RdSignal<Unit> = RdSignal()
  val ackLength: OptProperty<Long> = OptProperty()
}

class FileTransmissionModel(override val protocol: IProtocol?) : IRdBindable {
  val sessions: ViewableMap<FileTransmissionRequest, FileTransmissionSession> = ViewableMap()
  val experimentalMode: OptProperty<Boolean> = OptProperty()
  val chunkSizeKB: OptProperty<Int> = OptProperty()
  val packetSizeKB: OptProperty<Int> = OptProperty()
  val ackSizeKB: OptProperty<Int> = OptProperty()
  val fetchFile: RdCall<String, FileTransmissionRequest?> = RdCall()

  init {
    // a session put into the model is bound to the model's protocol
    sessions.view(Lifetime.Eternal) { _, _, session -> session.protocol = protocol }
  }
}
