/*
 * Exposes the bound receiver's suspend method logLevel as a two-argument callable reference,
 * invoked with a request and a continuation.
 */
package com.intellij.platform.ijent.impl.proto

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arguments give arity 2, the bound receiver, the owner class, the method name and its JVM
 * signature, then flags 0.
 */
private class LogLevelReference(receiver: Any?) : FunctionReferenceImpl(
  2,
  receiver,
  IjentGrpcGrpcKt.IjentGrpcCoroutineImplBase::class.java,
  "logLevel",
  "logLevel(Lcom/intellij/platform/ijent/impl/proto/LogLevelRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
  0
), Function2<LogLevelRequest, Continuation<Nothing>, Any?>, SuspendFunction {
  override fun invoke(p1: LogLevelRequest, completion: Continuation<Nothing>): Any? {
    // A null receiver, or one of another type, fails at this cast.
    val base = this.receiver as IjentGrpcGrpcKt.IjentGrpcCoroutineImplBase
    // Runs the suspend call on the given continuation, returning either its result or COROUTINE_SUSPENDED
    return suspend { base.logLevel(p1) }.startCoroutineUninterceptedOrReturn(completion)
  }
}
