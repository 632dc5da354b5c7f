package com.jetbrains.thinclient.connection.state

/** The backend refused the client's login, or the wire closed before it answered. */
class LoginException(message: String) : Exception(message)

/** The wire ended in a state of the frontend's own (its reason). */
class WireStateException(message: String) : Exception(message)
