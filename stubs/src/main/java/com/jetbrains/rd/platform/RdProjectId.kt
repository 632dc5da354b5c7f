// Stand-in for the host's API: the protocol id of a project the backend knows (null for a local project).
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import java.util.Collections
import java.util.WeakHashMap

private val ids: MutableMap<Project, String> = Collections.synchronizedMap(WeakHashMap())

var Project.rdProjectId: String?
  get() = ids[this]
  set(value) { if (value == null) ids.remove(this) else ids[this] = value }
