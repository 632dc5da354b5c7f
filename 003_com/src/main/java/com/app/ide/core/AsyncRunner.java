package com.app.ide.core;

import java.util.concurrent.Callable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

/** Runs work asynchronously in a coroutine scope, and waits for it. */
public final class AsyncRunner {
  private AsyncRunner() {}

  /** The work started in the scope; its result, once done, is the deferred's. */
  public static <T> Deferred<T> async(CoroutineScope scope, Callable<T> work, long key) {
    return BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> {
      try {
        return work.call();
      }
      catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
  }

  /** Blocks until the deferred is done. */
  public static void await(char keyHigh, Deferred<?> deferred, int keyMiddle, int keyLow) throws InterruptedException {
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, continuation) -> deferred.await(continuation));
  }
}
