// Stand-in for the absent IDE host: generates a run configuration for each build target that none of the helper's
// kind runs yet, named after the target, bound to its default configuration, added in the helper's order.
package com.jetbrains.cidr.cpp.execution.manager;

import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.jetbrains.cidr.cpp.execution.CLionRunConfiguration;
import com.jetbrains.cidr.execution.BuildTargetAndConfigurationData;
import com.jetbrains.cidr.execution.CidrBuildConfiguration;
import com.jetbrains.cidr.execution.CidrBuildConfigurationHelper;
import com.jetbrains.cidr.execution.CidrBuildTarget;

import java.util.ArrayList;
import java.util.List;

public class CLionRunConfigurationManager {
  private final Project project;

  public CLionRunConfigurationManager(Project project) { this.project = project; }

  public static CLionRunConfigurationManager getInstance(Project project) { return project.getService(CLionRunConfigurationManager.class); }

  public boolean isShouldGenerateConfigurations() { return true; }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void updateRunConfigurations(CLionRunConfigurationManagerHelper helper) {
    RunManagerEx runManager = RunManagerEx.getInstanceEx(project);
    CidrBuildConfigurationHelper buildHelper = helper.getBuildHelper(project);
    List<String> covered = new ArrayList<>();
    for (RunnerAndConfigurationSettings settings : runManager.getAllSettings()) {
      if (helper.getRunConfigurationTypeFilter().test(settings)) {
        BuildTargetAndConfigurationData data = ((CLionRunConfiguration<?, ?>)settings.getConfiguration()).getTargetAndConfigurationData();
        if (data != null && data.targetName != null) covered.add(data.targetName);
      }
    }
    List<Pair<RunnerAndConfigurationSettings, CLionRunConfiguration<?, ?>>> added = new ArrayList<>();
    for (Object each : buildHelper.getTargets()) {
      CidrBuildTarget<?> target = (CidrBuildTarget<?>)each;
      if (covered.contains(target.getName())) continue;
      ConfigurationFactory factory = helper.getConfigurationFactory(buildHelper, target);
      CLionRunConfiguration<?, ?> configuration = (CLionRunConfiguration<?, ?>)factory.createTemplateConfiguration(project);
      configuration.setName(target.getName());
      CidrBuildConfiguration buildConfiguration = (CidrBuildConfiguration)buildHelper.getDefaultConfiguration(target);
      configuration.setTargetAndConfigurationData(
        new BuildTargetAndConfigurationData(helper.getProjectName(project), target.getName(), buildConfiguration == null ? null : buildConfiguration.getName()));
      added.add(Pair.create(runManager.createConfiguration(configuration, factory), configuration));
    }
    added.sort((java.util.Comparator)helper.getConfigurationsComparator());
    added.forEach(p -> runManager.addConfiguration(p.first));
  }

  public void recreateRunConfigurations(CLionRunConfigurationManagerHelper helper) { updateRunConfigurations(helper); }
}
