package com.jetbrains.rpc.impl;

import java.math.BigInteger;

// An object callable over the remote protocol: its handle and flags.
public interface RemoteCallable {
    BigInteger getHandle();

    int getFlags();
}
