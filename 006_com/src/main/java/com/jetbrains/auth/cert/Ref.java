package com.jetbrains.auth.cert;

/** Holds one value handed back by a validator. */
public final class Ref<T> {
    private final T value;

    public Ref(T value) {
        this.value = value;
    }

    public static <T> T get(Ref<T> ref) {
        return ref == null ? null : ref.value;
    }
}
