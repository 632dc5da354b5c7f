package com.jetbrains.ls.responses;

public class ObtainTicketResponse extends AbstractFloatingResponse {
}
