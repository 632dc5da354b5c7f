// Stand-in for the absent IDE host: the Services tool window entries of the debug targets' gdb servers.
package com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets

class DebugTargetServiceViewContributor
