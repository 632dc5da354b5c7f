// Stand-in for the absent IDE host: where new entries go in a path-list variable.
package com.jetbrains.cidr.toolchains;

public enum PathPolicy { APPEND, PREPEND }
