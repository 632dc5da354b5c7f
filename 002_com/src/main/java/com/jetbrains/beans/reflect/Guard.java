package com.jetbrains.beans.reflect;

// Flow guard of the reflective beans: a token that is null while the flow runs unguarded.
final class Guard {
    private static String token;

    private Guard() {
    }

    static String state() {
        return token;
    }

    static String token() {
        return token;
    }

    static String flowToken() {
        return token;
    }
}
