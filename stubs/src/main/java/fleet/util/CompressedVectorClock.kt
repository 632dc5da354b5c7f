// Stand-in for the host's API: a vector clock in its compressed, serializable form.
package fleet.util

import kotlinx.serialization.Serializable

@Serializable
data class CompressedVectorClock(val clock: Map<String, Long> = emptyMap())
