package com.jetbrains.ls.responses;

public class ObtainTrialResponse extends AbstractResponse {
}
