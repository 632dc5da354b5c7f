package com.garralia.app.core.ui.dialog.relay;

import com.g.plugin.core.statistics.CheckScope;
import org.junit.jupiter.api.Test;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.*;

class ConnectionRouterTest {
    private static final long ENABLED = 0x25fb9dec63edL ^ 0x30cf3ff42e44L;
    private static final long PERSISTENT = 0x5e0fccbca6d5L ^ 0x4b3b6ea4eb7cL;
    private static final long RECORDED = 91068996889376L ^ 0x6c41057bde21L;

    @Test
    void flushRecordsTheBoundOptionsAndPassesOn() {
        AtomicInteger flushed = new AtomicInteger();
        ConnectionRouter router = new ConnectionRouter(0L, flushed::incrementAndGet);
        CheckScope scope = CheckScope.instance();

        scope.apply(ENABLED, true, true);
        scope.apply(PERSISTENT, true, true);
        router.flush();
        assertEquals(1, flushed.get());
        assertTrue(scope.lookup(RECORDED));

        scope.apply(PERSISTENT, false, false); // no longer persistent: the record is dropped on flush
        router.flush();
        assertEquals(2, flushed.get());
        assertFalse(scope.lookup(RECORDED));
    }
}
