package com.intellij.clion.toolchains.debugger;

import static org.junit.jupiter.api.Assertions.*;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.xdebugger.attach.XAttachHost;
import com.jetbrains.cidr.ArchitectureType;
import com.jetbrains.cidr.cpp.toolchains.CPPToolSet;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DapDebuggersTest {
  @Test
  void optionsJobExpandsLaunchMacrosAndBuildsDebuggerCommand(@TempDir Path dir) throws Throwable {
    Path params = Files.writeString(dir.resolve("launch.json"), "{\"program\": \"$Executable$\", \"args\": $Arguments$, \"n\": 5}");
    String out = (String)host.Main.run("dap-options", "launch", params.toString(), "C:\\bin\\p.exe", "a\"b",
                                       "--debugger", "gdb", "-i", "\"dap x\"");
    assertTrue(out.contains("program = C:/bin/p.exe"), out);
    assertTrue(out.contains("args = [a\"b]"), out);
    assertTrue(out.contains("n = 5\n"), out);
    assertTrue(out.endsWith("debugger: gdb [-i, dap x]"), out);
    assertTrue(out.startsWith("toolsets: MINGW CYGWIN(no) MSVC WSL(no) SYSTEM SYSTEM_UNIX_TOOLSET SYSTEM_WINDOWS_TOOLSET REMOTE DOCKER(no) SSH(no)\n"), out);
    Path attach = Files.writeString(dir.resolve("attach.json"), "{\"pid\": $Pid$}");
    assertEquals("attach on a remote host: null\npid = 42", host.Main.run("dap-options", "attach", attach.toString(), "42").toString().lines().skip(1)
      .collect(java.util.stream.Collectors.joining("\n")));
  }

  @Test
  void debuggersJobStoresEntriesAndCountsKinds() throws Throwable {
    String out = (String)host.Main.run("dap-debuggers", "A=/usr/bin/arm-none-eabi-gdb", "B=/opt/gdb.exe", "C=/x/lldb-dap", "D");
    assertTrue(out.contains("A 1 -> /usr/bin/arm-none-eabi-gdb"), out);
    assertTrue(out.contains("notices: 1"), out);
    assertTrue(out.contains("metric: debugger {kind=gdb, count=2}"), out);
    assertTrue(out.contains("metric: debugger {kind=invalidPath, count=1}"), out);
  }

  @Test
  void macrosJobOffersOnlyTheMacrosOfTheSession() throws Throwable {
    String launch = (String)host.Main.run("dap-macros", "launch");
    assertTrue(launch.startsWith("$Executable$  ") && !launch.contains("$Pid$"), launch);
    assertEquals("$Pid$  Process ID to attach to", host.Main.run("dap-macros", "attach"));
  }

  @Test
  void settingsPageAddsReordersDeletesAndRefusesNameClashes() throws Throwable {
    assertTrue(host.Main.run("dap-settings", "X=/x").toString().startsWith("page hidden"));
    System.setProperty("cidr.debugger.showDapDebuggersConfigurable", "true");
    try {
      String out = (String)host.Main.run("dap-settings", "P1=/p1", "P2=/p2", "P3=/p3", "up", "up", "P4=/p4", "delete");
      assertTrue(out.matches("(?s).*stored: P3 -> /p3 .*stored: P1 -> /p1 .*stored: P2 -> /p2 .*"), out);
      assertFalse(out.contains("P4"), out);
      String clash = (String)host.Main.run("dap-settings", "P1=/other");
      assertTrue(clash.contains("not applied: A debugger with this name already exists"), clash);
      assertFalse(clash.contains("/other"), clash);
    }
    finally {
      System.clearProperty("cidr.debugger.showDapDebuggersConfigurable");
    }
  }

  @Test
  void parseJsonDropsNullsKeepsLongsAndReportsSyntaxErrors() throws Exception {
    Map<String, Object> map = CLionDapUtilKt.parseJson("{\"a\": 1, \"b\": null, \"c\": 1.5}");
    assertEquals(Map.of("a", 1L, "c", 1.5), map);
    assertTrue(CLionDapUtilKt.parseJson("null").isEmpty());
    ExecutionException e = assertThrows(ExecutionException.class, () -> CLionDapUtilKt.parseJson("{\"a\": }"));
    assertTrue(e.getMessage().startsWith("Invalid DAP debugger parameters: "), e.getMessage());
    assertFalse(e.getMessage().contains("github"), e.getMessage());
  }

  @Test
  void macrosEscapeValuesAndMissingValuesExpandEmpty() {
    GeneralCommandLine cmd = new GeneralCommandLine(List.of("/p"))
      .withEnvironment(Map.of("K", "v\"1"))
      .withParentEnvironmentType(GeneralCommandLine.ParentEnvironmentType.NONE);
    assertEquals("{\"K\": \"v\\\"1\"} [\"K=v\\\"1\"] pid=", CLionDapMacrosKt.expandDapMacros("$Environment$ $EnvironmentArray$ pid=$Pid$", cmd, null));
    assertEquals("[] 7", CLionDapMacrosKt.expandDapMacros("$Arguments$ $Pid$", new GeneralCommandLine(List.of("/p")), 7));
  }

  @Test
  void stateNamesNewEntriesUniquelyAndCountsChanges() {
    CLionDapDebuggersState state = new CLionDapDebuggersState();
    CLionDapDebuggerSettings gdb = new CLionDapDebuggerSettings();
    gdb.setName("GDB 3");
    CLionDapDebuggerSettings first = CLionDapDebuggersStorageKt.createDebugger(state, gdb);
    CLionDapDebuggerSettings second = CLionDapDebuggersStorageKt.createDebugger(state, gdb);
    assertEquals(List.of("GDB 1", "GDB 2"), List.of(first.getName(), second.getName()));
    assertNotEquals(first.getId(), second.getId());
    assertEquals("DAP Debugger 1", CLionDapDebuggersStorageKt.createDebugger(new CLionDapDebuggersState(), s -> Unit.INSTANCE).getName());

    CLionDapDebuggersState copy = CLionDapDebuggersStorageKt.copy(state);
    copy.getDebuggers().get(0).setName("changed");
    assertEquals("GDB 1", first.getName());
    long count = state.getModificationCount();
    CLionDapDebuggersStorageKt.deleteDebugger(state, "no such id");
    assertEquals(2, state.getDebuggers().size());
    assertTrue(state.getModificationCount() > count);
    CLionDapDebuggersStorageKt.updateDebugger(state, copy.getDebuggers().get(0));
    assertEquals("changed", first.getName());
  }

  @Test
  void debuggerOffersLocalToolsetsOnlyAndNeedsAnExecutable() {
    CLionDapDebuggerSettings settings = new CLionDapDebuggerSettings();
    CLionDapDebugger debugger = new CLionDapDebugger(settings);
    assertFalse(debugger.isApplicable(new CPPToolSet(CPPToolSet.Kind.WSL)));
    assertTrue(debugger.isApplicable(new CPPToolSet(CPPToolSet.Kind.MINGW)));
    assertNull(debugger.createDriverConfigurationForAttach(host.Part013.project(), new XAttachHost() {}, false));
    settings.setDebuggerExecutable("   ");
    CLionDapDriverConfiguration conf = new CLionDapDriverConfiguration(settings, host.Part013.project(), false, false);
    assertThrows(ExecutionException.class, () -> conf.createDriverCommandLine(new DebuggerDriver(), ArchitectureType.X86_64));
  }
}
