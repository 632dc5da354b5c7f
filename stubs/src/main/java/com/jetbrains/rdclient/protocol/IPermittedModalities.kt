// Stand-in for the host's API: under which modal dialogs the protocol may be pumped (any, here: nothing to allow).
package com.jetbrains.rdclient.protocol

class IPermittedModalities {
  fun allowPumpProtocolUnderCurrentModality() {}

  companion object {
    private val instance = IPermittedModalities()
    fun getInstance(): IPermittedModalities = instance
  }
}
