// Stand-in for the host's API (an obfuscated function of the split-connection module): A() is the frontend's
// connection statistics switch; its A() tells whether connection results are reported (`-Dsplit.connection.statistics`).
@file:JvmName("StatisticsKt")
package com.intellij.platform.split.connection.g.x

class Statistics internal constructor() {
  fun A(): Boolean = java.lang.Boolean.getBoolean("split.connection.statistics")
}

private val statistics = Statistics()

fun A(): Statistics = statistics
