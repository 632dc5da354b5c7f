package com.jetbrains.beans.reflect;

// Flow flag of DigestState: null while the flow runs unguarded.
final class FlowFlag {
    private static String value;

    static String value() {
        return value;
    }
}
