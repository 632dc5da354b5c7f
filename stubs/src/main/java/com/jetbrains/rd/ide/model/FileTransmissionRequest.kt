// Stand-in for the host's API: a file transfer between frontend and backend: its name and the backend's side
// (the bytes it offers for download, the bytes it received by upload).
package com.jetbrains.rd.ide.model

import java.io.ByteArrayOutputStream

class FileTransmissionRequest(val fileName: String, val download: ByteArray = ByteArray(0)) {
  val upload = ByteArrayOutputStream()
}
