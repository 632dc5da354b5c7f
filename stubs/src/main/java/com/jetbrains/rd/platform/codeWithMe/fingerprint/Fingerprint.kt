// Stand-in for the host's API: session fingerprints kept in a JSON file in a client's log directory.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Path

data class Fingerprint(val fingerprint: String)

class FingerprintJsonManager {
  companion object {
    const val SESSIONS_JSON = "sessions.json"
  }

  /** The fingerprints of the file: a JSON array of objects with a "fingerprint" member. */
  fun getFingerprints(file: Path, @Suppress("UNUSED_PARAMETER") create: Boolean): List<Fingerprint> =
    JsonParser.parseString(Files.readString(file)).asJsonArray.map { Gson().fromJson(it, Fingerprint::class.java) }
}
