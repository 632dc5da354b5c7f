// Stand-in for the absent IDE host: what starts a C/C++ run configuration's process or debug process.
package com.jetbrains.cidr.execution;

public abstract class CidrLauncher {
}
