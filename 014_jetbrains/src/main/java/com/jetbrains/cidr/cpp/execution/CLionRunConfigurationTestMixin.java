/*
 * Test mixin for run-configuration tests that keeps the project's RunManagerEx and checks its
 * settings against expected Config values. It also has helpers that create, look up and edit
 * configurations. A Config pairs a run configuration name with its
 * BuildTargetAndConfigurationData. The static config and data factories build expected values,
 * putting "test" as the project name and the target name as the run configuration name when these
 * are left out. Implementations supply the storage behind getRunManager and setRunManager, and
 * afterProjectOpened fills it, so every helper needs the run manager to be set before it is
 * called.
 */
package com.jetbrains.cidr.cpp.execution;

import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.project.Project;
import com.intellij.testFramework.UsefulTestCase;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.cidr.CidrProjectDependentFixtureBase;
import com.jetbrains.cidr.execution.BuildTargetAndConfigurationData;
import com.jetbrains.cidr.execution.CidrRunConfiguration;

import java.util.List;

import junit.framework.TestCase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CLionRunConfigurationTestMixin extends CidrProjectDependentFixtureBase {
  RunManagerEx getRunManager();

  void setRunManager(@NotNull RunManagerEx runManager);

  Project getProject();

  @Override
  default void afterProjectOpened() throws Exception {
    // Stores the project's run manager through the setter, so all the helpers below read the same
    // instance.
    setRunManager(RunManagerEx.getInstanceEx(getProject()));
  }

  /**
   * An empty state means both no settings at all and no selected configuration.
   */
  default void assertNoConfigs() {
    TestCase.assertTrue(getRunManager().getAllSettings().isEmpty());

    TestCase.assertNull(getRunManager().getSelectedConfiguration());
  }

  /**
   * Expects the first setting in the run manager's order to be the selected one; with no settings
   * getFirstItem gives null, so the selection must be null as well.
   */
  default void assertConfigs(final Config... expected) {
    assertConfigs(ContainerUtil.getFirstItem(getRunManager().getAllSettings()), expected);
  }

  default void assertConfigs(final RunnerAndConfigurationSettings selected, final Config... expected) {
    TestCase.assertEquals("Incorrectly selected configuration", selected, getRunManager().getSelectedConfiguration());

    assertConfigsNoSelectionCheck(expected);
  }

  /**
   * Compares names and target data in the run manager's own order, so the same configurations in
   * another order fail. Every setting must be a CidrRunConfiguration, or the cast throws
   * ClassCastException.
   */
  default void assertConfigsNoSelectionCheck(final Config... expected) {
    final List<Config> actual = ContainerUtil.map(getRunManager().getAllSettings(), settings -> {
      final CidrRunConfiguration configuration = (CidrRunConfiguration)settings.getConfiguration();
      return new Config(settings.getName(), configuration.getTargetAndConfigurationData());
    });

    UsefulTestCase.assertOrderedEquals(actual, expected);
  }

  @NotNull
  default RunnerAndConfigurationSettings getConfig(final String name) {
    // Fails the test and names the missing config, so callers always get a non-null result.
    final RunnerAndConfigurationSettings result = getRunManager().findConfigurationByName(name);
    TestCase.assertNotNull("Config not found: " + name, result);
    return result;
  }

  default RunnerAndConfigurationSettings addConfig(@NotNull final String name, @Nullable final BuildTargetAndConfigurationData data,
                                                   final ConfigurationType type) {
    // The run manager is changed inside a write action; computeAndWait blocks until the action
    // finishes and hands back its result.
    return WriteAction.computeAndWait(() -> {
      // Only the type's first factory is used, even when the type has several.
      final ConfigurationFactory factory = type.getConfigurationFactories()[0];
      final RunnerAndConfigurationSettings configuration =
        getRunManager().createConfiguration(factory.createTemplateConfiguration(getProject()), factory);
      ((CidrRunConfiguration)configuration.getConfiguration()).setTargetAndConfigurationData(data);

      // The name is set before the configuration is added to the run manager.
      configuration.setName(name);
      getRunManager().addConfiguration(configuration);

      return configuration;
    });
  }

  /**
   * Unlike addConfig, this casts to CMakeAppRunConfiguration, so it only works for configs of that
   * class, and it changes the data without a write action.
   */
  default void setConfigData(final String configName, @Nullable final BuildTargetAndConfigurationData data) {
    ((CMakeAppRunConfiguration) getConfig(configName).getConfiguration())
      .setTargetAndConfigurationData(data);
  }

  /**
   * Value object for assertions; equality covers the name and data, and toString makes mismatches
   * readable in failure messages.
   */
  class Config {
    public static final Config[] EMPTY_ARRAY = new Config[0];

    @NotNull private final String configName;
    @Nullable private final BuildTargetAndConfigurationData data;

    public Config(@NotNull String configName, @Nullable BuildTargetAndConfigurationData data) {
      this.configName = configName;
      this.data = data;
    }

    @Override
    public String toString() {
      return "Config{" +
             "configName='" + configName + '\'' +
             ", data=" + data +
             '}';
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Config config = (Config)o;

      if (!configName.equals(config.configName)) return false;
      // Null data equals only null data; otherwise BuildTargetAndConfigurationData.equals decides.
      if (data != null ? !data.equals(config.data) : config.data != null) return false;

      return true;
    }

    @Override
    public int hashCode() {
      int result = configName.hashCode();
      result = 31 * result + (data != null ? data.hashCode() : 0);
      return result;
    }
  }

  /**
   * For example, config("app", "Debug") yields Config("app", data("test", "app", "Debug")).
   */
  static Config config(@NotNull String targetName, @Nullable String configurationName) {
    return config(targetName, targetName, configurationName);
  }

  static Config config(@NotNull String runConfigurationName, @Nullable String targetName, @Nullable String buildConfigurationName) {
    return new Config(runConfigurationName, data(targetName, buildConfigurationName));
  }

  static Config config(@NotNull String runConfigurationName,
                       @Nullable String projectName,
                       @Nullable String targetName,
                       @Nullable String buildConfigurationName
  ) {
    return new Config(runConfigurationName, data(projectName, targetName, buildConfigurationName));
  }

  /**
   * The project name is always "test" in this overload.
   */
  static BuildTargetAndConfigurationData data(@Nullable String targetName, @Nullable String configurationName) {
    return data("test", targetName, configurationName);
  }

  static BuildTargetAndConfigurationData data(@Nullable String projectName,
                                              @Nullable String targetName,
                                              @Nullable String configurationName) {
    return new BuildTargetAndConfigurationData(
      projectName, targetName, configurationName
    );
  }
}
