package com.jetbrains.ls.requests;

public enum RequestMethod {
  GET, POST
}
