// Stand-in for the rd framework: the protocol a model is bound to, and its scheduler.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.reactive.IScheduler

interface IProtocol {
  val scheduler: IScheduler
}

class Protocol(override val scheduler: IScheduler) : IProtocol

/** A model object that can be bound to a protocol. */
interface IRdBindable {
  val protocol: IProtocol?
}

val IRdBindable.protocolOrThrow: IProtocol
  get() = protocol ?: throw IllegalStateException("$this is not bound to a protocol")
