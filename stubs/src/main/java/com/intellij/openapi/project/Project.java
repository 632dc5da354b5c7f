// Stand-in for the absent IDE host: an open project: a name, a base directory and user data.
package com.intellij.openapi.project;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;
import java.util.Map;
import java.util.WeakHashMap;

public interface Project extends com.intellij.openapi.components.ComponentManagerEx {
  String getName();

  String getBasePath();

  /** A condition that turns true once the project is closed; a project here stays open. */
  default com.intellij.openapi.util.Condition<?> getDisposed() { return o -> false; }

  default String getProjectFilePath() { return getBasePath() == null ? null : getBasePath() + "/.idea/misc.xml"; }

  default <T> T getUserData(Key<T> key) { return UserData.of(this).getUserData(key); }

  default <T> void putUserData(Key<T> key, T value) { UserData.of(this).putUserData(key, value); }

  /** The project's service of that class, created on first use (from a constructor taking the project, or none). */
  @Override
  default <T> T getService(Class<T> serviceClass) { return UserData.service(this, serviceClass); }

  final class UserData {
    private static final Map<Project, Map<Class<?>, Object>> SERVICES = new WeakHashMap<>();

    static synchronized <T> T service(Project project, Class<T> cls) {
      Object service = SERVICES.computeIfAbsent(project, p -> new java.util.HashMap<>()).get(cls);
      if (service == null) {
        try {
          java.lang.reflect.Constructor<T> constructor;
          try {
            constructor = cls.getDeclaredConstructor(Project.class);
            constructor.setAccessible(true);
            service = constructor.newInstance(project);
          }
          catch (NoSuchMethodException e) {
            constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            service = constructor.newInstance();
          }
        }
        catch (ReflectiveOperationException e) {
          throw new IllegalStateException("cannot create service " + cls.getName(), e);
        }
        SERVICES.get(project).put(cls, service);
      }
      return cls.cast(service);
    }

    private static final Map<Project, UserDataHolderBase> DATA = new WeakHashMap<>();

    static synchronized UserDataHolderBase of(Project project) { return DATA.computeIfAbsent(project, p -> new UserDataHolderBase()); }
  }
}
