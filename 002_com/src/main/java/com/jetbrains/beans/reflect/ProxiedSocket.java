/*
 * Holds an SSL socket, a flag and a factory, and connects the socket, first replacing it with a
 * fresh one from a looked-up source when the flag is clear. Fields are read and written through
 * ReflectionTable lookups keyed by a long. The synchronized methods stop the check, replace and
 * connect steps of connect2 from interleaving across threads.
 */
package com.jetbrains.beans.reflect;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.SocketAddress;

import javax.net.ssl.SSLSocket;

import com.jetbrains.codeWithMe.model.ReflectionTable;

class ProxiedSocket {
    private SSLSocket socket;
    private boolean connected;
    private final SocketFactory<? extends SSLSocket, ? extends IOException> factory;

    public ProxiedSocket(
            final SSLSocket socket,
            final long key,
            final SocketFactory factory
    ) {
        try {
            ReflectionTable.resolveField(-7965140677753029377L, key).set(this, socket);
            this.factory = factory;
            ReflectionTable.resolveField(-7964906389500995881L, key).setBoolean(this, true);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public synchronized SSLSocket getSocket(final byte key, final long key1) {
        try {
            // The lookup key puts the byte in the top 8 bits and keeps the low 56 bits of key1:
            // key 0x01 with key1 0xFF00000000000005 gives 0x0100000000000005.
            return (SSLSocket) ReflectionTable.resolveField(-2619393521628187089L, (long) key << 56 | key1 << 8 >>> 8).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public synchronized void connect2(final byte key, final SocketAddress sa, final long key1, final int timeout) throws IOException {
        try {
            final long key2 = (long) key << 56 | key1 << 8 >>> 8;
            String grd = Guard.state();
            // A replacement socket is created only when the guard state is null and the flag is
            // false.
            if (grd == null && !ReflectionTable.resolveField(-7862824488014392000L, key2).getBoolean(this)) {
                // take a fresh socket from the factory
                try {
                    Object source = ReflectionTable.resolveField(-7862770446271167012L, key2).get(this);
                    Object[] args = ReflectionTable.noArgs();
                    Method method = ReflectionTable.resolveMethod(-7863025844410076827L, key2);
                    Object created;
                    try {
                        created = method.invoke(source, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    ReflectionTable.resolveField(-7862871679035162776L, key2).set(this, (SSLSocket) created);
                    // The flag is set only after the new socket is stored, so a failed creation
                    // leaves it clear and the next call tries again.
                    ReflectionTable.resolveField(-7862824488014392000L, key2).setBoolean(this, true);
                } catch (IOException e) {
                    throw unwrap(e);
                }
            }
            try {
                ((SSLSocket) ReflectionTable.resolveField(-7862871679035162776L, key2).get(this)).connect(sa, timeout);
            } catch (IOException b) {
                // Clearing the flag on a failed connect makes the next connect2 call, when the
                // guard state is null, create a fresh socket instead of reusing this one.
                ReflectionTable.resolveField(-7862824488014392000L, key2).setBoolean(this, false);
                throw b;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static IOException unwrap(IOException e) {
        return e;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
