package com.A.n.n.proxy;

/** The answer of a background request: pending, a value, a failure, or cancelled. */
public final class ServerResponse<T> {
  private final boolean pending;
  private final T value;
  private final Throwable error;
  private final boolean cancelled;

  private ServerResponse(boolean pending, T value, Throwable error, boolean cancelled) {
    this.pending = pending;
    this.value = value;
    this.error = error;
    this.cancelled = cancelled;
  }

  public static <T> ServerResponse<T> pending() { return new ServerResponse<>(true, null, null, false); }

  public static <T> ServerResponse<T> success(T value) { return new ServerResponse<>(false, value, null, false); }

  public static <T> ServerResponse<T> failure(Throwable error) { return new ServerResponse<>(false, null, error, false); }

  public static <T> ServerResponse<T> cancelled() { return new ServerResponse<>(false, null, null, true); }

  public boolean isPending() { return pending; }

  public T getValue() { return value; }

  public Throwable getError() { return error; }

  public boolean isCancelled() { return cancelled; }
}
