// Stand-in for the absent IDE host: listens to the CMake workspace (a generation directory cleared, a reload finished).
package com.jetbrains.cidr.cpp.cmake.workspace;

import com.intellij.util.messages.Topic;
import java.nio.file.Path;

public interface CMakeWorkspaceListener {
  Topic<CMakeWorkspaceListener> TOPIC = new Topic<>("CMake workspace", CMakeWorkspaceListener.class);

  default void generationDirCleared(Path generationDir) {}

  default void reloadingScheduled() {}

  default void reloadingStarted() {}

  default void reloadingFinished(boolean canceled) {}

  default void reloadingRescheduled() {}

  default void afterApplyingNoLocks() {}

  default void generationStarted() {}
}
