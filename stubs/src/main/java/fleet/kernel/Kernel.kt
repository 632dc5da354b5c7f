// Stand-in for the host's API: the kernel's database, its transactor and the wait for a vector clock.
package fleet.kernel

import fleet.util.CompressedVectorClock
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** A snapshot of the kernel's database. */
class DB

/** The transactor of the coroutine's kernel. */
class Transactor : AbstractCoroutineContextElement(Transactor) {
  companion object Key : CoroutineContext.Key<Transactor>
}

class TimedOutWaitingForClockException(message: String) : RuntimeException(message)

/** The database bound to the current coroutine. */
fun db(): DB = DB()

/** Waits until the local database has seen the clock (a stand-in database has seen every clock). */
suspend fun CompressedVectorClock.await() {}
