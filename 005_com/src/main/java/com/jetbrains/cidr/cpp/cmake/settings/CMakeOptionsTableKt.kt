package com.jetbrains.cidr.cpp.cmake.settings
