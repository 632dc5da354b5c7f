package com.jetbrains.cidr.cpp.cmake.python

private const val BUNDLE = "messages.CLionCMakePythonBundle"
