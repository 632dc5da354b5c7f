// Stand-in for the absent IDE host: a failure running CMake.
package com.jetbrains.cidr.cpp.cmake;

public class CMakeException extends Exception {
  public CMakeException(String message) { super(message); }

  public CMakeException(String message, Throwable cause) { super(message, cause); }
}
