// Stand-in for the host's API: extensions told of a frontend's protocol at start-up (serializers to register) and
// once it is created.
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers

interface RdStartUpSerializerRegistrar {
  fun register(serializers: Serializers)

  companion object {
    val EP_NAME = ExtensionPointName<RdStartUpSerializerRegistrar>("com.intellij.rdclient.startUpSerializerRegistrar")
  }
}

interface FrontendProtocolInitializer {
  fun initialize(protocol: Protocol)

  companion object {
    val EP_NAME = ExtensionPointName<FrontendProtocolInitializer>("com.intellij.rdclient.protocolInitializer")
  }
}
