package com.jetbrains.thinclient.connection.events

/** An event of the thin client's connection, fired on the signal service. */
interface ThinClientEvent
