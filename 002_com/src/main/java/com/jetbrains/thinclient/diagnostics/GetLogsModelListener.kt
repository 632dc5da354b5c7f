package com.jetbrains.thinclient.diagnostics

/** Listens to the backend's get-logs model. */
internal class GetLogsModelListener
