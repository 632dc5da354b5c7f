package com.garralia.dialog;

/** A dialog step that runs code under a name. */
final class RunnableStep implements Action2 {
    private final Runnable action;
    private final String name;

    RunnableStep(Runnable action, String name) {
        this.action = action;
        this.name = name;
    }

    @Override
    public void run() {
        action.run();
    }

    @Override
    public String getName() {
        return name;
    }
}
