// Stand-in for the host's API: the client's vector clock kept in the kernel's database (none here).
package fleet.kernel.rebase

import fleet.kernel.DB
import fleet.util.CompressedVectorClock

class VectorClock(private val clock: Map<String, Long>) {
  fun compressed(): CompressedVectorClock = CompressedVectorClock(clock)
}

val DB.clientClock: VectorClock? get() = null
