package com.jetbrains.ls.responses;

public class ProjectDataResponse extends AbstractResponse {
}
