package com.g.A.W.cache;

/** Thrown when a cached entry cannot be read; handed to ProjectLoader.setOptions. */
public class CacheReadException extends Exception {
    public CacheReadException(String message) {
        super(message);
    }
}
