package com.jetbrains.ls.responses;

public class ObtainPermanentTicketGroupResponse extends AbstractResponse {
}
