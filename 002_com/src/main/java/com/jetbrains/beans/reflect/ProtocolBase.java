package com.jetbrains.beans.reflect;

// Base of the licence-server protocol senders (RequestSender).
public abstract class ProtocolBase {
}
