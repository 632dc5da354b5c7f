/*
 * Gathers data-flow analysis input from clangd for a list of source files and runs a project-wide
 * DFA summary session over it. The public getDFAInput picks a language service, collects each
 * file's tuples and locations, either through indexer custom tasks or by parsing files one at a
 * time, and merges them in DfaInputBuilder into an OCDFAInput. computeDFA takes such an input,
 * writes its limits into the given RMLOptions, and builds global tuples and a call graph from the
 * common tuples. It then preprocesses each call-graph function's tuples per path-sensitivity mode
 * and passes everything to the session. Failures while collecting a file's input become null
 * results, which the builder skips.
 */
package com.jetbrains.cidr.lang.dfa;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.diagnostic.ControlFlowException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.rml.dfa.AnalysisOptions;
import com.intellij.rml.dfa.DfaAnalysisRmlResult;
import com.intellij.rml.dfa.DfaRegistry;
import com.intellij.rml.dfa.DfaSessionProvider;
import com.intellij.rml.dfa.DfaSummarySession;
import com.intellij.rml.dfa.PathSensitiveMode;
import com.intellij.rml.dfa.attributes.Attribute;
import com.intellij.rml.dfa.attributes.DfaTuple;
import com.intellij.rml.dfa.ir.IrLocation;
import com.intellij.rml.dfa.ir.ast.IrFunctionID;
import com.intellij.rml.dfa.utils.Cancellation;
import com.intellij.rml.dfa.utils.FormatHelperKt;
import com.intellij.rml.dfa.utils.RMLOptions;
import com.intellij.rml.dfa.utils.graph.Graph;
import com.intellij.rml.dfa.utils.measurements.DfaMeasurementRunner;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.MultiMap;
import com.jetbrains.cidr.lang.OCInspectionsBundle;
import com.jetbrains.cidr.lang.daemon.clang.ClangUtils;
import com.jetbrains.cidr.lang.daemon.clang.clangd.ClangLanguageService;
import com.jetbrains.cidr.lang.daemon.clang.clangd.ClangLanguageServiceProvider;
import com.jetbrains.cidr.lang.daemon.clang.clangd.annotator.DFARawTuple;
import com.jetbrains.cidr.lang.daemon.clang.clangd.lsp.ClangIdeFacade;
import com.jetbrains.cidr.lang.daemon.clang.clangd.lsp.ClangUrlConverter;
import com.jetbrains.cidr.lang.daemon.clang.clangd.lsp.ClangdIndexerCustomTasksBuilder;
import com.jetbrains.cidr.lang.daemon.clang.clangd.lsp.ClangdIndexerService;
import com.jetbrains.cidr.lang.daemon.clang.clangd.lsp.params.ClionClangDFAConfigParams;
import com.jetbrains.cidr.lang.daemon.clang.clangd.registry.ClangParseResponse;
import com.jetbrains.cidr.lang.dfa.statistics.DfaStatisticsMeasurement;
import com.jetbrains.cidr.lang.inspections.dfa.OCDFAInspectionConfigUtil;
import com.jetbrains.cidr.lang.settings.DfaMemoryLeakSettings;
import com.jetbrains.cidr.util.CidrConcurrentUtilsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class OCDFAInspectionBaseRunner {

  protected static final Logger LOG = Logger.getInstance(OCDFAInspectionBaseRunner.class.getName());

  public static final Key<ProblemsHolder> TEST_PROBLEMS_HOLDER = Key.create("TEST_PROBLEMS_HOLDER");
  public static final Key<List<VirtualFile>> TEST_SCOPE = Key.create("TEST_SCOPE");
  public static final Key<String> GENERATE_IR = Key.create("GENERATE_IR");

  /**
   * Returns one file's parsed tuples paired with their locations, or null when nothing could be
   * produced. In batch mode with an indexer the work goes through a custom indexer task; otherwise
   * the file is opened and parsed by the language service.
   */
  private static Pair<List<DfaTuple>, Map<Attribute, IrLocation>> getDFAInput(@NotNull VirtualFile file,
                                                               boolean isBatchMode,
                                                               ClangLanguageService languageService) {
    if (isBatchMode && languageService.isIndexer()) {
      ClangdIndexerService indexer = (ClangdIndexerService)languageService;
      ClangUrlConverter urlConverter = languageService.getUrlConverter();
      // A Ref lets the task callback hand back a value; it stays null if the callback fails or the
      // tuple stream is null.
      Ref<Pair<List<DfaTuple>, Map<Attribute, IrLocation>>> parsedTuples = Ref.create();

      ClangdIndexerCustomTasksBuilder tasksBuilder = new ClangdIndexerCustomTasksBuilder(indexer);

      // Options are read and the task is registered inside a cancellable read action; the returned
      // map holds one future per requested file, here only this one.
      Map<VirtualFile, CompletableFuture<Stream<DFARawTuple>>> answers =
        ReadAction.computeCancellable(() -> {
          var dfaOptions = indexer.getClangIdeFacade()
            .getDFAOptions(indexer.getContext().getProject(), file);
          return tasksBuilder.addDfaInput(dfaOptions, Collections.singletonList(file));
        });

      // The callback blocks until this file's tuple stream is ready, then parses it; errors are
      // logged rather than thrown, so the method returns null instead of failing.
      indexer.runCustomTasks(Collections.singletonList(file), tasksBuilder.create(), controllingFuture -> {
        try {
          Stream<DFARawTuple> tuplesStream =
            CidrConcurrentUtilsKt.waitCancelAware(answers.get(file), "dfa input");
          if (tuplesStream == null) return;

          List<DFARawTuple> tuples =
            tuplesStream.collect(Collectors.toList());

          parsedTuples.set(DFATuplesParserKt.parseDFATuples(tuples, urlConverter));
        } catch (ExecutionException e) {
          ClangUtils.logServerException(LOG, e.getMessage(), e);
        }
        catch (Exception ex) {
          // Control-flow exceptions such as cancellation must propagate, so they are rethrown
          // rather than logged as errors.
          if (ex instanceof ControlFlowException) ExceptionUtil.rethrow(ex);
          else LOG.error(ex);
        }
      });

      return parsedTuples.get();
    }

    // Timing starts here and is logged in the finally block, so the duration is reported even when
    // the parse fails or is cancelled.
    long timeStart = System.currentTimeMillis();
    ClangUrlConverter urlConverter = languageService.getUrlConverter();

    try {
      return languageService.computeWithOpenedAndParsed(file, parseResult -> {
        ClangParseResponse response = parseResult;

        if (response == null) return null;

        CompletableFuture<Supplier<List<DFARawTuple>>> dfaInputFuture = response.getDFAInput();

        ClangUtils.warnClangd(LOG, "Starting clangd DFA: " + file.getName());
        // Waits with a Long.MAX_VALUE bound, so in practice only cancellation or an exception ends
        // the wait early; a null supplier yields a null result.
        Supplier<List<DFARawTuple>> result =
          CidrConcurrentUtilsKt.waitCancelAndWriteActionAware(dfaInputFuture, Long.MAX_VALUE, "dfaInput");

        if (result == null) return null;

        // Both byte counts are used only for the log line below.
        int origDFAUsageInBytes = ClangParseResponse.getOriginalDFAMemoryUsage(dfaInputFuture);
        int compressedDFAUsageInBytes = ClangParseResponse.getCompressedDFAMemoryUsage(dfaInputFuture);
        ClangUtils.warnClangd(LOG, "Received " + ClangUtils.renderHumanReadableSize(origDFAUsageInBytes) +
                          " (compressed to " + ClangUtils.renderHumanReadableSize(compressedDFAUsageInBytes) + ") DFA inputs");

        return DFATuplesParserKt.parseDFATuples(result.get(), urlConverter);
      });
    }
    catch (CancellationException e) {
      ClangUtils.warnClangd(LOG, "clangd DFA cancelled by service: " + e.getMessage(), e);
      return null;
    }
    catch (TimeoutException e) {
      ClangUtils.warnClangd(LOG, "clangd DFA timeout: " + file.getName(), e);
      return null;
    } catch (ExecutionException e) {
      ClangUtils.logServerException(LOG, e.getMessage(), e);
      return null;
    } catch (Exception e) {
      if (e instanceof ControlFlowException) ExceptionUtil.rethrow(e);
      ClangUtils.warnClangd(LOG, "clangd DFA exception: ", e);
      return null;
    } finally {
      long timeEnd = System.currentTimeMillis();
      ClangUtils.warnClangd(LOG, "clangd DFA input builder finished: " + file.getName() + " - " + (timeEnd - timeStart) / 1000.0 + " sec");
    }
  }

  /**
   * Same as the full overload with no benchmark runner registered.
   */
  @Nullable
  public static DfaAnalysisRmlResult computeDFA(@NotNull OCDFAInput dfaInput,
                                                Project project, long timeLimit, long perFunctionTimeLimit,
                                                long opCntLimit, int maxTasksPerTime, RMLOptions options, @Nullable VirtualFile file) {
    return computeDFA(dfaInput, project, timeLimit, perFunctionTimeLimit, opCntLimit, maxTasksPerTime,options, null, file);
  }

  /**
   * The passed RMLOptions is changed in place: limits, task count, logging and disk storage are
   * set before the session is created from it.
   */
  @Nullable
  public static DfaAnalysisRmlResult computeDFA(@NotNull OCDFAInput dfaInput, Project project, long timeLimit,
                                                long perFunctionTimeLimit,
                                                long opCntLimit, int maxTasksPerTime, RMLOptions options,
                                                @Nullable DfaMeasurementRunner benchmarkRunner, @Nullable VirtualFile file) {
    if (DfaRegistry.isLogEnabled()) {
      LOG.warn("DFA started; file: " + (file != null ? file.getName() : "null"));
    }
    long start = System.currentTimeMillis();
    options.set(AnalysisOptions.INSTANCE.getAnalysisTimeLimitMs(),
                timeLimit);
    options.set(AnalysisOptions.INSTANCE.getAnalysisOperationsCntLimit(),
                opCntLimit);
    options.set(AnalysisOptions.INSTANCE.getFunctionEvaluationTimeLimitMs(),
                perFunctionTimeLimit);
    // -1 selects the library's default task count; for example a caller passing -1 gets
    // getMaxTasksPerTime().getDefaultValue(), and that resolved value is also what the statistics
    // measurement receives.
    if (maxTasksPerTime == -1) {
      maxTasksPerTime = AnalysisOptions.INSTANCE.getMaxTasksPerTime().getDefaultValue();
    }
    options.set(AnalysisOptions.INSTANCE.getMaxTasksPerTime(), maxTasksPerTime);
    options.set(AnalysisOptions.INSTANCE.getEnableLogging(), DfaRegistry.isLogEnabled());

    // do not save providers locally if there is a single file to analyze
    if (file == null) {
      options.set(AnalysisOptions.INSTANCE.getUseDiskProvidersStorage(), true);
    }

    DfaSummarySession session = DfaSessionProvider.Companion.getInstance().createSummarySession(
                                                                    OCSourceGliderService.getInstance().getDescription(),
                                                                    project,
                                                                    options);
    // Statistics are recorded only for a single-file run with the registry flag on; the error flag
    // is set if any function tuple has the relation "HasErrors".
    if (file != null && Registry.is("cidr.inspection.dfa.enable.fus")) {
      DfaStatisticsMeasurement statisticsMeasurement = new DfaStatisticsMeasurement(maxTasksPerTime, file);
      statisticsMeasurement.setHasErrors(
        ContainerUtil.exists(dfaInput.getAllFunctionTuples().values(), tuple -> tuple.getRelation().equals("HasErrors")));

      session.registerMeasurement(statisticsMeasurement);
    }

    if (benchmarkRunner != null) {
      session.registerMeasurement(benchmarkRunner);
    }
    // Global tuples come only from the common tuples, the ones collected without an owning
    // function; predefined tuples are added independently of the input.
    List<DfaTuple> globalTuples = OCContextSensitiveBuilder.Companion.getGlobalTuples(dfaInput.getCommonTuples());
    List<DfaTuple> predefinedTuples = OCContextSensitiveBuilder.Companion.getPredefinedTuples();

    // Only functions that appear as nodes of this call graph get an entry in the map below, so
    // function tuples whose function is not a node are not passed to the session.
    Graph<Attribute> callGraph = OCContextSensitiveBuilder.Companion.buildCallGraph(dfaInput.getCommonTuples());

    Map<IrFunctionID, Map<PathSensitiveMode, List<DfaTuple>>> functions =
      new HashMap<IrFunctionID, Map<PathSensitiveMode, List<DfaTuple>>>();
    for (Attribute function : callGraph.nodes()) {
      // Null nodes are skipped because IrFunctionID is built from the attribute.
      if (function != null) {
        functions.put(new IrFunctionID(function),
                      preprocessTuples(function, dfaInput.getFunctionTuples(function).stream().toList()));
      }
    }

    DfaAnalysisRmlResult result =
      session.runDfaForProject(functions, globalTuples, predefinedTuples, callGraph, dfaInput.getLocations());

    if (DfaRegistry.isLogEnabled()) {
      LOG.warn("DFA finished in " + FormatHelperKt.formatDuration(System.currentTimeMillis() - start) +
               "; total files size: " + FormatHelperKt.formatMemorySize(dfaInput.getFilesSize()) +
               "; file: " + (file != null ? file.getName() : "null"));
    }

    return result;
  }

  /**
   * Produces a function's tuples for each path-sensitivity mode; a mode whose builder result is
   * null is left out of the map, so callers may find fewer entries than modes.
   */
  private static Map<PathSensitiveMode, List<DfaTuple>> preprocessTuples(Attribute function, List<DfaTuple> tuples) {
    Map<PathSensitiveMode, List<DfaTuple>> result = new HashMap<PathSensitiveMode, List<DfaTuple>>();
    // Cancellation checks during building go to ProgressManager.checkCanceled, so cancelling the
    // current progress aborts preprocessing.
    final OCContextSensitiveBuilder builder = new OCContextSensitiveBuilder(function, tuples, new Cancellation() {
      @Override
      public void checkCancelled() throws CancellationException {
        ProgressManager.checkCanceled();
      }
    });
    for (PathSensitiveMode mode : PathSensitiveMode.getEntries()) {
      // Only PathSensitiveMode.PathSensitive asks the builder for path-sensitive tuples; every
      // other mode gets the insensitive variant.
      List<DfaTuple> list = builder.getTuples(mode == PathSensitiveMode.PathSensitive);
      if (list != null) {
        result.put(mode, list);
      }
    }
    return result;
  }

  /**
   * Returns merged input for all files, or null when no language service is available or the
   * indexer callback fails.
   */
  @Nullable
  public static OCDFAInput getDFAInput(@NotNull List<VirtualFile> files, Project project, boolean isBatchMode) {
    // requireNonNull throws if the project has no clang service provider.
    ClangLanguageServiceProvider provider = Objects.requireNonNull(ClangLanguageServiceProvider.getProvider(project));
    // Batch mode prefers the stateless indexer and falls back to the regular service when the
    // indexer cannot be obtained.
    ClangLanguageService service = isBatchMode ? provider.getOrStartStatelessIndexer() : provider.getOrStart();
    if (isBatchMode && service == null) {
      service = provider.getOrStart();
    }
    if (service == null) return null;

    // The indicator is used below without a null check, so callers need a progress indicator on
    // this thread.
    ProgressIndicator indicator = ProgressManager.getInstance().getProgressIndicator();

    boolean logEnabled = DfaRegistry.isLogEnabled();
    long startTime = System.currentTimeMillis();
    String activityName = "Building tuples in clangd";

    // One parameter set serves both as the indexer task options and, on the non-indexer batch
    // path, as the project-wide DFA config.
    ClionClangDFAConfigParams batchModeClangParams = new ClionClangDFAConfigParams(
      OCDFAInspectionConfigUtil.isInspectHeaderFunctionsMode(null), -1,
      DfaMemoryLeakSettings.INSTANCE.getAllocatingFunctions(),
      DfaMemoryLeakSettings.INSTANCE.getDeallocatingFunctions());

    if (logEnabled) {
      LOG.warn(activityName + " started; " + "files: " + files.stream().map(VirtualFile::getName).collect(Collectors.joining(", ")));
    }

    if (isBatchMode && service.isIndexer()) {
      ClangdIndexerService indexer =  (ClangdIndexerService)service;

      ClangUrlConverter urlConverter = service.getUrlConverter();

      DfaInputBuilder builder = new DfaInputBuilder();
      AtomicInteger processedFiles = new AtomicInteger(0);

      ClangdIndexerCustomTasksBuilder tasksBuilder = new ClangdIndexerCustomTasksBuilder(indexer);
      Map<VirtualFile, CompletableFuture<Stream<DFARawTuple>>> answers =
        ReadAction.computeCancellable(() ->
          tasksBuilder.addDfaInput(batchModeClangParams, files)
        );

      // Each file's future is chained to parse its raw tuples and add them to the shared builder;
      // callbacks may finish in any order, so the processed count is an AtomicInteger.
      List<CompletableFuture<Void>> futures = ContainerUtil.map(answers.entrySet(), answer -> {
        Map.Entry<VirtualFile, CompletableFuture<Stream<DFARawTuple>>> entry = answer;

        VirtualFile file = entry.getKey();
        CompletableFuture<Stream<DFARawTuple>> resultFuture = entry.getValue();


        return resultFuture
          .thenApply(tuples -> tuples != null ? DFATuplesParserKt.parseDFATuples(tuples.collect(Collectors.toList()), urlConverter) : null)
          .thenAccept(input -> {
            int processedCnt = processedFiles.incrementAndGet();

            if (logEnabled) {
              FormatHelperKt.logProgress(processedCnt, files.size(), startTime);
            }

            indicator.setText(OCInspectionsBundle.message("dfa.message.preparing", file.getName()));
            // The divisor is three times the file count, so this phase fills at most a third of
            // the bar; with 10 files, 5 processed gives 5 / 30 ≈ 0.17.
            indicator.setFraction((double) processedCnt / (files.size() * 3));

            if (input != null)
              builder.addInput(input, file);
          });
      });

      Ref<OCDFAInput> result = Ref.create();

      // Inside the indexer task every per-file future is awaited before building, so the builder
      // is complete when build() runs.
      indexer.runCustomTasks(files, tasksBuilder.create(), (controllingFuture) -> {
        try {
          for (CompletableFuture<Void> future : futures) {
            CidrConcurrentUtilsKt.waitCancelAware(future, "get dfa input");
          }
          if (logEnabled) {
            LOG.warn(activityName + " finished; " + "files: " + files.stream().map(VirtualFile::getName).collect(Collectors.joining(", ")));
          }
          result.set(builder.build());
        } catch (ExecutionException e) {
          // On failure the error is logged and the result stays null.
          LOG.error(e);
        }
      });

      return result.get();
    }

    DfaInputBuilder builder = new DfaInputBuilder();

    try {
      if (isBatchMode) {
        // The batch config is stored on the project only while files are parsed and is cleared in
        // the finally block, even if parsing throws.
        project.putUserData(ClangIdeFacade.CLANG_DFA_CONFIG, Optional.of(batchModeClangParams));
      }
      ClangLanguageService finalService = service;

      // Ref serves as a mutable counter inside the lambda; it is read before being incremented, so
      // the first file reports fraction 0.
      Ref<Integer> index = Ref.create(0);

      FormatHelperKt.mapWithLogging(files, logEnabled, activityName, nextFile -> {
        VirtualFile file = nextFile;

        // A null input from a failed file is passed on and ignored by addInput.
        var curInput = getDFAInput(file, isBatchMode, finalService);

        indicator.setText(OCInspectionsBundle.message("dfa.message.preparing", file.getName()));
        indicator.setFraction((double)index.get() / (files.size() * 3));
        // Throws on cancellation, which stops the mapping of the remaining files and skips
        // build().
        indicator.checkCanceled();

        builder.addInput(curInput, file);
        index.set(index.get() + 1);
        return file;
      });
    } finally {
      if (isBatchMode) {
        project.putUserData(ClangIdeFacade.CLANG_DFA_CONFIG, null);
      }
    }
    return builder.build();
  }

 /**
  * Merges per-file inputs into one OCDFAInput, keeping each function's tuples only from the first
  * input that mentions it.
  */
 private static class DfaInputBuilder {
    private final MultiMap<Attribute, DfaTuple> functionTuples = new MultiMap<>();
    private final List<DfaTuple> commonTuples = new ArrayList<>();
    private final Set<Attribute> processedFunctions = new HashSet<>();
    private final Map<Attribute, IrLocation> locations = new HashMap<>();
    /**
     * Sum of the on-disk sizes of files that produced input; File.length gives 0 for a path that
     * does not exist.
     */
    long totalSize = 0;

    public void addInput(@Nullable Pair<List<DfaTuple>, Map<Attribute, IrLocation>> input, VirtualFile file) {
      if (input == null) return;

      Set<Attribute> curFunctions = new HashSet<>();

      // Size is counted only for non-null inputs, since the early return above skips failed files.
      totalSize += new File(file.getPath()).length();

      // Locations from later files replace earlier ones for the same attribute.
      locations.putAll(input.component2());

      // if there were several tu references to a function take the first one
      for (DfaTuple tuple : input.component1()) {
        Attribute function = tuple.getFunction();

        // Functions are marked as processed only after the loop, so all tuples of a function
        // within one input are kept, and any later input's tuples for it are dropped. If file A
        // gives f three tuples and file B gives it four, only A's three remain. Tuples without a
        // function are always added to the common list.
        if (function != null && processedFunctions.contains(function)) continue;
        curFunctions.add(function);

        if (function == null) {
          commonTuples.add(tuple);
        } else {
          functionTuples.putValue(function, tuple);
        }
      }

      processedFunctions.addAll(curFunctions);
    }

    /**
     * Passes the accumulated collections and the total file size to OCDFAInput; call it after
     * every input has been added.
     */
    public OCDFAInput build() {
      return new OCDFAInput(functionTuples, commonTuples, locations, totalSize);
    }
  }
}
