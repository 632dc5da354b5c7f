/*
 * Wraps a Listener through Relay while also acting as one. The constructor splits a masked key and
 * configures three relay members, each with a callback that binds a BooleanOption to a CheckScope
 * lookup. flush reports two relay values to CheckScope, then forwards to the wrapped listener.
 */
package com.garralia.app.core.ui.dialog.relay;

import com.garralia.account.auth.error.AuthException;
import com.g.plugin.core.statistics.CheckScope;
import com.garralia.dialog.BooleanOption;
import com.garralia.dialog.Listener;

import java.util.function.Consumer;

public class ConnectionRouter extends Relay<Listener> implements Listener {
    protected ConnectionRouter(long key,Listener _listener) {
        super(_listener);
        key ^= 0x3ed775b7b500L;
        // The high byte and the low 56 bits of the key are passed on separately
        int prefix = (int) (key >>> 56);
        // Shifting left then unsigned-right by 8 clears the top byte, so 0xAB00000000000012
        // becomes 0x12.
        key <<= 8;key >>>= 8;
        configure(primary, (byte) prefix, key, (Consumer<BooleanOption>) (optional) -> {optional.bind(() -> {return CheckScope.instance().lookup(0x25fb9dec63edL^0x30cf3ff42e44L);});});
        configure(secondary, (byte) prefix,
                key, (Consumer<BooleanOption>) option -> {
                    option.bind(() -> {
                        return CheckScope.instance().lookup(0x5e0fccbca6d5L^0x4b3b6ea4eb7cL);
                    });
                });
        configure(sessionBound, (byte) prefix, key, (Consumer<BooleanOption>) option -> {
            try {
                // The option is bound only when Licensed.sessions() is null and an option was
                // supplied; otherwise it stays unbound.
                if (Licensed.sessions() == null && option != null) {
                    option.bind(() -> {
                        return CheckScope.instance().lookupFallback(0x63469c87304cL^0x2d039fcff1adL);
                    });
                }
            } catch (AuthException e) {
                // AuthException can be thrown from Consumer.accept, so it must be unchecked;
                // unwrap rethrows the same instance.
                throw unwrap(e);
            }
        });
    }
    @Override
    public void flush() {
        var v = 91068996889376L;
        // enabled and persistent are read with the same derived key and cast to boolean before
        // being passed to apply.
        CheckScope.instance().apply(v^0x6c41057bde21L, (boolean)read(v^0x2ba0c2900f2dL, enabled), (boolean)read(v^0x2ba0c2900f2dL, persistent));
        // The wrapped listener is flushed only after CheckScope has received both values.
        delegate.flush();
    }

    private static AuthException unwrap(AuthException e) {
        return e;
    }
}
