// Stand-in for the absent IDE host: a profile's generation read from CMake's file-API reply: its parameters, the compilers
// per language, the targets lacking a product file.
package com.jetbrains.cidr.cpp.cmake.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.intellij.openapi.util.Pair;
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;
import com.jetbrains.cidr.lang.OCLanguageKind;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CMakeApiProfileGenerationResult {
  public static final class CompilerInfo {
    public final CMakeCompiler compiler;
    public final String path;
    public final String target;
    public final Collection<String> implicitFrameworkDirs;

    public CompilerInfo(CMakeCompiler compiler, String path, String target, Collection<String> implicitFrameworkDirs) {
      this.compiler = compiler;
      this.path = path;
      this.target = target;
      this.implicitFrameworkDirs = implicitFrameworkDirs;
    }
  }

  public static final class Parameters {
    private final File generationDir;
    private final CPPEnvironment environment;
    private final String profileName;

    public Parameters(File generationDir, CPPEnvironment environment, String profileName) {
      this.generationDir = generationDir;
      this.environment = environment;
      this.profileName = profileName;
    }

    public File getGenerationDir() { return generationDir; }

    public CPPEnvironment getEnvironment() { return environment; }

    public String getProfileName() { return profileName; }
  }

  /** The generator run; tests of the host may make it pretend a target's product file is missing. */
  public static class Generator {
    public boolean shouldEmulateProductNotFoundForTargetAndProfile(Pair<String, String> targetAndProfile) { return false; }
  }

  public final Parameters parameters;
  public final Generator myGenerator;
  private final String cudaHostCompiler;
  private final List<CMakeProfileTargetInfo> noProductFile = new ArrayList<>();

  public CMakeApiProfileGenerationResult(Parameters parameters, Generator generator, String cudaHostCompiler) {
    this.parameters = parameters;
    this.myGenerator = generator;
    this.cudaHostCompiler = cudaHostCompiler;
  }

  public String getCudaHostCompiler() { return cudaHostCompiler; }

  /** The sources of a CUDA target found beside the target's sources join its source map. */
  void addCudaCmakeTargets(CMakeGeneratorUtils.CudaTargetInfo info, Map<OCLanguageKind, CMakeConfigurationSettings> settings,
                           Map<File, CMakeFileSettings> sources) {
    sources.putAll(info.getSources());
  }

  public void reportNoProductFile(CMakeProfileTargetInfo info) { noProductFile.add(info); }

  public List<CMakeProfileTargetInfo> getTargetsWithoutProductFile() { return noProductFile; }

  public static String getName(JsonObject target) { return target.get("name").getAsString(); }

  public static boolean getBool(JsonObject object, String name) {
    JsonElement element = object.get(name);
    return element != null && element.getAsBoolean();
  }
}
