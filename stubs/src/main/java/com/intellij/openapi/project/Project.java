// Stand-in for the absent IDE host: an open project: a name, a base directory and user data.
package com.intellij.openapi.project;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;
import java.util.Map;
import java.util.WeakHashMap;

public interface Project extends com.intellij.openapi.components.ComponentManagerEx, com.intellij.openapi.Disposable {
  String getName();

  String getBasePath();

  /** A condition that turns true once the project is closed; a project here stays open. */
  default com.intellij.openapi.util.Condition<?> getDisposed() { return o -> false; }

  default boolean isDisposed() { return false; }

  /** Closing a project here releases nothing. */
  @Override
  default void dispose() {}

  /** The default project (template for new ones); a project here is never it. */
  default boolean isDefault() { return false; }

  @Override
  default <T> T getService(Class<T> serviceClass) { return ProjectServices.service(this, serviceClass); }

  default com.intellij.util.messages.MessageBus getMessageBus() { return ProjectServices.messageBus(this); }

  default String getProjectFilePath() { return getBasePath() == null ? null : getBasePath() + "/.idea/misc.xml"; }

  default <T> T getUserData(Key<T> key) { return UserData.of(this).getUserData(key); }

  default <T> void putUserData(Key<T> key, T value) { UserData.of(this).putUserData(key, value); }

  final class UserData {
    private static final Map<Project, UserDataHolderBase> DATA = new WeakHashMap<>();

    static synchronized UserDataHolderBase of(Project project) { return DATA.computeIfAbsent(project, p -> new UserDataHolderBase()); }
  }
}
