// Stand-in for the host's API: the fixture that runs a test project's configurations; set up and torn down with the test, it waits for what it starts.
package com.jetbrains.cidr.execution;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionTarget;
import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.process.BaseProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.util.Consumer;
import com.intellij.util.concurrency.FutureResult;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebugSessionListener;
import com.jetbrains.cidr.CidrProjectFixture;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class CidrExecutionFixture<PROJECT_FIXTURE extends CidrProjectFixture> {
  /** How a debug session is started: with breakpoints on, or muted. */
  public static final class DebugStarter {
    public final boolean muteBreakpoints;

    DebugStarter(boolean muteBreakpoints) { this.muteBreakpoints = muteBreakpoints; }
  }

  public final DebugStarter DEBUG_STARTER = new DebugStarter(false);
  public final DebugStarter DEBUG_STARTER_MUTED_BREAKS = new DebugStarter(true);

  protected final PROJECT_FIXTURE myProjectFixture;

  public CidrExecutionFixture(PROJECT_FIXTURE projectFixture) { myProjectFixture = projectFixture; }

  public PROJECT_FIXTURE getProjectFixture() { return myProjectFixture; }

  public void setUp() throws Exception {}

  public void tearDown() throws Exception {}

  /** The run configuration type the fixture's configurations are of; none here. */
  public ConfigurationType getConfigurationType() {
    throw new UnsupportedOperationException("This execution fixture has no configuration type");
  }

  /** Creates a configuration of the type in the project's run manager, configured by the configurator. */
  public RunnerAndConfigurationSettings createRunConfiguration(ConfigurationType type, Consumer<CidrRunConfiguration> configurator) {
    ConfigurationFactory factory = type.getConfigurationFactories()[0];
    RunConfiguration configuration = factory.createTemplateConfiguration(myProjectFixture.getProject());
    if (configurator != null) configurator.consume((CidrRunConfiguration)configuration);
    return RunManagerEx.getInstanceEx(myProjectFixture.getProject()).createConfiguration(configuration, factory);
  }

  /** Starts a debug session of the configuration; sessions need the host's debugger manager. */
  public XDebugSession startRunDebug(CidrRunConfiguration configuration, ExecutionTarget target, boolean waitForStart,
                                     DebugStarter starter, XDebugSessionListener... listeners) throws ExecutionException {
    throw new ExecutionException("Cannot debug " + configuration.getName() + ": no debugger manager");
  }

  /** Disposes the session the fixture started (none here). */
  public void disposeSession() {}

  /** Waits for the process the fixture started (none here). */
  public boolean waitForProcessHandler() { return true; }

  public static <T> T waitFor(BlockingQueue<T> queue, long timeout) throws InterruptedException {
    return queue.poll(timeout, TimeUnit.MILLISECONDS);
  }

  /** The future's value, or null if it is not set in time or failed. */
  public static <T> T waitFor(FutureResult<T> future, long timeout) throws InterruptedException {
    try {
      return future.get(timeout, TimeUnit.MILLISECONDS);
    }
    catch (java.util.concurrent.ExecutionException | java.util.concurrent.TimeoutException e) {
      return null;
    }
  }

  public static boolean waitFor(Semaphore semaphore, long timeout) throws InterruptedException {
    return semaphore.tryAcquire(timeout, TimeUnit.MILLISECONDS);
  }

  public static boolean waitFor(ProcessHandler handler) { return waitFor(handler, 25000); }

  /** Whether the process ended within the timeout. */
  public static boolean waitFor(ProcessHandler handler, long timeout) {
    if (handler instanceof BaseProcessHandler) return ((BaseProcessHandler<?>)handler).waitFor(timeout);
    long end = System.currentTimeMillis() + timeout;
    while (!handler.isProcessTerminated() && System.currentTimeMillis() < end) {
      try {
        Thread.sleep(10);
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return false;
      }
    }
    return handler.isProcessTerminated();
  }
}
