/*
 * Supplies the CMake-specific pieces for the generic CIDR test harness: project, execution,
 * debugging and code insight fixtures, and the configuration factory and editor that
 * context-producer tests use. The run configuration type is fetched from a supplier each time it
 * is needed rather than kept. The target and configuration names given to the constructor are
 * passed to every execution fixture it creates. Subclasses fix the producer type through the
 * PRODUCER parameter.
 */
package com.jetbrains.cidr.cpp.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationTypeBase;
import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.CidrTestDataFixture;
import com.jetbrains.cidr.cpp.CPPTestUtil;
import com.jetbrains.cidr.cpp.cmake.CMakeProjectFixture;
import com.jetbrains.cidr.cpp.cmake.model.CMakeTarget;
import com.jetbrains.cidr.cpp.execution.debugger.gdb.CMakeGDBDebuggingFixture;
import com.jetbrains.cidr.cpp.execution.debugger.lldb.CMakeLLDBDebuggingFixture;
import com.jetbrains.cidr.execution.CidrContextConfigurationProducerFixture;
import com.jetbrains.cidr.execution.CidrContextRunConfigurationProducer;
import com.jetbrains.cidr.execution.CidrTestFixtureDelegate;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture;
import com.jetbrains.cidr.execution.debugger.DebuggerDriverKind;
import com.jetbrains.cidr.execution.testing.CidrTestRunConfigurationEditor;
import com.jetbrains.cmake.CMakeCodeInsightFixture;

import java.util.function.Supplier;

import junit.framework.TestCase;

import org.jetbrains.annotations.NotNull;

public abstract class CMakeTestFixtureDelegate<PRODUCER extends CidrContextRunConfigurationProducer<?, CMakeTarget, ?>>
implements
  CidrTestFixtureDelegate<CMakeProjectFixture, CMakeExecutionFixture, CidrDebuggingFixture<CMakeExecutionFixture>, CMakeCodeInsightFixture>,
  CidrContextConfigurationProducerFixture<CMakeTarget, PRODUCER> {
  /**
   * Called again at each use; nothing here caches the type it returns.
   */
  private final Supplier<CMakeRunConfigurationType> myConfigurationTypeProducer;
  private final String myTarget;
  private final String myConfiguration;

  public CMakeTestFixtureDelegate(@NotNull final Supplier<CMakeRunConfigurationType> producer, @NotNull String target, @NotNull String configuration) {
    myConfigurationTypeProducer = producer;
    myTarget = target;
    myConfiguration = configuration;
  }

  @Override
  public void initApplication() {
    // The returned environment is discarded; only the call itself is made here.
    CPPTestUtil.getTestCPPEnvironment();
  }

  @Override
  @NotNull
  public CMakeProjectFixture createProjectFixture(@NotNull CidrTestDataFixture testDataFixture) {
    return new CMakeProjectFixture(testDataFixture);
  }

  @NotNull
  @Override
  public CMakeExecutionFixture createExecutionFixture(@NotNull CMakeProjectFixture projectFixture) {
    // Casts to the ConfigurationTypeBase the fixture takes, so a supplied type of another class
    // throws ClassCastException. It also passes on the target and configuration names given at
    // construction.
    return new CMakeExecutionFixture(projectFixture, (ConfigurationTypeBase)myConfigurationTypeProducer.get(), myTarget, myConfiguration);
  }

  @NotNull
  @Override
  public CidrDebuggingFixture<CMakeExecutionFixture> createDebuggingFixture(@NotNull DebuggerDriverKind kind,
                                                                                                          @NotNull CidrTestDataFixture testDataFixture,
                                                                                                          @NotNull CMakeExecutionFixture executionFixture,
                                                                                                          @NotNull String testName) {
    // Only GDB and LLDB are handled; any other driver kind throws UnsupportedOperationException
    // with the kind's name.
    if (kind == DebuggerDriverKind.GDB) {
      return new CMakeGDBDebuggingFixture(executionFixture, testName);
    }
    else if (kind == DebuggerDriverKind.LLDB) {
      return new CMakeLLDBDebuggingFixture(executionFixture, testName);
    }
    else {
      throw new UnsupportedOperationException("Unsupported debugger kind: " + kind.getName());
    }
  }

  @Override
  public CMakeCodeInsightFixture createCodeInsightFixture(@NotNull CMakeProjectFixture projectFixture) {
    return new CMakeCodeInsightFixture(projectFixture);
  }

  @NotNull
  @Override
  public CMakeTarget getTestTargetByName(@NotNull Project project, @NotNull String targetName) {
    // Takes the first suitable target with that name; the assertion fails the test when there is
    // none, so the result is never null.
    final CMakeTarget target = CMakeRunConfigurationType.getHelper(project).findFirstSuitableTarget(targetName);
    TestCase.assertNotNull(target);
    return target;
  }

  @Override
  public @NotNull CidrTestRunConfigurationEditor createEditor(@NotNull final Project project) {
    // The cast requires the type's editor to be a CidrTestRunConfigurationEditor; anything else
    // throws ClassCastException.
    return (CidrTestRunConfigurationEditor)myConfigurationTypeProducer.get().createEditor(project);
  }

  @Override
  public @NotNull ConfigurationFactory getContextConfigurationTypeFactory() {
    // Taken from a fresh supplier call, just like the editor above.
    return myConfigurationTypeProducer.get().getFactory();
  }

  @Override
  public boolean shouldSetupConfiguration() {
    // Fixed at false for this delegate; subclasses can override it.
    return false;
  }
}
