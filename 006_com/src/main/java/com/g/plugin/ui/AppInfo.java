package com.g.plugin.ui;

/** Runs the application's small tasks, such as logging a usage event. */
public final class AppInfo {
    private AppInfo() {
    }

    /** The marker of the guarded flow; set (not null) in normal runs. */
    public static String getId() {
        return "app";
    }

    /** Runs the task now, on the caller's thread. */
    public static void execute(byte keyHigh, Runnable task, long keyLow) {
        task.run();
    }
}
