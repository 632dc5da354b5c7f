// Stand-in for the absent IDE host: the configured toolchains: only the default one, the system's tools.
package com.jetbrains.cidr.cpp.toolchains;

import com.intellij.openapi.util.SystemInfo;
import com.jetbrains.cidr.toolchains.EnvironmentProblems;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CPPToolchains {
  private static final CPPToolchains INSTANCE = new CPPToolchains();

  /** A named toolchain: its tool set's kind, home (null: tools on PATH) and options. */
  public static class Toolchain {
    private final String name;
    private final CPPToolSet.Kind toolSetKind;
    private final String toolSetPath;
    private String toolSetOptions;

    public Toolchain(String name, CPPToolSet.Kind toolSetKind, String toolSetPath) {
      this.name = name;
      this.toolSetKind = toolSetKind;
      this.toolSetPath = toolSetPath;
    }

    public String getName() { return name; }

    public CPPToolSet.Kind getToolSetKind() { return toolSetKind; }

    public String getToolSetPath() { return toolSetPath; }

    /** The tool set's options, each word of the options text. */
    public java.util.List<CPPToolSet.Option> getToolSetOptions() {
      java.util.List<CPPToolSet.Option> options = new java.util.ArrayList<>();
      if (toolSetOptions != null) for (String each : toolSetOptions.trim().split("\\s+")) if (!each.isEmpty()) options.add(new CPPToolSet.Option(each));
      return options;
    }

    private CPPDebugger debugger = CPPDebugger.create(CPPDebugger.Kind.BUNDLED_GDB, "gdb");

    public CPPDebugger getDebugger() { return debugger; }

    public void setDebugger(CPPDebugger debugger) { this.debugger = debugger; }

    /** Debugs with the bundled GDB, or the tool set's own: here the gdb on PATH. */
    public void setBundledOrToolSetGDB() { debugger = CPPDebugger.create(CPPDebugger.Kind.BUNDLED_GDB, "gdb"); }

    public CPPToolSet getToolSet() {
      File home = toolSetPath == null ? null : new File(toolSetPath);
      return switch (toolSetKind) {
        case MSVC -> new MSVC(home);
        case MINGW -> new MinGW(home);
        case CYGWIN -> new Cygwin(home);
        case WSL -> new WSL(home);
        default -> new CPPToolSet(toolSetKind);
      };
    }

    public MinGW getMinGW() { return getToolSet() instanceof MinGW m ? m : null; }

    public Cygwin getCygwin() { return getToolSet() instanceof Cygwin c ? c : null; }

    public WSL getWSL() { return getToolSet() instanceof WSL w ? w : null; }

    public MSVC getMSVC() { return getToolSet() instanceof MSVC m ? m : null; }
  }

  private final List<Toolchain> toolchains = new ArrayList<>(List.of(new Toolchain(
    "Default", SystemInfo.isWindows ? CPPToolSet.Kind.SYSTEM_WINDOWS_TOOLSET : CPPToolSet.Kind.SYSTEM_UNIX_TOOLSET, null)));
  private int updateDepth;

  public static CPPToolchains getInstance() { return INSTANCE; }

  public List<Toolchain> getToolchains() { return toolchains; }

  public Toolchain getDefaultToolchain() { return toolchains.isEmpty() ? null : toolchains.get(0); }

  public Toolchain getToolchainByNameOrDefault(String name) {
    for (Toolchain t : toolchains) if (t.getName().equals(name)) return t;
    return getDefaultToolchain();
  }

  public void beginUpdate() { updateDepth++; }

  public void endUpdate() { updateDepth--; }

  /** clang-cl's directory as the registry key {@code clion.clang.cl.path} sets it, else null. */
  public static File clangClDirFromRegistry() {
    String path = System.getProperty("clion.clang.cl.path");
    return path == null ? null : new File(path);
  }

  /** The clang-cl that an MSVC installation carries under VC\Tools\Llvm\bin, else null. */
  public static File clangClDirFromMSVC(String msvcPath) {
    if (msvcPath == null) return null;
    File file = new File(msvcPath, "VC\\Tools\\Llvm\\bin\\clang-cl.exe");
    return file.exists() ? file : null;
  }

  public static CPPEnvironment createCPPEnvironment(Object project, Toolchain toolchain, EnvironmentProblems problems, boolean remote) {
    return new CPPEnvironment(toolchain);
  }
}
