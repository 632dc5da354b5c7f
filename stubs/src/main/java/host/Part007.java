// Stand-in for the absent IDE host: registers part 007's jobs (open-folder c_cpp_properties, DFA limits) with the launcher.
package host;

import com.intellij.clion.openfolder.OpenFolderUtilsKt;
import com.intellij.clion.openfolder.json.CCppProperties;
import com.intellij.clion.openfolder.json.CCppPropertiesParser;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.cidr.lang.dfa.OCDFAUtilsBase;
import java.io.File;

public final class Part007 {
  public static void register(Main.Jobs jobs) {
    jobs.add("ccpp-properties", "007_com", "FOLDER | c_cpp_properties.json",
             "the file found and its configurations with include paths", Part007::properties);
    jobs.add("dfa-limits", "007_com", "[PROJECT_TIME_LIMIT_SEC] (registry: -Dcidr.inspection.dfa.*)",
             "time and operation limits the data-flow analysis runs with", Part007::dfaLimits);
  }

  /** Reads the data-flow analysis limits from the project (forced time limit) and the registry. */
  static Object dfaLimits(String[] args) {
    Project project = Part013.project();
    if (args.length > 0) project.putUserData(OCDFAUtilsBase.DFA_TIME_LIMIT, Integer.valueOf(args[0]));
    return "time limit ms: " + OCDFAUtilsBase.getTimeLimit(project)
           + "\nper-function batch time limit ms: " + OCDFAUtilsBase.getPerFunctionBatchTimeLimit(project)
           + "\noperation count limit: " + OCDFAUtilsBase.getOpCntLimit();
  }

  /** Finds the c_cpp_properties file of an opened folder (.idea, .vscode, CppProperties.json) and parses it. */
  static Object properties(String[] args) throws Exception {
    String path = args.length > 0 ? args[0] : System.getProperty("user.dir");
    VirtualFile file = new File(path).isDirectory()
                       ? OpenFolderUtilsKt.findAnySupportedCCPPProperties(new File(path).getAbsolutePath())
                       : LocalFileSystem.getInstance().findFileByPath(new File(path).getAbsolutePath());
    if (file == null) return "no c_cpp_properties.json found under " + path;
    CCppProperties properties = CCppPropertiesParser.INSTANCE.parse(file);
    if (properties == null) return file.getPath() + ": not a valid c_cpp_properties.json";
    StringBuilder out = new StringBuilder(file.getPath()).append(" (version ").append(properties.getVersion()).append(")\n");
    for (CCppProperties.Configuration c : properties.getConfigurations()) {
      out.append(c.getName()).append(c.getMergeConfigurations() ? " [merge]" : "").append('\n');
      c.getIncludePath().forEach(p -> out.append("  include ").append(p).append('\n'));
    }
    return out.toString().trim();
  }
}
