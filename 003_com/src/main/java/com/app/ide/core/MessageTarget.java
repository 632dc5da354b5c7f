package com.app.ide.core;

/** Where a message handled by the services goes. */
public interface MessageTarget {
}
