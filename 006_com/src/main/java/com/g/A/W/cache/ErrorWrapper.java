package com.g.A.W.cache;

import com.g.plugin.ui.Credentials;

/** The result of a login: the credentials it gave, or the error message it failed with. */
public final class ErrorWrapper<T> {
    private final Credentials credentials;
    private final String errorMessage;

    private ErrorWrapper(Credentials credentials, String errorMessage) {
        this.credentials = credentials;
        this.errorMessage = errorMessage;
    }

    public static <T> ErrorWrapper<T> success(Credentials credentials) {
        return new ErrorWrapper<>(credentials, null);
    }

    public static <T> ErrorWrapper<T> failure(String errorMessage) {
        return new ErrorWrapper<>(Credentials.NONE, errorMessage);
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public boolean isSuccess() {
        return errorMessage == null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
