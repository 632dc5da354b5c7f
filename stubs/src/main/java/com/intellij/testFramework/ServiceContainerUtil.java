// Stand-in for the host's API: sets service instances on a project for tests.
package com.intellij.testFramework;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectServices;

public final class ServiceContainerUtil {
  public static <T> void registerServiceInstance(Project project, Class<T> serviceInterface, T instance) {
    ProjectServices.registerInstance(project, serviceInterface, instance);
  }
}
