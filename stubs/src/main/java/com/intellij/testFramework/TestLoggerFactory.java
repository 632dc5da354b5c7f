// Stand-in for the host's API: the logger factory tests use.
package com.intellij.testFramework;

public final class TestLoggerFactory {
}
