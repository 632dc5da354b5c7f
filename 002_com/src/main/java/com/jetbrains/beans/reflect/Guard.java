package com.jetbrains.beans.reflect;

// Flow guard of the reflective beans: a token that is null while the flow runs unguarded; thrown when a
// licence-server reply fails its signature check.
final class Guard extends Exception {
    private static String token;

    Guard(String message) {
        super(message);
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
