/*
 * Describes one CMake workspace reload request as an immutable value. The defaults ask for a
 * reload only when something changed, with presets loaded and no cache clearing, root update or
 * explicit mark. The with-methods return altered copies, and the companion factories build common
 * requests for Java callers.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.jetbrains.cidr.cpp.cmake.workspace.ReloadFlag.FORCE_RELOAD
import com.jetbrains.cidr.cpp.cmake.workspace.ReloadFlag.RELOAD_ONLY_WHEN_CHANGED

data class CMakeWorkspaceReloadTask @JvmOverloads constructor(
  val reloadFlag: ReloadFlag = RELOAD_ONLY_WHEN_CHANGED,
  val callback: Runnable? = null,
  val isUpdateContentRoots: Boolean = false,
  val loadPresets: Boolean = true,
  val isClearCache: Boolean = false,
  val isExplicit: Boolean = false
) {
  fun withReloadFlag(reloadFlag: ReloadFlag): CMakeWorkspaceReloadTask {
    return copy(reloadFlag = reloadFlag)
  }

  fun withClearCache(isClearCache: Boolean): CMakeWorkspaceReloadTask {
    return copy(isClearCache = isClearCache)
  }

  fun withExplicit(isExplicit: Boolean): CMakeWorkspaceReloadTask {
    return copy(isExplicit = isExplicit)
  }

  companion object {
    @JvmStatic
    @JvmOverloads
    fun getInstance(forceReload: Boolean, callback: Runnable? = null): CMakeWorkspaceReloadTask {
      // true maps to FORCE_RELOAD and false to RELOAD_ONLY_WHEN_CHANGED; every other field keeps
      // its default.
      return CMakeWorkspaceReloadTask(reloadFlag = if (forceReload) FORCE_RELOAD else RELOAD_ONLY_WHEN_CHANGED, callback = callback);
    }

    @JvmStatic
    fun force(): CMakeWorkspaceReloadTask {
      return CMakeWorkspaceReloadTask(reloadFlag = FORCE_RELOAD);
    }

    @JvmStatic
    fun updateRoots(): CMakeWorkspaceReloadTask {
      return CMakeWorkspaceReloadTask(isUpdateContentRoots = true);
    }

    @JvmStatic
    fun clearCache(): CMakeWorkspaceReloadTask {
      // This factory pairs cache clearing with a forced reload, while withClearCache leaves the
      // reload flag as it was.
      return CMakeWorkspaceReloadTask(reloadFlag = FORCE_RELOAD, isClearCache = true);
    }

    @JvmStatic
    fun explicit(): CMakeWorkspaceReloadTask {
      return CMakeWorkspaceReloadTask(isExplicit = true);
    }
  }
}
