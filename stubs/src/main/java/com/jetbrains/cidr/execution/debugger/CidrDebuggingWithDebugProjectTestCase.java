// Stand-in for the host's API: a C/C++ debugging test case over the test data's "debug project" (its markup,
// the debugger backend under test, assumptions on the debugger, system and architecture, helpers the tests call).
package com.jetbrains.cidr.execution.debugger;

import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerAssertions;
import com.intellij.xdebugger.frame.XValue;
import com.jetbrains.cidr.CidrCodeInsightFixtureMarker;
import com.jetbrains.cidr.CidrDebugProjectMarkup;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.CidrTestCaseBase;
import com.jetbrains.cidr.assumptions.SystemAssumption;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment;
import com.jetbrains.cidr.system.HostMachine;
import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import org.junit.Assume;

public abstract class CidrDebuggingWithDebugProjectTestCase<PROJECT_FIXTURE extends CidrProjectFixture,
  EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>,
  DEBUGGING_FIXTURE extends CidrDebuggingFixture<EXECUTION_FIXTURE>>
  extends CidrTestCaseBase<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE, CidrCodeInsightFixtureMarker> {

  protected final DebuggerDriverKind myBackend;
  protected final String myTargetName;
  protected final String myFixtureProjectFileRelativePath;
  protected CidrDebugProjectMarkup myProjectMarkup;

  protected CidrDebuggingWithDebugProjectTestCase(DebuggerDriverKind backend, String targetName, String fixtureProjectFileRelativePath) {
    myBackend = backend;
    myTargetName = targetName;
    myFixtureProjectFileRelativePath = fixtureProjectFileRelativePath;
  }

  /** The debug project's target a backend's tests run. */
  public static String getDefaultTargetName(DebuggerDriverKind driverKind) {
    return "Target";
  }

  /** The test data holding the debug project (under its projects directory); a test source names it. */
  protected java.io.File getDebugTestDataDir() {
    return null;
  }

  @Override
  protected com.jetbrains.cidr.CidrTestDataFixture createTestDataFixture() {
    return new com.jetbrains.cidr.CidrTestDataFixture(getDebugTestDataDir());
  }

  /** Opens the debug project, then reads its markup. */
  @Override
  protected void setUp() throws Exception {
    super.setUp();
    if (myProjectFixture != null) myProjectFixture.initProject(myFixtureProjectFileRelativePath);
    myProjectMarkup = new CidrDebugProjectMarkup(myProjectFixture != null ? myProjectFixture.getProject() : null);
  }

  protected abstract CidrToolEnvironment getEnvironment();

  protected HostMachine getHostMachine() {
    return HostMachine.LOCAL;
  }

  protected XDebugSession getSession() {
    return myDebuggingFixture.getSession();
  }

  protected CidrDebugProcess getDebugProcess() {
    return myDebuggingFixture.getDebugProcess();
  }

  protected boolean isMSVCRuntime() {
    return myDebuggingFixture.isMSVCRuntime();
  }

  protected void waitForResolve() {
    waitForSwing();
  }

  protected BlockingQueue<CidrDebuggingFixture.DebuggerState> startDebugSessionAndWaitForPause() throws Exception {
    return startDebugSessionAndWaitForPause(null);
  }

  protected BlockingQueue<CidrDebuggingFixture.DebuggerState> startDebugSessionAndWaitForPause(String parameters) throws Exception {
    BlockingQueue<CidrDebuggingFixture.DebuggerState> state = myDebuggingFixture.startDebugSessionWithListener(parameters);
    CidrDebuggingFixture.waitForEvent(state, CidrDebuggingFixture.DebuggerState.PAUSED);
    waitForDebuggerAndSwingEvents();
    return state;
  }

  protected List<XValue> collectVars(int frameIndex) {
    return XDebuggerAssertions.collectChildren(myDebuggingFixture.collectFrames().get(frameIndex));
  }

  protected void evaluate(String expression) throws Exception {
    XDebuggerAssertions.evaluate(getSession(), expression);
  }

  protected String getTestExecutablePath() {
    return new File(myFixtureProjectFileRelativePath, myTargetName).getPath();
  }

  protected Pair<? extends ProcessHandler, Integer> launchApp(String parameters) throws Exception {
    return launchApp(parameters, myTargetName);
  }

  protected Pair<? extends ProcessHandler, Integer> launchApp(String parameters, String executableName) throws Exception {
    throw new UnsupportedOperationException("launching a debuggee outside a debug session: not in this host");
  }

  protected Pair<File, OSProcessHandler> launchRemoteApp(String parameters) throws Exception {
    throw new UnsupportedOperationException("gdbserver launch: not in this host");
  }

  protected void changeTestToolchainToWindows() {
    Assume.assumeTrue("a Windows toolchain", SystemInfo.isWindows);
  }

  protected <T> T selectDriver(T gdbValue, T lldbValue) {
    return myBackend == DebuggerDriverKind.LLDB ? lldbValue : gdbValue;
  }

  protected boolean steppingWorksWellWithLibcDebugInfo() {
    return true;
  }

  protected boolean isWindowsHost() { return SystemInfo.isWindows; }

  protected boolean isMacHost() { return SystemInfo.isMac; }

  protected boolean isLinuxHost() { return SystemInfo.isLinux; }

  protected boolean isArchX86() { return "x86".equals(System.getProperty("os.arch")) || "i386".equals(System.getProperty("os.arch")); }

  protected boolean isArchAarch64() { return "aarch64".equals(System.getProperty("os.arch")); }

  protected DebuggerAssumption assumeDebugger() { return new DebuggerAssumption(); }

  protected SystemAssumption assumeSystem() { return SystemAssumption.assumeLocalSystem(); }

  protected ArchitectureAssumption assumeArchitecture() { return new ArchitectureAssumption(); }

  protected BackendAssumption assumeBackendKind() { return new BackendAssumption(); }

  public class DebuggerAssumption {
    public void supportsTargetInputOutput() { Assume.assumeTrue(myDebuggingFixture.isTargetInputOutputSupported()); }

    public void supportsLocalAttach() { Assume.assumeTrue(!isWindowsHost() || myBackend == DebuggerDriverKind.LLDB); }

    public void supportsRemoteDebug() { Assume.assumeTrue(myDebuggingFixture.isRemoteDebugSupported()); }
  }

  public class ArchitectureAssumption {
    public void isX86orX64() {
      String arch = System.getProperty("os.arch");
      Assume.assumeTrue(arch.equals("amd64") || arch.equals("x86_64") || arch.equals("x86") || arch.equals("i386"));
    }
  }

  public class BackendAssumption {
    public void isNotLLDB() { Assume.assumeFalse(myBackend == DebuggerDriverKind.LLDB); }
  }
}
