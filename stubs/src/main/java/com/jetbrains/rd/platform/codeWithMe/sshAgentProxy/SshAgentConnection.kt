// Stand-in for the host's API: a connection to an ssh agent that lists identities and signs.
package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshIdentitiesRequest
import com.jetbrains.codeWithMe.model.SshIdentity
import com.jetbrains.codeWithMe.model.SshSignRequest

interface SshAgentConnection {
  fun requestIdentities(request: SshIdentitiesRequest): List<SshIdentity>
  fun sign(request: SshSignRequest): SignRequestResult
}
