package com.jetbrains.ls.responses;

public class ReleaseTicketResponse extends AbstractFloatingResponse {
}
