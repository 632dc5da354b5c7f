// Stand-in for the host's API: the dispatcher a frontend's protocol runs its messages on, for a lifetime.
package com.jetbrains.rdclient.protocol

import com.jetbrains.rd.util.lifetime.Lifetime

class RdDispatcher(val lifetime: Lifetime)
