package com.jetbrains.rpc.impl;

// A value received over the remote protocol that ReflectiveInvoker checks.
public interface RemoteValue {
}
