// Stand-in for the host's API: the flow guard's unchecked exception.
package com.intellij.runtime.flow.guard;

public class FlowGuardException extends RuntimeException {
    public FlowGuardException() {
    }

    public FlowGuardException(String message) {
        super(message);
    }
}
