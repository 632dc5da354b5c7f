// Stand-in for the absent IDE host: the project-level session of one connected client.
package com.intellij.openapi.client;

import com.intellij.openapi.project.Project;

public interface ClientProjectSession {
  Project getProject();
}
