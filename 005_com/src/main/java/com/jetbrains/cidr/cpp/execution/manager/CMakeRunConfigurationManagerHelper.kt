/*
 * Keeps CMake application run configurations in step with the CMake workspace by giving the run
 * configuration manager its CMake-specific hooks. A startup activity listens to workspace events:
 * after each applied model it remaps targets to configuration types, and after each uncanceled
 * reload it has the manager update configurations when generation is enabled. The filter, factory
 * and comparator limit managed settings to CMakeAppRunConfiguration, and updateBuildConfiguration
 * replaces a build configuration that no longer exists with the target's default.
 */
package com.jetbrains.cidr.cpp.execution.manager

import com.intellij.execution.RunnerAndConfigurationSettings
import com.intellij.execution.configurations.ConfigurationFactory
import com.intellij.execution.impl.RunManagerImpl
import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.util.Pair
import com.intellij.util.getApplication
import com.intellij.util.concurrency.annotations.RequiresWriteLock
import com.jetbrains.cidr.cpp.CPPLog
import com.jetbrains.cidr.cpp.cmake.model.CMakeTarget
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceListener
import com.jetbrains.cidr.cpp.execution.CLionRunConfiguration
import com.jetbrains.cidr.cpp.execution.CMakeAppRunConfiguration
import com.jetbrains.cidr.cpp.execution.CMakeBuildConfigurationHelper
import com.jetbrains.cidr.cpp.execution.CMakeRunConfigurationType
import com.jetbrains.cidr.execution.BuildTargetAndConfigurationData
import com.jetbrains.cidr.execution.CidrBuildConfiguration
import com.jetbrains.cidr.execution.CidrBuildConfigurationHelper
import com.jetbrains.cidr.execution.CidrBuildTarget
import java.util.Comparator
import java.util.function.Predicate
import org.jetbrains.annotations.TestOnly
import kotlin.jvm.JvmStatic

/**
 * Run configuration manager helper for CMake projects: generates and updates run configurations
 * from CMake targets.
 */
class CMakeRunConfigurationManagerHelper : CLionRunConfigurationManagerHelper {
  /**
   * Subscribes to CMake workspace events to keep run configurations up to date after reloading.
   */
  class Startup : ProjectActivity {
    override suspend fun execute(project: Project) {
      // Under unit tests, the subscription is made only when setEnableInTests(true) ran before
      // this activity.
      if (!ourEnableInTests && getApplication().isUnitTestMode) {
        return
      }
      val cMakeWorkspace = project.serviceAsync<CMakeWorkspace>()

      // The connection is bound to the workspace's coroutine scope, so the listener lives only as
      // long as that scope.
      project.messageBus.connect(cMakeWorkspace.coroutineScope).subscribe(CMakeWorkspaceListener.TOPIC, object : CMakeWorkspaceListener {
        override fun afterApplyingNoLocks() {
          val helper = CMakeRunConfigurationType.getHelper(project)
          helper.mapTargetToConfigurationType()
        }

        override fun reloadingFinished(canceled: Boolean) {
          if (canceled) return

          val runManager = CLionRunConfigurationManager.getInstance(project)
          if (!runManager.isShouldGenerateConfigurations) {
            return
          }

          val helper = CMakeRunConfigurationManagerHelper()
          runManager.updateRunConfigurations(helper)
        }
      })
    }
  }

  override fun getBuildHelper(project: Project): CidrBuildConfigurationHelper<out CidrBuildConfiguration, out CidrBuildTarget<*>> {
    return CMakeRunConfigurationType.getHelper(project)
  }

  override fun getRunConfigurationTypeFilter(): Predicate<RunnerAndConfigurationSettings> {
    return Predicate { settings: RunnerAndConfigurationSettings ->
      settings.configuration is CMakeAppRunConfiguration
    }
  }

  override fun getConfigurationFactory(buildHelper: CidrBuildConfigurationHelper<out CidrBuildConfiguration, out CidrBuildTarget<*>>, buildTarget: CidrBuildTarget<*>): ConfigurationFactory {
    CPPLog.LOG.assertTrue(buildHelper is CMakeBuildConfigurationHelper)
    val helper = buildHelper as CMakeBuildConfigurationHelper
    CPPLog.LOG.assertTrue(buildTarget is CMakeTarget)
    val target = buildTarget as CMakeTarget
    // The factory comes from the target's default configuration type, so different target kinds
    // can yield different configuration kinds.
    return helper.getDefaultTargetType(target).factory
  }

  override fun getProjectName(project: Project): String {
    return (getBuildHelper(project) as CMakeBuildConfigurationHelper).projectName
  }

  override fun getConfigurationsComparator(): Comparator<in Pair<RunnerAndConfigurationSettings, CLionRunConfiguration<*, *>>> {
    return Comparator<Pair<RunnerAndConfigurationSettings, CLionRunConfiguration<*, *>>> { c1, c2 ->
      val r: Int = super.getConfigurationsComparator().compare(c1, c2)
      if (r != 0) {
        return@Comparator r
      }
      // The safe calls let a null pair reach the error branch instead of throwing.
      if (c1?.second is CMakeAppRunConfiguration && c2?.second is CMakeAppRunConfiguration) {
        return@Comparator java.lang.Boolean.compare((c1.second as CMakeAppRunConfiguration).isBuildAllTargets, (c2.second as CMakeAppRunConfiguration).isBuildAllTargets)
      }

      // Should be checked in getRunConfigurationsFilter()
      CPPLog.LOG.error("Only CMakeAppRunConfiguration can get here. Should be checked in `getRunConfigurationsFilter()`")
      // r is zero here, so the pair keeps its relative order once the error is logged.
      return@Comparator r
    }
  }

  /**
   * Resets the build configuration of the run configuration to the default one when the bound
   * configuration is no longer available for its target
   */
  fun updateBuildConfiguration(
    runManager: RunManagerImpl,
    buildHelper: CidrBuildConfigurationHelper<*, *>,
    settings: RunnerAndConfigurationSettings,
    config: CLionRunConfiguration<*, *>,
  ) {
    CPPLog.LOG.assertTrue(buildHelper is CMakeBuildConfigurationHelper)
    val helper = buildHelper as CMakeBuildConfigurationHelper
    CPPLog.LOG.assertTrue(config is CMakeAppRunConfiguration)
    val cmakeConfig = config as CMakeAppRunConfiguration
    // Configurations without stored target and configuration data are left untouched.
    val targetAndConfiguration = cmakeConfig.targetAndConfigurationData ?: return
    val buildAllTargets = cmakeConfig.isBuildAllTargets

    // An all-targets configuration names no target of its own, so the helper's first target is
    // used to check the configuration name. With no targets, nothing is checked.
    val target =
      if (buildAllTargets)
        helper.targets.firstOrNull()
      else
        helper.findTarget(targetAndConfiguration.target)

    if (target != null) {
      val configurationName = targetAndConfiguration.configurationName
      // A reset happens only when the name is missing for that target. For example, a stored Debug
      // the target no longer has becomes its default, while a found name fires no event.
      if (helper.findConfiguration(target, configurationName) == null) {
        // The target stays null for all-targets configurations, so they do not become bound to the
        // target used for the lookup.
        val targetToUpdate = if (buildAllTargets) null else target
        val buildConfiguration = helper.getDefaultConfiguration(target)
        cmakeConfig.targetAndConfigurationData = BuildTargetAndConfigurationData(targetToUpdate, buildConfiguration)
        // Listeners are notified because the data was changed in place on the existing settings.
        runManager.fireRunConfigurationChanged(settings)
      }
    }
  }

  companion object {
    /**
     * Volatile, so a value a test sets on one thread is seen by the startup activity on another.
     */
    @Volatile
    private var ourEnableInTests = false

    @JvmStatic
    @TestOnly
    fun setEnableInTests(enableInTests: Boolean) {
      ourEnableInTests = enableInTests
    }

    @JvmStatic
    @TestOnly
    @RequiresWriteLock
    fun recreateRunConfigurations(project: Project) {
      // Unlike reloadingFinished, this ignores isShouldGenerateConfigurations and recreates
      // configurations instead of updating them.
      val runManager = CLionRunConfigurationManager.getInstance(project)
      val helper = CMakeRunConfigurationManagerHelper()
      runManager.recreateRunConfigurations(helper)
    }
  }
}
