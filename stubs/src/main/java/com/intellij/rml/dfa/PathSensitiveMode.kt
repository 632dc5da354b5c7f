// Stand-in for the absent IDE host: whether the data-flow engine follows paths separately.
package com.intellij.rml.dfa

enum class PathSensitiveMode { PathSensitive, PathInsensitive }
