package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.project.Project

/** Collects the breadcrumbs the backend sends for the thin client's editors. */
internal class ThinClientBreadcrumbsCollector {
  /** A breadcrumb of an editor in the project, as the backend sent it. */
  class RdCrumb(val project: Project, val text: String)
}
