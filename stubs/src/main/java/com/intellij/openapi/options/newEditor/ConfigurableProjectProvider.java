// Stand-in for the host's API: a settings page that belongs to a project.
package com.intellij.openapi.options.newEditor;

public interface ConfigurableProjectProvider {
  com.intellij.openapi.project.Project getProject();
}
