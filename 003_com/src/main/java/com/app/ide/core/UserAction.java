package com.app.ide.core;

/** An action of the user that the services are told of. */
public interface UserAction {
}
