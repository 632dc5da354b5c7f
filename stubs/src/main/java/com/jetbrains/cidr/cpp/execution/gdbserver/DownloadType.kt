// Stand-in for the absent IDE host: when a debug target downloads the program to the device.
package com.jetbrains.cidr.cpp.execution.gdbserver

enum class DownloadType { ALWAYS, UPDATED_ONLY, NONE }
