package com.jetbrains.ls.responses;

/** A floating licence server's reply to a ticket request (ping, obtain, prolong, release). */
public abstract class AbstractFloatingResponse extends AbstractResponse {
}
