package com.A.n.n.proxy;

import java.util.concurrent.Callable;

/** What a background task runs: its title, whether it can start, and the request made from the user's input. */
public interface TaskSettings<T> {
  String getTitle();

  boolean isReady();

  /** The request for the input; refused with {@link Scheduler} when the input cannot be sent. */
  Callable<ServerResponse<T>> createTask(String input) throws Scheduler;
}
