package com.jetbrains.cidr.cpp.cmake.workspace

/**
 * Represents the level of CMake re-build actions (including re-evaluating CMake scripts) to be performed by
 * [CMakeWorkspace.runGeneration]. The choices are ordered by their levels.
 */
enum class ReloadFlag {
  FORCE_RELOAD,
  RELOAD_ONLY_WHEN_CHANGED_PLUS_FULL_CHECK_ENVIRONMENT,
  RELOAD_ONLY_WHEN_CHANGED,
  NO_RELOAD;
}
