// Stand-in for the absent IDE host: a console filter linking "path[:line[:column]]" to an existing file.
package com.jetbrains.cidr.execution;

import com.intellij.execution.filters.Filter;
import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.openapi.project.Project;
import java.io.File;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CidrPathWithOffsetConsoleFilter implements Filter {
  private static final Pattern PATH = Pattern.compile("(\\S+?)(?::(\\d+))?(?::(\\d+))?");
  private final Path baseDir;

  public CidrPathWithOffsetConsoleFilter(Project project, Object toolchain, Path baseDir) {
    this.baseDir = baseDir;
  }

  @Override
  public Result applyFilter(String line, int entireLength) {
    Matcher m = PATH.matcher(line.trim());
    if (!m.matches()) return null;
    File file = new File(m.group(1));
    if (!file.isAbsolute() && baseDir != null) file = baseDir.resolve(m.group(1)).toFile();
    if (!file.isFile()) return null;
    int start = entireLength - line.length() + line.indexOf(line.trim());
    File target = file;
    HyperlinkInfo info = project -> System.out.println("open " + target + (m.group(2) == null ? "" : ":" + m.group(2)));
    return new Result(start, start + line.trim().length(), info);
  }
}
