// Stand-in for the host's API: a listener told when a project closes.
package com.intellij.openapi.project

interface ProjectCloseListener {
  fun projectClosingBeforeSave(project: Project) {}
  fun projectClosed(project: Project) {}
}
