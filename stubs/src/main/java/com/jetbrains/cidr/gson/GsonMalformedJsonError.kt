// Stand-in for the absent IDE host: the position gson's malformed-JSON message names ("... at line N column M ...").
package com.jetbrains.cidr.gson

class GsonMalformedJsonError(message: String) {
  private val match = Regex("at line (\\d+) column (\\d+)").find(message)

  /** 1-based line, 0 when the message names none. */
  val line: Int = match?.groupValues?.get(1)?.toInt() ?: 0

  /** 1-based column, 0 when the message names none. */
  val column: Int = match?.groupValues?.get(2)?.toInt() ?: 0
}
