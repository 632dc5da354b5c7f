package com.garralia.dialog;

import com.intellij.openapi.util.text.StringUtil;

/** Makes the error item a dialog shows for a failure. */
final class Errors {
    private Errors() {
    }

    /** The error item for the failure (its message, else its class name), unwrapping completion wrappers. */
    static ErrorItem create(long key, Throwable error) {
        Throwable cause = error;
        while ((cause instanceof java.util.concurrent.CompletionException
                || cause instanceof java.util.concurrent.ExecutionException) && cause.getCause() != null) {
            cause = cause.getCause();
        }
        String message = cause.getMessage();
        return new ErrorItem(StringUtil.isEmpty(message) ? cause.getClass().getSimpleName() : message, cause);
    }

    /** The same as {@link #create}. */
    static ErrorItem toError(long key, Throwable error) {
        return create(key, error);
    }

    /** An error shown in a dialog: its text and the failure. */
    record ErrorItem(String message, Throwable cause) implements ItemEvent {
    }
}
