// Stand-in for the host's API: a project's lifetime, ended when the project is disposed.
@file:JvmName("ProjectLifetimeKt")
package com.jetbrains.rd.platform.util

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.WeakHashMap

private val projectLifetimes = WeakHashMap<Project, LifetimeDefinition>()

val Project.lifetime: Lifetime
  get() = synchronized(projectLifetimes) { projectLifetimes.getOrPut(this) { Lifetime.Eternal.createNested() } }
