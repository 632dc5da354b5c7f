// Stand-in for the host's API (an obfuscated class of the split-connection module, named as its callers name it):
// the backend's product info the frontend connects to. Members that differ only in return type carry a suffix.
package com.intellij.platform.split.connection.c

import java.util.Date

class H(
  private val descriptor: Any?,
  private val licensed: Boolean,
  private val releaseDate: Date,
  private val plugins: List<a>,
  private val name: String,
  private val description: String,
) {
  /** A plug-in the backend runs: its name, product code (or version) and id. */
  class a(private val name: String, private val code: String, private val id: String) {
    fun A(): String = name
    fun c(): String = code
    fun m(): String = id
  }

  /** The product descriptor's key. */
  fun D(): Any? = descriptor

  /** Whether the backend is licensed for a product of its own. */
  fun A(): Boolean = licensed

  /** The backend build's release date. */
  fun A_1(): Date = releaseDate

  fun c(): List<a> = plugins

  /** The number of plug-ins (the check's priority). */
  fun c_1(): Int = plugins.size

  fun m(): String = name

  fun t(): String = description
}
