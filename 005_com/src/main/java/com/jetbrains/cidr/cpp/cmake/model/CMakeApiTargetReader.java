/*
 * Turns one target object from the CMake file API reply into a CMakeProfileTargetInfo, with its
 * per-language compiler settings, per-file settings, linker flags and product file. loadTargetInfo
 * drives the work: it walks the target's backtrace to find the CMake files that define it, and
 * reads the compile groups into CompileGroup objects. It then maps each source file to its compile
 * group and fills the result object. Flag and define fragments shared by every compile group of a
 * language are pulled into per-language CMakeConfigurationSettings, and each group keeps only its
 * own extra fragments. The Context record carries the inputs shared by every target, including the
 * compiler table, the CMake cache and a cache of resolved compiler executables.
 */
package com.jetbrains.cidr.cpp.cmake.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.options.advanced.AdvancedSettings;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.FileCollectionFactory;
import com.intellij.util.system.OS;
import com.jetbrains.cidr.cpp.CMakeBundle;
import com.jetbrains.cidr.cpp.CPPLog;
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiException;
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiFailLogger;
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiJsonUtils;
import com.jetbrains.cidr.cpp.cmake.model.api.model.CacheV2;
import com.jetbrains.cidr.cpp.cmake.model.api.model.FileSet;
import com.jetbrains.cidr.cpp.cmake.model.api.model.FileV1;
import com.jetbrains.cidr.cpp.cmake.model.api.model.FilesV1;
import com.jetbrains.cidr.cpp.toolchains.CPPCompilerSwitchesUtil;
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;
import com.jetbrains.cidr.lang.OCFileTypeHelpers;
import com.jetbrains.cidr.lang.OCLanguageKind;
import com.jetbrains.cidr.lang.toolchains.CidrCompilerSwitches;
import com.jetbrains.cidr.lang.toolchains.CidrSwitchBuilder;
import com.jetbrains.cidr.lang.workspace.compiler.CompilerSpecificSwitchBuilder;
import com.jetbrains.cidr.lang.workspace.compiler.NVCCCompiler;
import com.jetbrains.cidr.lang.workspace.compiler.OCCompilerKind;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class CMakeApiTargetReader {
    /**
     * Used only for the debug dump of a target's backtrace path; warnings about missing files go
     * to CPPLog.LOG instead.
     */
    private static final Logger LOG = Logger.getInstance(CMakeApiTargetReader.class);

    /**
     * Holds every shared input; loadTargetInfo copies its fields into locals before reading the
     * target.
     */
    private final @NotNull CMakeApiTargetReader.Context myContext;

    /**
     * The result collecting all targets; this reader adds CUDA targets to it, reports missing
     * products to it and reads the CUDA host compiler and parameters from it.
     */
    private final @NotNull CMakeApiProfileGenerationResult myResult;
    private final @NotNull CMakeApiFailLogger myLogger;

    /**
     * Bundles the inputs that stay the same for every target of one CMake profile.
     * resolvedExecutableCache is passed to resolveToExecutableOrGetFromCache for each language of
     * each target read with this context. cudaInfo is keyed by source directory.
     */
    record Context(
        @NotNull CMakeApiProfileGenerationResult result,
        @NotNull CMakeApiFailLogger logger,
        @NotNull CPPEnvironment environment,
        @NotNull String buildType,
        @NotNull CMakeConfiguration.Generator generator,
        @NotNull File topLevelSourceDir,
        @NotNull File topLevelBuildDir,
        @NotNull CacheV2 cmakeCache,
        @NotNull FilesV1 cmakeFiles,
        @NotNull Map<OCLanguageKind, CMakeApiProfileGenerationResult.CompilerInfo> compilers,
        @NotNull CMakeGeneratorCommonInfo commonInfo,
        @NotNull Map<File, CMakeGeneratorUtils.CudaTargetInfo> cudaInfo,
        @NotNull Map<String, CPPEnvironment.ExecutablePathResult> resolvedExecutableCache
    ) {
    }

    /**
     * Caches result and logger in fields because nearly every method reports through myLogger or
     * writes to myResult.
     */
    CMakeApiTargetReader(CMakeApiTargetReader.Context context) {
        myContext = context;
        myResult = context.result;
        myLogger = context.logger;
    }

    /**
     * Collects the CUDA info of every source directory this target uses. Each source path is made
     * local against the top-level source dir, and its parent directory is looked up in cudaInfo.
     * Sources without "path" or without a match are skipped. The list can hold the same
     * CudaTargetInfo more than once when several sources share a directory.
     */
    private static @NotNull List<CMakeGeneratorUtils.CudaTargetInfo> getCudaInfoForCurrentTarget(
        @NotNull JsonObject target,
        @NotNull CPPEnvironment environment,
        @NotNull File topLevelSourceDir,
        @NotNull Map<File, CMakeGeneratorUtils.CudaTargetInfo> cudaInfo) {
        var targetInfo = new ArrayList<CMakeGeneratorUtils.CudaTargetInfo>();
        JsonArray sourcesArray = target.getAsJsonArray("sources");
        // A target with no or empty "sources" gets no CUDA info, not an error.
        if (sourcesArray == null || sourcesArray.isEmpty()) {
            return targetInfo;
        }
        for (JsonElement sourceElem : sourcesArray) {
            JsonObject currentTargetObj = sourceElem.getAsJsonObject();
            if (currentTargetObj == null) continue;

            JsonElement pathElm = currentTargetObj.get("path");
            if (pathElm == null) continue;
            String sourcePath = pathElm.getAsString();

            File sourceFileDir = CMakeGeneratorUtils.toLocalFile(environment, topLevelSourceDir, sourcePath).getParentFile();
            CMakeGeneratorUtils.CudaTargetInfo info = cudaInfo.get(sourceFileDir);
            if (info != null) {
                targetInfo.add(info);
            }
        }
        return targetInfo;
    }

    /**
     * Walks the backtrace chain from the target's own node up through its parents and returns the
     * distinct file paths in that order, innermost first. Only nodes that have a "line" and whose
     * file is not an input that FilesV1 marks as CMake are kept. The returned collection is never
     * empty: when nothing qualifies, or the walk is cut off, it holds the empty string, which
     * loadTargetInfo reads as the top-level CMakeLists.txt.
     */
    private @NotNull Collection<String> findTargetCMakePath(@NotNull JsonObject target) throws CMakeApiException {
        JsonElement traceElm = target.get("backtrace");
        // A target without "backtrace" starts from node 0.
        int traceNum = traceElm == null ? 0 : traceElm.getAsInt();
        JsonObject traceGraph = CMakeApiJsonUtils.getJsonObject(target, "backtraceGraph", myLogger);
        JsonArray traceNodes = CMakeApiJsonUtils.getJsonArray(traceGraph, "nodes", myLogger);
        if (traceNodes.isEmpty()) {
            myLogger.fail(CMakeBundle.message("cmake.api.no.backtrace"));
            // Returning a single blank path keeps the never-empty rule even when the graph has no
            // nodes.
            return Collections.singletonList("");
        }

        List<Pair<String, Integer>> result = new ArrayList<>();
        JsonObject traceNode = traceNodes.get(traceNum).getAsJsonObject();
        for (int i = 0; ; i++) {
            if (traceNode != null && traceNode.get("file") != null) {
                int fileIdx = traceNode.get("file").getAsInt();
                String path = CMakeApiJsonUtils.getJsonArray(traceGraph, "files", myLogger).get(fileIdx).getAsString();
                // Strips an evaluation suffix so the path matches the FilesV1 inputs, e.g.
                // "gen.cmake:12:EVAL" becomes "gen.cmake".
                path = EVAL_FILE_EXTENSION.replace(path, "");
                FileV1 fileV1 = myContext.cmakeFiles.getInputs().get(path);
                if ((fileV1 == null || !fileV1.isCMake()) && traceNode.get("line") != null) {
                    result.add(Pair.create(path, traceNode.get("line").getAsInt()));
                }
            } else {
                myLogger.fail(CMakeBundle.message("cmake.api.cant.find.the.trace.node"));
                break;
            }
            // A node without "parent" is the root of the chain, which ends the walk normally.
            JsonElement parentNum = traceNode.get("parent");
            if (parentNum == null) {
                break;
            }
            traceNode = traceNodes.get(parentNum.getAsInt()).getAsJsonObject();
            // Checked after moving to the parent, so at most MAX_DEPTH + 1 nodes (101) are
            // examined before the walk gives up and appends a blank path.
            if (i >= MAX_DEPTH) {
                myLogger.fail(CMakeBundle.message("cmake.api.backtrace.limit.reached", MAX_DEPTH));
                result.add(Pair.create("", null));
                break;
            }
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("CMake path for target " + CMakeApiProfileGenerationResult.getName(target) + "\n" +
                      result.stream().map(pair -> pair.getFirst() + ":" + pair.getSecond()).collect(Collectors.joining("\n")));
        }
        // The blank entry stands for the top-level CMakeLists.txt when no backtrace node
        // qualified.
        if (result.isEmpty()) {
            result.add(Pair.create("", null));
        }
        // distinct keeps the first occurrence, so the order stays innermost-first and a file hit
        // at several lines appears once.
        return result.stream().map(pair -> pair.getFirst()).distinct().collect(Collectors.toList());
    }

    /**
     * Builds the full target description in a fixed order. It first resolves the defining CMake
     * files and registers them as dependencies. It then reads the compile groups, which also fills
     * commonLangSettings, and adds CUDA targets. Next it assigns per-file settings, and only after
     * all sources are seen adjusts the language map with the collected kind substitutions. Throws
     * CMakeApiException when a compiler path cannot be resolved.
     */
    CMakeProfileTargetInfo loadTargetInfo(@NotNull JsonObject target) throws CMakeApiException {
        final String buildType = myContext.buildType;
        final CMakeConfiguration.Generator generator = myContext.generator;
        final File topLevelSourceDir = myContext.topLevelSourceDir;
        final File topLevelBuildDir = myContext.topLevelBuildDir;
        final CacheV2 cmakeCache = myContext.cmakeCache;
        final Map<OCLanguageKind, CMakeApiProfileGenerationResult.CompilerInfo> compilers = myContext.compilers;
        final CMakeGeneratorCommonInfo commonInfo = myContext.commonInfo;
        final Map<File, CMakeGeneratorUtils.CudaTargetInfo> cudaInfo = myContext.cudaInfo;
        final Map<String, CPPEnvironment.ExecutablePathResult> resolvedExecutableCache = myContext.resolvedExecutableCache;

        final CPPEnvironment environment = myContext.environment;
        // The switch format of the environment decides how every flag string below is split into
        // arguments.
        final CidrCompilerSwitches.Format flagsFormat = CPPCompilerSwitchesUtil.getFlagsFormat(environment);

        final String targetName = CMakeApiProfileGenerationResult.getName(target);
        final String targetType = target.get("type").getAsString();

        final Collection<String> filePaths = findTargetCMakePath(target);
        // Guards the never-empty contract of findTargetCMakePath, since lastFile must be set by
        // the loop below.
        if (filePaths.isEmpty()) {
            throw new IllegalStateException("findTargetCMakePath can't return empty list");
        }
        File lastFile = null;
        // Each defining file is registered as a dependency even if missing; lastFile ends up as
        // the outermost file of the backtrace chain and becomes the target's CMake file.
        for (String path : filePaths) {
            if (path.isBlank()) {
                path = "CMakeLists.txt";
            }
            lastFile = CMakeGeneratorUtils.toLocalFile(environment, topLevelSourceDir, path);
            if (!lastFile.exists()) {
                CPPLog.LOG.warn("No CMakeLists.txt file at: " + lastFile.getPath());
            }
            commonInfo.addDependencyFile(lastFile);
        }

        final String relativeBuildDir = CMakeApiJsonUtils.getJsonObject(target, "paths", myLogger).get("build").getAsString();
        File buildDir = CMakeGeneratorUtils.toLocalFile(environment, topLevelBuildDir, relativeBuildDir);

        // A missing build dir is reported but does not stop the read.
        if (!buildDir.exists()) {
            myLogger.fail(CMakeBundle.message("cmake.api.no.build.dir.at", buildDir.getPath()));
        }

        // Filled by readCompileGroups with the flags and defines common to each language, then
        // extended by the CUDA targets, then adjusted and stored as the target's per-language
        // settings.
        Map<OCLanguageKind, CMakeConfigurationSettings> commonLangSettings = new HashMap<>();
        final List<CompileGroup> compileGroups = readCompileGroups(target,
                                                                   compilers,
                                                                   flagsFormat,
                                                                   commonLangSettings,
                                                                   buildDir,
                                                                   generator,
                                                                   cmakeCache,
                                                                   resolvedExecutableCache);
        List<FileSet> fileSets = readFileSets(target);
        Map<File, CMakeFileSettings> sourceMap = FileCollectionFactory.createCanonicalFileMap();

        // CUDA entries go into sourceMap before the regular sources, so a file also listed below
        // gets its settings replaced by the compile-group ones.
        List<CMakeGeneratorUtils.CudaTargetInfo> cudaTargetInfo = getCudaInfoForCurrentTarget(target, environment, topLevelSourceDir, cudaInfo);
        for (CMakeGeneratorUtils.CudaTargetInfo targetInfo : cudaTargetInfo) {
            myResult.addCudaCmakeTargets(targetInfo, commonLangSettings, sourceMap);
        }

        // Records language kind substitutions made per file by getEffectiveLanguageKind; it must
        // be complete before adjustLanguageSettingsMap runs after the loop.
        Map<OCLanguageKind, OCLanguageKind> predef2GenKinds = new HashMap<>();
        List<JsonElement> sources = CMakeApiJsonUtils.getJsonArray(target, "sources", myLogger).asList();
        // Lets sources without their own compileGroupIndex borrow one from their source group; it
        // must be built from the full list before the loop.
        List<Integer> sourceGroupToCompileGroupIndex = buildSourceGroupToCompileGroupIndex(target, sources);
        for (JsonElement srcElm : sources) {
            JsonObject src = srcElm.getAsJsonObject();
            // With this setting on, generated sources are dropped entirely: they are neither
            // registered in commonInfo nor given settings.
            if (AdvancedSettings.getBoolean("cmake.exclude.generated.project.files") &&
                CMakeApiProfileGenerationResult.getBool(src, "isGenerated")) {
                continue;
            }
            String path = src.get("path").getAsString();
            File srcFile = CMakeGeneratorUtils.toLocalFile(environment, topLevelSourceDir, path);
            // Every remaining source is registered, even when it ends up with no compile group and
            // so no entry in sourceMap.
            commonInfo.addSourceFile(srcFile);

            JsonElement cgElm = src.get("compileGroupIndex");
            int cgIdx = getCompileGroupIndex(cgElm, src, sources, sourceGroupToCompileGroupIndex);

            // A negative or out-of-range index leaves the file out of sourceMap.
            if (cgIdx >= 0 && compileGroups.size() > cgIdx) {
                CompileGroup group = compileGroups.get(cgIdx);
                if (group == null) {
                    // compile group with an unsupported language
                    continue;
                }

                boolean isModule = false;
                JsonElement fileSetIndex;
                // A source belongs to a C++ module set only when its file set index points at a
                // CXX_MODULES set; any other type, or no index, leaves isModule false.
                if ((fileSetIndex = src.get("fileSetIndex")) != null) {
                    int index = fileSetIndex.getAsInt();
                    if (fileSets.get(index).getType() == FileSet.FileSetType.CXX_MODULES) {
                        isModule = true;
                    }
                }

                OCLanguageKind effectiveLangKind = CMakeProfileGenerationResult.getEffectiveLanguageKind(srcFile.getName(), group.languageKind, predef2GenKinds);
                // Per-file settings hold only the group's own flags and defines; the ones common
                // to the language live in perLanguageSettings.
                CMakeFileSettings settings = new CMakeFileSettings(
                    effectiveLangKind, null,
                    group.leadFlags, group.flags, group.defines,
                    isModule
                );
                sourceMap.put(srcFile, settings);
            }
        }

        CMakeProfileTargetInfo info = new CMakeProfileTargetInfo(
            environment, lastFile, myResult.parameters.getGenerationDir(), buildDir,
            targetName, CMakeConfiguration.TargetType.fromString(targetType),
            generator, buildType,
            buildDir);
        info.productFile = readTargetProductFile(target, topLevelBuildDir, environment, info.targetName);
        // Utility targets are expected to have no product, so only other types are reported.
        if (info.productFile == null && info.targetType != CMakeConfiguration.TargetType.UTILITY) {
            myResult.reportNoProductFile(info);
        }
        CMakeProfileGenerationResult.adjustLanguageSettingsMap(commonLangSettings, predef2GenKinds);
        info.perLanguageSettings = commonLangSettings;
        info.linkerFlags = readTargetLinkerFlags(target, flagsFormat);

        info.sources = sourceMap;
        // The folder is read only when grouping by the FOLDER property is turned on; otherwise
        // info.folder is left untouched.
        if (AdvancedSettings.getBoolean("cmake.group.targets.by.folder.property")) {
            info.folder = readFolder(target);
        }

        return info;
    }

    /**
     * Returns the "name" of the optional "folder" object, or null when the target has none.
     */
    private static @Nullable String readFolder(@NotNull JsonObject target) throws CMakeApiException {
        JsonObject folderObject = CMakeApiJsonUtils.getOptionalJsonObject(target, "folder");
        if (folderObject == null) return null;

        return folderObject.get("name").getAsString();
    }

    /**
     * Picks the compile group for one source. An explicit compileGroupIndex always wins. Without
     * one, and with the registry flag on, a source whose path has a known file type takes the
     * index mapped from its source group. Everything else gets -1, which the caller treats as "no
     * settings".
     */
    private static int getCompileGroupIndex(
        @Nullable JsonElement cgElm,
        @NotNull JsonObject src,
        @NotNull List<JsonElement> sources,
        @NotNull List<Integer> sourceGroupToCompileGroupIndex) {

        if (cgElm != null) {
            return cgElm.getAsInt();
        }
        if (Registry.is("cmake.find.matching.compile.group.if.not.set")) {
            // a known source file without its own compile group takes the compile group of its source group
            final String pathAttribute = src.get("path").getAsString();
            if (OCFileTypeHelpers.isKnownFileType(pathAttribute)) {
                int sourceGroupIndex = src.get("sourceGroupIndex").getAsInt();
                if (sourceGroupIndex < sources.size()) {
                    return sourceGroupToCompileGroupIndex.get(sourceGroupIndex);
                }
            }
        }
        return -1;
    }

    // match sourceGroupIndex -> compileGroupIndex of a source that has a compileGroup block
    private static List<Integer> buildSourceGroupToCompileGroupIndex(@NotNull JsonObject target, @NotNull List<JsonElement> sources) {
        JsonElement srcGrsElm = target.get("sourceGroups");
        if (srcGrsElm == null) {
            return Collections.emptyList();
        }
        JsonArray sourceGroupsArray = srcGrsElm.getAsJsonArray();
        List<Integer> result = new ArrayList<>(Collections.nCopies(sourceGroupsArray.size(), -1));

        for (int i = 0; i < sourceGroupsArray.size(); i++) {
            JsonObject sourceGroup = sourceGroupsArray.get(i).getAsJsonObject();
            Set<Integer> indexes = ContainerUtil.map2Set(sourceGroup.get("sourceIndexes").getAsJsonArray().asList(),
                                                         sourceIndex -> sourceIndex.getAsInt());
            for (Integer source : indexes) {
                JsonElement cgElmLookup = sources.get(source).getAsJsonObject().get("compileGroupIndex");
                if (cgElmLookup != null) {
                    result.set(i, cgElmLookup.getAsInt());
                }
            }
        }
        return result;
    }

    /**
     * Matches a ":<digits>:EVAL" suffix at the end of a backtrace file path.
     */
    private static final Regex EVAL_FILE_EXTENSION = new Regex(":[0-9]+:EVAL$");
    /**
     * Upper bound on backtrace chain steps, so a malformed or cyclic parent chain cannot loop
     * forever.
     */
    private static final int MAX_DEPTH = 100;

    /**
     * Keeps one FileSet per entry, in order, so the fileSetIndex of a source indexes this list
     * directly. Unknown type names become UNKNOWN instead of failing the read.
     */
    private static List<FileSet> readFileSets(JsonObject target) {
        List<FileSet> fileSets = new ArrayList<>();
        JsonElement fileSetsElement = target.get("fileSets");
        if (fileSetsElement == null) {
            return fileSets;
        }
        for (JsonElement fileSetElm : fileSetsElement.getAsJsonArray()) {
            JsonObject fileSet = fileSetElm.getAsJsonObject();
            String type = fileSet.get("type").getAsString();
            FileSet.FileSetType fileSetType;
            try {
                fileSetType = FileSet.FileSetType.valueOf(type);
            } catch (IllegalArgumentException ex) {
                CPPLog.LOG.debug("Unknown file set type: " + type);
                fileSetType = FileSet.FileSetType.UNKNOWN;
            }
            fileSets.add(new FileSet(fileSetType));
        }
        return fileSets;
    }

    /**
     * One compile group from the reply. The fragments are raw and unparsed. flags and defines
     * start empty and are filled by readCompileGroups with only the parsed fragments that are not
     * common to the group's language. leadFlags is always empty here.
     */
    private static final class CompileGroup {
        final @NotNull OCLanguageKind languageKind;
        final @NotNull OCCompilerKind compilerKind;
        final @NotNull List<String> leadFlags;
        final @NotNull List<String> flagFragments;
        final @NotNull List<String> flags = new ArrayList<>();
        final @NotNull List<String> defineFragments;
        final @NotNull List<String> defines = new ArrayList<>();

        CompileGroup(@NotNull OCLanguageKind kind,
                     @NotNull OCCompilerKind compilerKind,
                     @NotNull List<String> leadFlags,
                     @NotNull List<String> flagFragments,
                     @NotNull List<String> defineFragments) {
            languageKind = kind;
            this.compilerKind = compilerKind;
            this.leadFlags = leadFlags;
            this.flagFragments = flagFragments;
            this.defineFragments = defineFragments;
        }
    }

    /**
     * Reads the compile groups in three passes. The first builds one CompileGroup per entry, using
     * null for unsupported languages so that list indexes match compileGroupIndex. The second
     * intersects fragments per language to find the common ones. The third parses each group's
     * remaining fragments into flags and defines. The common fragments become per-language
     * CMakeConfigurationSettings in settingsMap, with the compiler path resolved to an executable.
     */
    private @NotNull List<CompileGroup> readCompileGroups(@NotNull JsonObject target,
                                                          @NotNull Map<OCLanguageKind, CMakeApiProfileGenerationResult.CompilerInfo> compilers,
                                                          @NotNull CidrCompilerSwitches.Format flagsFormat,
                                                          @NotNull Map<OCLanguageKind, CMakeConfigurationSettings> settingsMap,
                                                          @NotNull File buildWorkingDir,
                                                          @NotNull CMakeConfiguration.Generator generator,
                                                          @NotNull CacheV2 cmakeCache,
                                                          @NotNull Map<String, CPPEnvironment.ExecutablePathResult> resolvedExecutableCache)
      throws CMakeApiException {
        List<CompileGroup> compileGroups = new ArrayList<>();

        JsonElement cgsElm = target.get("compileGroups");
        if (cgsElm == null) return compileGroups;

        for (JsonElement cgElm : cgsElm.getAsJsonArray()) {
            JsonObject compileGroup = cgElm.getAsJsonObject();

            String langID = compileGroup.get("language").getAsString();
            var kind = CMakeProfileGenerationResult.toLanguageKind(langID);
            if (kind == null) {
                // unknown language: keep a null placeholder so that compile group indexes stay aligned
                compileGroups.add(null);
                continue;
            }

            var compilerInfo = getCompilerInfo(compilers, kind);
            OCCompilerKind compilerKind = compilerInfo.compiler.getCompilerKind();

            ArrayList<String> flagFragments = getFlagFragments(flagsFormat,
                                                               generator,
                                                               langID,
                                                               compileGroup,
                                                               compilerInfo,
                                                               compilerKind,
                                                               cmakeCache,
                                                               myContext.environment.getHostMachine().getOS() == OS.macOS);
            var defineFragments = new ArrayList<String>();
            JsonElement definesElm = compileGroup.get("defines");
            if (definesElm != null) {
                for (JsonElement defElm : definesElm.getAsJsonArray()) {
                    String define = defElm.getAsJsonObject().get("define").getAsString();
                    defineFragments.add(define);
                }
            }
            compileGroups.add(new CompileGroup(kind, compilerKind, Collections.emptyList(), flagFragments, defineFragments));
        }

        // Must be filled for every non-null group before the next loop, because processUnique
        // looks up the common list of the group's language and expects it to exist.
        Map<OCLanguageKind, List<String>> langToCommonFlags = new HashMap<>();
        Map<OCLanguageKind, List<String>> langToCommonDefines = new HashMap<>();
        for (CompileGroup group : compileGroups) {
            if (group == null) continue;
            OCLanguageKind kind = group.languageKind;
            updateCommon(langToCommonFlags, kind, group.flagFragments);
            updateCommon(langToCommonDefines, kind, group.defineFragments);
        }

        for (CompileGroup group : compileGroups) {
            if (group == null) continue;
            var kind = group.languageKind;
            CMakeApiProfileGenerationResult.CompilerInfo compilerInfo = getCompilerInfo(compilers, kind);

            // Example: two CXX groups with fragments [-O2, -Ia] and [-O2, -Ib] share [-O2], so the
            // groups keep -Ia and -Ib and -O2 goes to the CXX settings.
            processUnique(langToCommonFlags, kind, group.flagFragments,
                          flagFragment -> group.flags.addAll(readCompilerFlags(flagFragment, flagsFormat, compilerInfo.compiler)));

            CompilerSpecificSwitchBuilder defFlagBuilder = createSwitchBuilder(group.compilerKind);
            processUnique(langToCommonDefines, kind, group.defineFragments,
                          defineFragment -> defFlagBuilder.withMacro(defineFragment));
            List<String> groupDefines = defFlagBuilder.buildRaw();
            group.defines.addAll(groupDefines);
        }

        // One entry per language that had at least one supported compile group; the common define
        // list for the same kind always exists because both maps are filled together.
        for (var entry : langToCommonFlags.entrySet()) {
            var kind = entry.getKey();
            CMakeApiProfileGenerationResult.CompilerInfo compilerInfo = getCompilerInfo(compilers, kind);
            List<String> commonFlagFrags = entry.getValue();
            List<@NlsSafe String> commonFlags = new ArrayList<>();
            for (String frag : commonFlagFrags) {
                commonFlags.addAll(readCompilerFlags(frag, flagsFormat, compilerInfo.compiler));
            }
            boolean hasCCBinFlag = NVCCCompiler.getCCBinOption(commonFlags) != null;
            // For CUDA, adds the host compiler flag from the result only when the common flags
            // carry no ccbin option and a non-blank host compiler is known.
            if (kind.isCuda() && !hasCCBinFlag && !StringUtil.isEmptyOrSpaces(myResult.getCudaHostCompiler())) {
                commonFlags.add(NVCCCompiler.getHostCompilerFlag(myResult.getCudaHostCompiler()));
            }

            CompilerSpecificSwitchBuilder defineBuilder = createSwitchBuilder(getCompilerInfo(compilers, kind).compiler.getCompilerKind());
            List<String> commonDefineFrags = langToCommonDefines.get(kind);
            for (String define : commonDefineFrags) {
                defineBuilder.withMacro(define);
            }
            List<String> commonDefines = defineBuilder.buildRaw();
            // Returns an error message or the resolved path; the shared cache avoids resolving the
            // same compiler again for each target.
            var result = CMakeProfileGenerationResult.resolveToExecutableOrGetFromCache(
              compilerInfo.path,
              buildWorkingDir,
              myResult.parameters.getEnvironment(),
              resolvedExecutableCache
            );
            String errorMessage = result.getFirst();
            if (errorMessage != null) {
                // A compiler that cannot be resolved aborts the whole target read.
                myLogger.fail(errorMessage); throw new CMakeApiException(errorMessage);
            }
            String effectiveCompilerPath = result.getSecond();
            settingsMap.put(kind,
                            new CMakeConfigurationSettings(
                              compilerInfo.compiler, new File(effectiveCompilerPath), commonFlags, commonDefines));
        }
        return compileGroups;
    }

    /**
     * Builds the raw flag fragments of one compile group in order: the CMAKE_<LANG>_COMPILER_ARG1
     * cache value, the include and framework search flags, the sysroot, the target, then CMake's
     * own compileCommandFragments. Flags are split into separate fragments, but sysroot and target
     * are each added as a single command-line string.
     */
    private static @NotNull ArrayList<String> getFlagFragments(@NotNull CidrCompilerSwitches.Format flagsFormat,
                                                               @NotNull CMakeConfiguration.Generator generatorConfiguration,
                                                               @NotNull String langID,
                                                               @NotNull JsonObject compileGroup,
                                                               @NotNull CMakeApiProfileGenerationResult.CompilerInfo compilerInfo,
                                                               @NotNull OCCompilerKind compilerKind,
                                                               @NotNull CacheV2 cmakeCache,
                                                               boolean isMacOS) {
        CompilerSpecificSwitchBuilder sysrootFlagBuilder = createSwitchBuilder(compilerKind);
        JsonObject sysrootObj = compileGroup.getAsJsonObject("sysroot");
        // A group's own sysroot wins; the Xcode generator falls back to the CMAKE_OSX_SYSROOT
        // cache value.
        if (sysrootObj != null) {
            String sysroot = sysrootObj.get("path").getAsString();
            sysrootFlagBuilder.withSysroot(sysroot);
        }
        else if (generatorConfiguration.generatorSpec.getGeneratorType() == CMakeGeneratorType.XCODE.INSTANCE) {
            CMakeVariable osxSysrootVariable = cmakeCache.getVariables().get("CMAKE_OSX_SYSROOT");
            if (osxSysrootVariable != null && osxSysrootVariable.getValue() != null) {
                sysrootFlagBuilder.withSysroot(osxSysrootVariable.getValue());
            }
        }

        CompilerSpecificSwitchBuilder targetFlagBuilder = createSwitchBuilder(compilerKind);
        if (compilerInfo.target != null && !compilerInfo.target.isEmpty()) {
            targetFlagBuilder.withTarget(compilerInfo.target);
        }

        CompilerSpecificSwitchBuilder incFlagBuilder = createSwitchBuilder(compilerKind);
        // POSIX-style search path flags are used for every generator except Visual Studio ones.
        if (!CMakeGeneratorType.isVS(generatorConfiguration.generatorSpec.getGeneratorType())) {
            incFlagBuilder.withPosixSearchPathFlags();
        }

        JsonElement includesElm = compileGroup.get("includes");
        if (includesElm != null) {
            // Seeded with the compiler's implicit framework dirs so those dirs, and repeats within
            // this group, are not added again.
            Set<String> addedFrameworkDirs = new HashSet<>(compilerInfo.implicitFrameworkDirs);
            for (JsonElement incElm : includesElm.getAsJsonArray()) {
                JsonObject include = incElm.getAsJsonObject();
                final boolean isSystem = CMakeApiProfileGenerationResult.getBool(include, "isSystem");
                final String pathString = include.get("path").getAsString();

                // On macOS a ".framework" include is turned into a framework search path for its
                // parent dir, e.g. "/opt/Foo.framework" gives "/opt". A path that is not an
                // existing directory is skipped.
                if (isMacOS && pathString.endsWith(".framework")) {
                    Path incFile = Path.of(pathString);
                    if (!Files.isDirectory(incFile)) continue;

                    String searchPath = incFile.getParent().toAbsolutePath().toString();
                    if (addedFrameworkDirs.add(searchPath)) {
                        incFlagBuilder = isSystem ? incFlagBuilder.withSystemFrameworkSearchPath(searchPath)
                                                  : incFlagBuilder.withFrameworkSearchPath(searchPath);
                    }
                }
                else {
                    incFlagBuilder = isSystem ? incFlagBuilder.withSystemIncludePath(pathString)
                                              : incFlagBuilder.withIncludePath(pathString);
                }
            }
        }

        // Framework entries add their parent directory without the de-duplication used for
        // includes.
        JsonElement frameworksElm = compileGroup.get("frameworks");
        if (frameworksElm != null) {
            for (JsonElement frameworkElm : frameworksElm.getAsJsonArray()) {
                JsonObject framework = frameworkElm.getAsJsonObject();
                final boolean isSystem = CMakeApiProfileGenerationResult.getBool(framework, "isSystem");
                final String path = framework.get("path").getAsString();
                File frameworkFile = new File(path);
                String searchPath = frameworkFile.getParent();
                incFlagBuilder = isSystem ? incFlagBuilder.withSystemFrameworkSearchPath(searchPath)
                                          : incFlagBuilder.withFrameworkSearchPath(searchPath);
            }
        }

        var flagFragments = new ArrayList<String>();

        // For langID "CXX" this looks up CMAKE_CXX_COMPILER_ARG1.
        String argVariableName = "CMAKE_<LANG>_COMPILER_ARG1".replace("<LANG>", langID);
        CMakeVariable argVariable = cmakeCache.getVariables().get(argVariableName);
        if (argVariable != null && argVariable.getValue() != null) {
            flagFragments.add(argVariable.getValue());
        }

        flagFragments.addAll(incFlagBuilder.build().getList(flagsFormat));
        flagFragments.add(sysrootFlagBuilder.build().getCommandLineString(flagsFormat));
        flagFragments.add(targetFlagBuilder.build().getCommandLineString(flagsFormat));

        JsonElement ccfElm = compileGroup.get("compileCommandFragments");
        if (ccfElm != null) {
            JsonArray compileCodeFrags = ccfElm.getAsJsonArray();
            for (JsonElement frag : compileCodeFrags) {
                String fragText = frag.getAsJsonObject().get("fragment").getAsString();
                flagFragments.add(fragText);
            }
        }

        return flagFragments;
    }

    /**
     * Splits one flag string into arguments by the given format and lets the compiler kind rewrite
     * its precompiled header switches on a mutable copy.
     */
    private static @NotNull List<String> readCompilerFlags(@NotNull String flagStr,
                                                           @NotNull CidrCompilerSwitches.Format flagsFormat,
                                                           @NotNull CMakeCompiler compiler) {
        List<String> flags = CidrSwitchBuilder.parseArgs(flagStr, flagsFormat);
        List<String> mutableFlags = new ArrayList<>(flags);
        return compiler.getCompilerKind().fixPchSwitches(mutableFlags);
    }

    /**
     * Looks up the compiler for a language and reports through the logger when there is none; the
     * lookup result is returned as is.
     */
    private @NotNull CMakeApiProfileGenerationResult.CompilerInfo getCompilerInfo(@NotNull Map<OCLanguageKind, CMakeApiProfileGenerationResult.CompilerInfo> compilers,
                                                                                  @NotNull OCLanguageKind kind)
      throws CMakeApiException {
        CMakeApiProfileGenerationResult.CompilerInfo compilerInfo = compilers.get(kind);
        if (compilerInfo == null) {
            myLogger.fail(CMakeBundle.message("cmake.api.no.compiler.found.for", kind));
        }
        return compilerInfo;
    }

    /**
     * Wraps a fresh CidrSwitchBuilder in the compiler kind's switch builder, so each caller gets
     * its own builder.
     */
    private static @NotNull CompilerSpecificSwitchBuilder createSwitchBuilder(@NotNull OCCompilerKind compilerKind) {
        return compilerKind.getSwitchBuilder(new CidrSwitchBuilder());
    }

    /**
     * Runs action for each fragment not in the common list of kind, in the fragments' order. The
     * common list must already exist, which updateCommon guarantees when it has run for this kind.
     */
    private static void processUnique(@NotNull Map<OCLanguageKind, List<String>> commonSettings,
                                      @NotNull OCLanguageKind kind,
                                      @NotNull List<String> fragments,
                                      @NotNull Consumer<String> action) {
        List<String> commonFrags = commonSettings.get(kind);
        for (String frag : fragments) {
            if (!commonFrags.contains(frag)) {
                action.accept(frag);
            }
        }
    }

    /**
     * The first group of a language seeds its list with a copy of its fragments; each later group
     * narrows it with retainAll, so the list ends as the fragments present in every group of that
     * language.
     */
    private static void updateCommon(Map<OCLanguageKind, List<String>> langToCommonFlags,
                                     OCLanguageKind kind,
                                     List<String> groupFragments) {
        List<String> commonFlags = langToCommonFlags.get(kind);
        if (commonFlags == null) {
            commonFlags = new ArrayList<>(groupFragments);
            langToCommonFlags.put(kind, commonFlags);
        }
        else {
            commonFlags.retainAll(groupFragments);
        }
    }

    /**
     * Concatenates the parsed arguments of every link command fragment, in order and without
     * de-duplication; a target without "link" or fragments gets an empty list.
     */
    private static @NotNull List<String> readTargetLinkerFlags(@NotNull JsonObject target, CidrCompilerSwitches.Format flagsFormat) {
        JsonElement linkElm = target.get("link");
        if (linkElm == null) return Collections.emptyList();

        JsonElement fragmentsElm = linkElm.getAsJsonObject().get("commandFragments");
        if (fragmentsElm == null) return Collections.emptyList();
        List<String> allFlags = new ArrayList<>();
        for (JsonElement fragment : (JsonArray)fragmentsElm) {
            String flagsText = fragment.getAsJsonObject().get("fragment").getAsString();
            List<String> flags = CidrSwitchBuilder.parseArgs(flagsText, flagsFormat);
            allFlags.addAll(flags);
        }
        return allFlags;
    }

    /**
     * Finds the target's output file. The generator may ask to emulate a missing product for this
     * target and profile, which yields null. Otherwise the first artifact path is used, and
     * without artifacts the target name is resolved against the top-level build dir.
     */
    private @Nullable File readTargetProductFile(@NotNull JsonObject target,
                                                 @NotNull File topLevelBuildDir,
                                                 @NotNull CPPEnvironment environment,
                                                 @NotNull String targetName) {
        boolean emulateNotFound = myResult.myGenerator.shouldEmulateProductNotFoundForTargetAndProfile(
          Pair.create(targetName, myResult.parameters.getProfileName()));
        if (emulateNotFound) {
            return null;
        }

        var artifacts = target.getAsJsonArray("artifacts");
        if (artifacts != null && !artifacts.isEmpty()) {
            String path = artifacts.get(0).getAsJsonObject().get("path").getAsString();
            return CMakeGeneratorUtils.toLocalFile(environment, topLevelBuildDir, path);
        }

        return CMakeGeneratorUtils.toLocalFile(environment, topLevelBuildDir, targetName);
    }
}
