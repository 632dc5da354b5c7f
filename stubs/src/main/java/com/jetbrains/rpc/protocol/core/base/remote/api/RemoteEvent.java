// Stand-in for the host's API: an event session of the remote protocol.
package com.jetbrains.rpc.protocol.core.base.remote.api;

public interface RemoteEvent extends RemoteSession {
}
