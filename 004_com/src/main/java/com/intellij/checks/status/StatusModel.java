package com.intellij.checks.status;

/** A connection's status, read reflectively by the startup checks. */
public interface StatusModel {
}
