package com.garralia.dialog;

/** A dialog step that shows a message and runs code when used. */
final class MessageStep implements Action2 {
    private final Runnable action;
    private final String message;

    MessageStep(Runnable action, String message) {
        this.action = action;
        this.message = message;
    }

    @Override
    public void run() {
        action.run();
    }

    @Override
    public String getName() {
        return message;
    }
}
