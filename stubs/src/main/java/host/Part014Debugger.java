// Stand-in for the absent IDE host: part 014's debugging-fixture job: a GDB debugging test's fixture over a CMake test project.
package host;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.jetbrains.cidr.CidrTestDataFixture;
import com.jetbrains.cidr.cpp.cmake.CMakeProjectFixture;
import com.jetbrains.cidr.cpp.cmake.model.CMakeTarget;
import com.jetbrains.cidr.cpp.execution.CMakeExecutionFixture;
import com.jetbrains.cidr.cpp.execution.CMakeTestFixtureDelegate;
import com.jetbrains.cidr.execution.CidrContextRunConfigurationProducer;
import com.jetbrains.cidr.execution.debugger.DebuggerDriverKind;
import com.jetbrains.cidr.cpp.execution.debugger.gdb.CMakeGDBDebuggingFixture;
import com.jetbrains.cidr.execution.debugger.backend.LLBreakpoint;
import com.jetbrains.cidr.execution.debugger.backend.LLFrame;
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriverConfiguration;
import com.intellij.openapi.application.WriteAction;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;
import com.jetbrains.cidr.execution.debugger.backend.lldb.LLDBDriver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

public final class Part014Debugger {
  private Part014Debugger() {}

  public static void register(Main.Jobs jobs) {
    jobs.add("gdb-debugging-fixture", "014_jetbrains",
             "TEST_DATA_DIR PROJECT TARGET [FUNCTION] [--lldb] (a CMake project under TEST_DATA_DIR/projects; FUNCTION: main)",
             "a CMake test's fixture delegate (target found, configuration type, the debugging fixture it makes per driver kind), then the GDB debugging fixture of a test on the CMake project (Debug, TARGET built): the driver it starts (gdb over MI on the product), the breakpoint on FUNCTION, each stop the driver reports until the target finishes (function, file:line), the exit status, the debugger output after the launch, whether the driver stopped; "
             + "with --lldb the same through the delegate's LLDB debugging fixture (its driver configuration's LLDB driver: lldb-vscode, the product launched in it)",
             Part014Debugger::gdbDebuggingFixture);
  }

  /** What a driver test does with its fixture: start gdb on the program, break in a function, run to the end. */
  static final class DriverSessionTest extends CMakeGDBDebuggingFixture {
    DriverSessionTest(CMakeExecutionFixture fixture) { super(fixture, "testDriverSession"); }

    String run(File program, String function) throws Exception {
      StringBuilder out = new StringBuilder();
      BlockingQueue<String> lines = spyOnOutputLines();
      BlockingQueue<? extends DriverEvent> events =
        startDriver(null, cl -> { cl.addParameter(program.getPath()); return cl; }, targetExecutionCheckpointEvents(), "gdb-debugging-fixture");
      try {
        out.append("driver: ").append(getDriver().getClass().getSimpleName()).append(" running ")
          .append(((GDBDriverConfiguration)getDriverConfiguration()).getGDBExecutablePath()).append(" on ").append(program.getName()).append('\n');
        runToEnd(getDriver(), events, lines, function, out);
      }
      finally {
        Process gdb = getDriver().getProcessHandler().getProcess();
        stopDebugDriver();
        out.append("driver stopped: ").append(!gdb.isAlive());
      }
      return out.toString();
    }
  }

  /** Breaks in the function and runs the program to its end: each stop the fixture's events tell, the end, the debugger's output. */
  static void runToEnd(DebuggerDriver driver, BlockingQueue<? extends CidrDebuggingFixture.DriverEvent> events, BlockingQueue<String> lines,
                       String function, StringBuilder out) throws Exception {
    LLBreakpoint breakpoint = driver.addSymbolicBreakpoint(function);
    out.append("breakpoint ").append(breakpoint.getId()).append(" in ").append(function).append(": ")
      .append(breakpoint.getFile() == null ? "?" : new File(breakpoint.getFile()).getName()).append(':').append(breakpoint.getLine() + 1).append('\n');
    driver.waitHandlerProcessed();
    lines.clear();
    driver.resume();
    for (int stops = 0; ; stops++) {
      CidrDebuggingFixture.DriverEvent event = CidrDebuggingFixture.waitFor(events);
      if (event == null) {
        out.append("no event within ").append(CidrDebuggingFixture.TIMEOUT).append(" ms\n");
        break;
      }
      if (CidrDebuggingFixture.isEvent(event, CidrDebuggingFixture.DriverEvent.Kind.BREAKPOINT)) {
        CidrDebuggingFixture.DriverCodepointEvent stop = CidrDebuggingFixture.DriverEvent.Kind.BREAKPOINT.apply(event, CidrDebuggingFixture.EventFilter.Mode.PROBE);
        LLFrame frame = stop.stopPlace.frame;
        out.append("stopped at breakpoint ").append(stop.number).append(" in ").append(frame.getFunction()).append(" (")
          .append(frame.getFile() == null ? "?" : new File(frame.getFile()).getName()).append(':').append(frame.getLine() + 1).append(")\n");
        if (stops >= 20) break;
        driver.resume();
      }
      else if (CidrDebuggingFixture.isEvent(event, CidrDebuggingFixture.DriverEvent.Kind.FINISHED)) {
        out.append("finished: ").append(CidrDebuggingFixture.DriverEvent.Kind.FINISHED.apply(event, CidrDebuggingFixture.EventFilter.Mode.PROBE).exitStatus.description).append('\n');
        break;
      }
      else {
        out.append("stopped: ").append(event).append('\n');
        break;
      }
    }
    driver.waitHandlerProcessed();
    List<String> output = new ArrayList<>();
    lines.drainTo(output);
    out.append("debugger output after the launch:\n");
    for (String line : output) out.append("  | ").append(line.stripTrailing()).append('\n');
  }

  /** One of the debugging fixture's own protected methods, called as a test subclass calls it. */
  private static Object fixtureMethod(CidrDebuggingFixture<?> fixture, String name, Class<?>[] types, Object... args) throws Exception {
    java.lang.reflect.Method method = CidrDebuggingFixture.class.getDeclaredMethod(name, types);
    method.setAccessible(true);
    try {
      return method.invoke(fixture, args);
    }
    catch (java.lang.reflect.InvocationTargetException e) {
      throw e.getCause() instanceof Exception cause ? cause : e;
    }
  }

  /** What a driver test does with the delegate's LLDB fixture: start lldb, launch the program in it, break in a function, run to the end. */
  @SuppressWarnings("unchecked")
  static String runLLDB(CidrDebuggingFixture<?> fixture, File program, String function) throws Exception {
    StringBuilder out = new StringBuilder();
    fixture.setUp();
    WriteAction.runAndWait(() -> fixtureMethod(fixture, "configureDebugSessionSettings", new Class<?>[0]));
    BlockingQueue<String> lines = (BlockingQueue<String>)fixtureMethod(fixture, "spyOnOutputLines", new Class<?>[0]);
    BlockingQueue<? extends CidrDebuggingFixture.DriverEvent> events = (BlockingQueue<? extends CidrDebuggingFixture.DriverEvent>)fixtureMethod(
      fixture, "startDriver", new Class<?>[]{DebuggerDriver.Handler.class, com.intellij.util.Function.Mono.class, CidrDebuggingFixture.EventFilter.class, String.class},
      null, null, fixture.targetExecutionCheckpointEvents(), "gdb-debugging-fixture");
    LLDBDriver driver = (LLDBDriver)fixture.getDriver();
    Process lldb = driver.getProcessHandler().getProcess();
    try {
      String configuration = fixture.getDriverConfiguration().getClass().getName();
      out.append("driver: ").append(driver.getClass().getSimpleName()).append(" of ").append(configuration.substring(configuration.lastIndexOf('.') + 1))
        .append(" running ").append(lldb.info().command().orElse("?")).append(" on ").append(program.getName()).append('\n');
      driver.launch(program.getPath(), List.of(), java.util.Map.of(), program.getParent());
      runToEnd(driver, events, lines, function, out);
    }
    finally {
      fixtureMethod(fixture, "stopDebugDriver", new Class<?>[0]);
      out.append("driver stopped: ").append(!lldb.isAlive());
      fixture.tearDown();
    }
    return out.toString();
  }

  static Object gdbDebuggingFixture(String[] args) throws Exception {
    List<String> arguments = new ArrayList<>(List.of(args));
    boolean lldb = arguments.remove("--lldb");
    args = arguments.toArray(new String[0]);
    if (args.length < 3) throw new IllegalArgumentException("give TEST_DATA_DIR PROJECT TARGET [FUNCTION]");
    // registered from plugin.xml in the host
    Disposable plugin = Disposer.newDisposable();
    com.jetbrains.cidr.project.workspace.CidrWorkspaceProvider.EP_NAME.getPoint()
      .registerExtension(new com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceProvider(), plugin);
    // the test's fixture delegate for CMake application configurations of the target, as a CMake test case makes it
    CMakeTestFixtureDelegate<CidrContextRunConfigurationProducer<?, CMakeTarget, ?>> delegate =
      Part014Tests.cmakeTestDelegate(new File(args[0]).getAbsoluteFile(), args[2]);
    delegate.initApplication();
    CidrTestDataFixture testData = delegate.createTestDataFixture();
    CMakeProjectFixture projectFixture = delegate.createProjectFixture(testData);
    projectFixture.setCustomizer(new com.jetbrains.cidr.CidrEmptyProjectFixtureCustomizer());
    StringBuilder out = new StringBuilder();
    projectFixture.setUp("host.Part014Debugger", "gdbDebuggingFixture");
    try {
      projectFixture.initProject(args[1], List.of("Debug"));
      projectFixture.buildConfiguration(args[2]);
      File product = projectFixture.findProductFile(args[2]);
      if (product == null || !product.isFile()) return out.append("no product built for ").append(args[2]).toString();
      CMakeExecutionFixture executionFixture = delegate.createExecutionFixture(projectFixture);
      out.append("delegate: target ").append(delegate.getTestTargetByName(projectFixture.getProject(), args[2]).getName())
        .append(", configurations of ").append(executionFixture.getConfigurationType().getDisplayName()).append(", debugging fixtures:");
      for (DebuggerDriverKind kind : DebuggerDriverKind.values()) {
        out.append(' ').append(kind.getName()).append(' ')
          .append(delegate.createDebuggingFixture(kind, testData, executionFixture, "testDriverSession").getClass().getSimpleName());
      }
      out.append('\n');
      if (lldb) {
        return out.append(runLLDB(delegate.createDebuggingFixture(DebuggerDriverKind.LLDB, testData, executionFixture, "testDriverSession"),
                                  product, args.length > 3 ? args[3] : "main")).toString();
      }
      DriverSessionTest test = new DriverSessionTest(executionFixture);
      test.setUp();
      try {
        out.append(test.run(product, args.length > 3 ? args[3] : "main"));
      }
      finally {
        test.tearDown();
      }
    }
    finally {
      projectFixture.tearDown();
      Disposer.dispose(plugin);
    }
    return out.toString();
  }
}
