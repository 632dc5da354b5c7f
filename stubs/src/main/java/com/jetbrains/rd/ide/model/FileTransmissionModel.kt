// Stand-in for the host's API: the backend's file-transmission settings model (values the frontend sets).
package com.jetbrains.rd.ide.model

class FileTransmissionModel {
  var enabled: Boolean = false
  var chunkSizeKb: Int = 0
}
