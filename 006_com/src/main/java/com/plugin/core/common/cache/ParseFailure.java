package com.plugin.core.common.cache;

import java.io.IOException;

/** Cached JSON data has a token where another was expected. */
public class ParseFailure extends IOException {
    public ParseFailure(String message) {
        super(message);
    }
}
