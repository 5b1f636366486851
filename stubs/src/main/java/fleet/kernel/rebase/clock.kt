// Stand-in for the host platform: the client clock of a database snapshot.
package fleet.kernel.rebase

import fleet.kernel.DB
import fleet.kernel.VectorClock

fun getClientClock(db: DB): VectorClock? = db.clock
