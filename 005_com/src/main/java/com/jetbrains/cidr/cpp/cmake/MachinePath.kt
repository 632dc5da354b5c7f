/*
 * Pairs a host machine with a path on it; resolve appends a name and keeps the same machine.
 */
package com.jetbrains.cidr.cpp.cmake

import com.jetbrains.cidr.system.HostMachine
import org.jetbrains.annotations.ApiStatus
import java.nio.file.Path

@ApiStatus.Internal
data class MachinePath(val hostMachine: HostMachine, val path: Path) {
  fun resolve(name: String): MachinePath = copy(path = path.resolve(name))
}
