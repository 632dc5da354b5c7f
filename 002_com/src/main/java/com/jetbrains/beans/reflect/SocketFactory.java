package com.jetbrains.beans.reflect;

// Makes the fresh socket a ProxiedSocket connects when its current one is spent.
interface SocketFactory<S, E extends Exception> {
    S create() throws E;
}
