// Stand-in for the host's API: a session of the remote protocol.
package com.jetbrains.rpc.protocol.core.base.remote.api;

public interface RemoteSession {
}
