/*
 * Models a CMake debug run configuration that holds no settings of its own beyond its project,
 * factory and name. Each run builds a new CMakeRunProfileState from the execution environment. It
 * only runs on CMake build-profile targets. getSupportedProfiles lists the workspace profiles
 * whose environment uses a toolchain that CMakeRunProfileState supports.
 */
package com.jetbrains.cidr.cpp.execution.debugger;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionTarget;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.TargetAwareRunProfile;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.RunConfigurationWithSuppressedDefaultRunAction;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeProfileInfo;
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace;
import com.jetbrains.cidr.cpp.execution.CMakeBuildProfileExecutionTarget;
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CMakeListRunConfiguration extends RunConfigurationBase<CMakeRunProfileState>
    implements RunConfigurationWithSuppressedDefaultRunAction, TargetAwareRunProfile {

  public CMakeListRunConfiguration(@NotNull Project project,
                                   @Nullable ConfigurationFactory factory,
                                   @Nullable String name) {
    super(project, factory, name);
  }

  @NotNull
  @Override
  public SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
    return new CMakeListSettingsEditor();
  }

  @Override
  public RunConfiguration clone() {
    // Only project, factory and name are copied, because the configuration holds no other state.
    return new CMakeListRunConfiguration(getProject(), getFactory(), getName());
  }

  @Nullable
  @Override
  public RunProfileState getState(@NotNull Executor executor, @NotNull ExecutionEnvironment environment) throws ExecutionException {
    // A new state is created for every run, and the executor is not used in building it.
    return new CMakeRunProfileState(environment);
  }

  @Override
  public boolean canRunOn(@NotNull ExecutionTarget target) {
    // Other execution targets are refused, so the configuration only runs against a CMake build
    // profile.
    return target instanceof CMakeBuildProfileExecutionTarget;
  }

  @NotNull
  public static List<String> getSupportedProfiles(@NotNull Project project) {
    // Walks every profile in the workspace and keeps its name only if it has an environment whose
    // toolchain is supported. For example, with profiles Debug (supported toolchain), Release (no
    // environment) and Test (unsupported toolchain), the result is just ["Debug"].
    final CMakeWorkspace instance = CMakeWorkspace.getInstance(project);
    List<String> result = new ArrayList<>();
    for (CMakeProfileInfo info: instance.getProfileInfos()) {
      CPPEnvironment env = info.getEnvironment();
      if (env != null && CMakeRunProfileState.isSupportedToolchain(env.getToolchain())) {
        result.add(info.getProfile().getName());
      }
    }
    return result;
  }

  /**
   * The editor is a blank panel whose reset and apply do nothing, since there are no settings to
   * show or save.
   */
  private static class CMakeListSettingsEditor extends SettingsEditor<CMakeListRunConfiguration> {
    private final JPanel myPanel = new JPanel();
    @Override
    protected void resetEditorFrom(@NotNull CMakeListRunConfiguration s) {

    }

    @Override
    protected void applyEditorTo(@NotNull CMakeListRunConfiguration s) {

    }

    @NotNull
    @Override
    protected JComponent createEditor() {
      return myPanel;
    }
  }
}
