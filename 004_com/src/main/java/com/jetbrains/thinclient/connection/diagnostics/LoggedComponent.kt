package com.jetbrains.thinclient.connection.diagnostics

/** The component the thin client's shared logger is named after. */
internal class LoggedComponent
