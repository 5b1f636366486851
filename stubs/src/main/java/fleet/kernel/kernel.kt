// Stand-in for the host platform: the database kernel (transactor, database snapshot, clocks). Without a kernel there is
// no database and every clock is already reached.
package fleet.kernel

import com.jetbrains.rhizomedb.DbContext
import fleet.util.CompressedVectorClock
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class Transactor : AbstractCoroutineContextElement(Transactor) {
  companion object Key : CoroutineContext.Key<Transactor>
}

class TimedOutWaitingForClockException(message: String) : RuntimeException(message)

class DB(val clock: VectorClock?)

class VectorClock(private val counters: Map<String, Long>) {
  fun compressed(): CompressedVectorClock = CompressedVectorClock(counters)
}

fun db(): DB = DbContext.current().impl as DB

/** Waits until the local database has seen this clock. */
suspend fun CompressedVectorClock.await() {}
