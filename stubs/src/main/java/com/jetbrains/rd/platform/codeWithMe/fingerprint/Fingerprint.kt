// Stand-in for the host's API: session fingerprints kept in a JSON file in a client's log directory.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Path

data class Fingerprint(val fingerprint: String)

/** A session's fingerprint: the link it connected to and the client's name. */
data class ClientFingerprint(val uri: String, val clientName: String) {
  companion object {
    fun from(uri: java.net.URI, clientName: String): ClientFingerprint = ClientFingerprint(uri.toString(), clientName)
  }
}

class FingerprintJsonManager {
  companion object {
    const val SESSIONS_JSON = "sessions.json"
  }

  /** Adds the session's fingerprint to sessions.json in the log directory. */
  fun writeSessionFingerprint(fingerprint: ClientFingerprint) {
    val file = com.intellij.openapi.application.PathManager.getLogDir().resolve(SESSIONS_JSON)
    val array = if (Files.exists(file)) JsonParser.parseString(Files.readString(file)).asJsonArray else com.google.gson.JsonArray()
    array.add(com.google.gson.JsonObject().apply { addProperty("fingerprint", "${fingerprint.clientName}@${fingerprint.uri}") })
    Files.createDirectories(file.parent)
    Files.writeString(file, array.toString())
  }

  /** The fingerprints of the file: a JSON array of objects with a "fingerprint" member. */
  fun getFingerprints(file: Path, @Suppress("UNUSED_PARAMETER") create: Boolean): List<Fingerprint> =
    JsonParser.parseString(Files.readString(file)).asJsonArray.map { Gson().fromJson(it, Fingerprint::class.java) }
}
