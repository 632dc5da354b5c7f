package com.intellij.ide.cache;

import com.intellij.ide.core.ActionResult;
import com.intellij.ide.core.BuildInfoProvider;
import com.intellij.ide.plugin.info.PluginInfo;

import java.util.Collection;

/** A task over a collection of projects for a plug-in and a build; subclasses do the work per run. */
abstract class ProjectIterationTask {
  final TaskOwner owner;
  final long key;
  final PluginInfo pluginInfo;
  final BuildInfoProvider buildInfoProvider;
  final Collection projects;

  ProjectIterationTask(TaskOwner owner, long key, PluginInfo pluginInfo, BuildInfoProvider buildInfoProvider, Collection projects) {
    this.owner = owner;
    this.key = key;
    this.pluginInfo = pluginInfo;
    this.buildInfoProvider = buildInfoProvider;
    this.projects = projects;
  }

  /** Nothing by default; subclasses act on the result. */
  public void execute(ActionResult actionResult, long key, boolean flag) {
  }
}
