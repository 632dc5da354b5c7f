/*
 * Abstract base for preset errors; it carries no message or cause.
 */
package com.jetbrains.cidr.cpp.cmake.presets

abstract class GenericPresetException : Exception()
