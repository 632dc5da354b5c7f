// Stand-in for the host's API (an obfuscated enum of the split-connection module): how wire statistics are gathered.
package com.intellij.platform.split.connection.A.R

enum class F { None, Total, PerEntity }
