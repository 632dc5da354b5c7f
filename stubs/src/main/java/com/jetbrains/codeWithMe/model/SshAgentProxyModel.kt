// Stand-in for the host's API: the ssh agent proxy model: the backend asks the frontend's agent for its identities
// and to sign data, for a process on the backend that wants them; `enabled` tells the backend forwarding is on.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

class SshRequesterProcessInfo(val pid: Int, val executable: String, val fullCommandLine: String, val processTree: String? = null)

class SshIdentity(val blob: ByteArray, val comment: String)

class SshIdentitiesRequest(val requesterProcess: SshRequesterProcessInfo)

class SshSignRequest(val keyBlob: ByteArray, val data: ByteArray, val requesterProcess: SshRequesterProcessInfo)

sealed class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

class FailureSignRequestResult : SignRequestResult()

class SshAgentProxyModel {
  val requestIdentities = RdCall<SshIdentitiesRequest, List<SshIdentity>>()
  val signRequest = RdCall<SshSignRequest, SignRequestResult>()
  val enabled = Property(false)
}

val IProtocol.sshAgentProxyModel: SshAgentProxyModel
  get() = getOrCreateExtension(SshAgentProxyModel::class.java) { SshAgentProxyModel() }
