package com.jetbrains.cidr.cpp.cmake

class CMakeMSVCUtils {
}
