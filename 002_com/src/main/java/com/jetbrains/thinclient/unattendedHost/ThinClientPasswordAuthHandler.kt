package com.jetbrains.thinclient.unattendedHost

/** Answers the password authentication of the unattended host at the server URL that the gateway connects to. */
class ThinClientPasswordAuthHandler(val serverUrl: String)
