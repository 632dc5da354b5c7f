// Stand-in for the absent IDE host: docker toolchain options.
package com.jetbrains.cidr.cpp.toolchains.docker

class CidrDockerOptions
