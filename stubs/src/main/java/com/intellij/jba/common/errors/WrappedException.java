// Stand-in for the host's API: an unchecked exception wrapping another.
package com.intellij.jba.common.errors;

public class WrappedException extends RuntimeException {
    public WrappedException() {
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
