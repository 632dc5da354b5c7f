// Stand-in for the absent IDE host: a tool set installed in a home directory.
package com.jetbrains.cidr.cpp.toolchains;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment;
import java.io.File;
import java.util.List;

public class CPPToolSetWithHome extends CPPToolSet {
  private final File home;

  public CPPToolSetWithHome(Kind kind, File home) {
    super(kind);
    this.home = home;
  }

  public File getHome() { return home; }

  public String getHomePath() { return home == null ? null : home.getPath(); }

  public File getSubFile(String relativePath) { return new File(home, relativePath); }

  public String getSubFilePath(String relativePath) { return getSubFile(relativePath).getPath(); }

  /** Puts the home's bin directory before this machine's PATH. */
  @Override
  public void prepareEnvironment(GeneralCommandLine commandLine, CidrToolEnvironment.PrepareFor prepareFor, List<String> problems) {
    String path = System.getenv("PATH");
    String bin = getSubFilePath("bin");
    commandLine.getEnvironment().put("PATH", path == null ? bin : bin + File.pathSeparator + path);
  }

  @Override
  public String toString() { return getKind() + " " + getHomePath(); }
}
