// Stand-in for the absent IDE host: language and compiler helpers of a profile's generation.
package com.jetbrains.cidr.cpp.cmake.model;

import com.intellij.openapi.util.Pair;
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;
import com.jetbrains.cidr.lang.OCFileTypeHelpers;
import com.jetbrains.cidr.lang.OCLanguageKind;
import java.io.File;
import java.util.Map;

public final class CMakeProfileGenerationResult {
  private CMakeProfileGenerationResult() {}

  /** The language of a file-API language id (C, CXX, OBJC, OBJCXX, CUDA); null for others. */
  public static OCLanguageKind toLanguageKind(String langID) {
    return switch (langID) {
      case "C" -> OCLanguageKind.C;
      case "CXX" -> OCLanguageKind.CPP;
      case "OBJC" -> OCLanguageKind.OBJ_C;
      case "OBJCXX" -> OCLanguageKind.OBJ_CPP;
      case "CUDA" -> OCLanguageKind.CUDA;
      default -> null;
    };
  }

  /** The language a file is compiled in: its compile group's; a file whose extension names another is noted (extension kind → group kind). */
  public static OCLanguageKind getEffectiveLanguageKind(String fileName, OCLanguageKind groupKind, Map<OCLanguageKind, OCLanguageKind> predef2GenKinds) {
    OCLanguageKind byName = OCFileTypeHelpers.getLanguageKind(fileName);
    if (byName != null && byName != groupKind) predef2GenKinds.putIfAbsent(byName, groupKind);
    return groupKind;
  }

  /** Languages that files' extensions name but CMake compiled as another get that language's settings. */
  public static <S> void adjustLanguageSettingsMap(Map<OCLanguageKind, S> settings, Map<OCLanguageKind, OCLanguageKind> predef2GenKinds) {
    predef2GenKinds.forEach((predef, gen) -> {
      if (!settings.containsKey(predef) && settings.containsKey(gen)) settings.put(predef, settings.get(gen));
    });
  }

  /** The compiler executable a path names: as it is when it exists (relative ones against the dir), else looked up on PATH; (error, path). */
  public static Pair<String, String> resolveToExecutableOrGetFromCache(String path, File workingDir, CPPEnvironment environment,
                                                                      Map<String, CPPEnvironment.ExecutablePathResult> cache) {
    CPPEnvironment.ExecutablePathResult result = cache.computeIfAbsent(path, p -> {
      File file = new File(p);
      if (!file.isAbsolute()) file = new File(workingDir, p);
      if (file.isFile()) return new CPPEnvironment.ExecutablePathResult(file.getPath(), null);
      String pathVariable = environment.getEnvironment().get("PATH");
      if (pathVariable != null && !p.contains(File.separator)) {
        for (String dir : pathVariable.split(File.pathSeparator)) {
          File candidate = new File(dir, p);
          if (candidate.canExecute()) return new CPPEnvironment.ExecutablePathResult(candidate.getPath(), null);
        }
      }
      return new CPPEnvironment.ExecutablePathResult(null, "Compiler executable not found: " + p);
    });
    return Pair.create(result.getErrorMessage(), result.getPath());
  }
}
