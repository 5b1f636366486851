package com.jetbrains.rd.platform.codeWithMe.counters

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The current state of [property] and then each of its changes, for as long as the flow is collected. */
fun PropertyFlow(property: SynchronizedProperty): Flow<SynchronizedState> = callbackFlow {
  val collecting = LifetimeDefinition()
  property.advise(collecting) { state -> trySend(state) }
  awaitClose { collecting.terminate() }
}
