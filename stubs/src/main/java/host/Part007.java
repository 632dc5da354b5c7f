// Stand-in for the absent IDE host: registers part 007's jobs (open-folder c_cpp_properties, DFA limits, event traces) with the launcher.
package host;

import com.intellij.clion.openfolder.OpenFolderUtilsKt;
import com.intellij.clion.openfolder.json.CCppProperties;
import com.intellij.clion.openfolder.json.CCppPropertiesParser;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.cidr.lang.dfa.OCDFAUtilsBase;
import com.intellij.clion.profiling.eventtrace.example.BracketEventTracer;
import com.intellij.clion.profiling.eventtrace.intervals.TraceEventLineInterval;
import com.intellij.clion.profiling.eventtrace.intervals.TraceEventLineIntervalList;
import com.intellij.clion.profiling.eventtrace.intervals.TraceLineIntervalEvent;
import com.intellij.clion.profiling.eventtrace.parser.events.TraceEventProfilerDumpParser;
import com.intellij.clion.profiling.eventtrace.parser.panels.EventTraceTimelineModel;
import com.intellij.clion.profiling.eventtrace.parser.panels.TraceEventPanel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.intellij.clion.openfolder.workspace.CCppPropertiesBasedChooser;
import com.intellij.clion.openfolder.workspace.CCppPropertiesConfiguration;
import com.intellij.clion.openfolder.workspace.CCppPropertiesService;
import com.intellij.clion.openfolder.workspace.CCppWorkspaceEntity;
import com.intellij.clion.openfolder.workspace.CCppWorkspaceEntityKt;
import com.intellij.clion.openfolder.workspace.CCppWorkspaceProjectActivity;
import com.intellij.clion.openfolder.workspace.impl.MetadataStorageImpl;
import com.intellij.platform.workspace.storage.metadata.model.EntityMetadata;
import com.intellij.platform.workspace.storage.metadata.model.OwnPropertyMetadata;
import com.intellij.clion.openfolder.projectStatus.CCppPropertiesStatusAndFixesProvider;
import com.intellij.clion.projectStatus.notifications.ProjectNotification;
import com.intellij.clion.projectStatus.widget.WidgetStatus;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.openapi.observable.properties.AtomicProperty;
import com.intellij.ui.HyperlinkLabel;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.dsl.builder.BuilderKt;
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains;
import com.jetbrains.clion.util.ui.externaltool.ExecutableVersionDetector;
import com.jetbrains.clion.util.ui.externaltool.ExternalToolConfigurable;
import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.TimeUnit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import com.intellij.psi.PsiFile;
import com.jetbrains.cidr.lang.dfa.bridge.OCDFAUtils;
import com.jetbrains.cidr.lang.symbols.OCResolveContext;
import com.jetbrains.cidr.lang.symbols.OCSymbolKind;
import com.jetbrains.cidr.lang.symbols.cpp.OCDeclaratorSymbol;
import com.jetbrains.cidr.lang.types.OCIntType;
import com.jetbrains.cidr.lang.types.OCPointerType;
import com.jetbrains.cidr.lang.types.OCRealType;
import com.jetbrains.cidr.lang.types.OCStructType;
import com.jetbrains.cidr.lang.types.OCType;
import java.util.ArrayList;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.ProjectServices;
import com.intellij.platform.backend.workspace.WorkspaceModel;
import com.jetbrains.cidr.lang.OCLanguageKind;
import com.jetbrains.cidr.lang.workspace.OCResolveConfiguration;
import com.jetbrains.cidr.lang.workspace.OCWorkspace;
import com.jetbrains.cidr.lang.workspace.OCWorkspaceImpl;
import com.jetbrains.cidr.lang.workspace.OCWorkspaceRunConfigurationListener;
import com.jetbrains.cidr.lang.workspace.headerRoots.HeadersSearchPath;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import com.intellij.rml.dfa.attributes.Attribute;
import com.intellij.rml.dfa.attributes.DfaTuple;
import com.intellij.rml.dfa.ir.IrLocation;
import com.jetbrains.cidr.lang.daemon.clang.clangd.annotator.DFARawTuple;
import com.jetbrains.cidr.lang.dfa.DFATuplesParserKt;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import com.intellij.openapi.progress.ProgressIndicator;
import java.io.File;
import java.nio.file.Path;
import java.lang.reflect.Constructor;
import java.util.Map;
import javax.swing.tree.DefaultMutableTreeNode;

public final class Part007 {
  public static void register(Main.Jobs jobs) {
    jobs.add("ccpp-properties", "007_com", "FOLDER | c_cpp_properties.json",
             "the file found and its configurations with include paths", Part007::properties);
    jobs.add("dfa-limits", "007_com", "[PROJECT_TIME_LIMIT_SEC] (registry: -Dcidr.inspection.dfa.*)",
             "time and operation limits the data-flow analysis runs with", Part007::dfaLimits);
    jobs.add("ccpp-workspace", "007_com", "FOLDER [CONFIG=SOURCE[,SOURCE…] …] (the build model's configurations; first one selected)",
             "the c_cpp_properties workspace entity, the merged resolve configurations with their include paths, the chooser's pick",
             Part007::workspace);
    jobs.add("ccpp-status", "007_com", "FOLDER FILE [--fix] (a folder opened without a build system)",
             "the project status for FILE: widget status, editor notification, fixes (--fix runs the first one)", Part007::status);
    jobs.add("dfa-constant", "007_com", "TYPE VALUE [--c] (TYPE: bool, char, int…, float, double, T*, enum{A,B=5,C}; C++ unless --c)",
             "the value as the data-flow analysis shows it in its messages", Part007::dfaConstant);
    jobs.add("external-tool", "007_com", "NAME [EXECUTABLE] (no EXECUTABLE: looked up on PATH)",
             "the executable field of a tool's settings after detection: its empty text and the comment with the version",
             Part007::externalTool);
    jobs.add("google-trace", "007_com", "TRACE.json (Google trace event format)",
             "the dump's timeline: process/thread lines and their intervals", Part007::googleTrace);
    jobs.add("bracket-trace", "007_com", "TEXT_FILE",
             "the bracket tracer's tab: one line of bracket intervals per text line", Part007::bracketTrace);
    jobs.add("dfa-tuples", "007_com", "TUPLES.json ([{relation, function, attributes}] as clangd sends them)",
             "the DFA input tuples with attribute names shown and the source locations found", Part007::dfaTuples);
    jobs.add("dfa-run", "007_com", "TUPLES.json [--time-limit MS] [--per-function MS] [--ops N] [--tasks N (-1: default)] [--file] (common `Function(f)` / `Call(f, g)` tuples make the call graph)",
             "what the DFA runner hands the analysis session: the options it set, each call-graph function with its tuples per path-sensitive mode, the global tuples (the engine itself is not here)",
             Part007::dfaRun);
    jobs.add("headless-cmake", "007_com", "FOLDER (a CMake project opened in headless mode)",
             "what the headless awaiter leaves once the CMake workspace is ready: state, linked directory, generation dirs, CMake's messages",
             Part007::headlessCMake);
  }

  /** Opens FOLDER headless: the awaiter's pre-configure step links it as a CMake project and returns once the workspace is ready. */
  static Object headlessCMake(String[] args) throws Exception {
    Path dir = Path.of(args[0]).toAbsolutePath().normalize();
    Project project = new Project() {
      @Override public String getName() { return dir.getFileName().toString(); }
      @Override public String getBasePath() { return dir.toString(); }
    };
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                           (scope, continuation) -> new com.intellij.clion.headless.startup.CLionHeadlessModeProjectAwaiter().preConfigureProject(project, continuation));
    com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace workspace = com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace.getInstance(project);
    StringBuilder out = new StringBuilder();
    out.append("workspace: ").append(com.jetbrains.cidr.project.workspace.CidrWorkspaceManager.getInstance(project).getState(workspace)).append('\n');
    out.append("linked: ").append(workspace.getProjectDir()).append('\n');
    for (var info : workspace.getProfileInfos()) out.append("profile ").append(info.getProfile().getName()).append(": ").append(info.getGenerationDir()).append('\n');
    for (String line : workspace.myOutputConsole.getText()) out.append(line).append('\n');
    return out.toString().trim();
  }

  /** Parses the data-flow tuples clangd sent for a file: attributes become named, located DFA attributes. */
  static Object dfaTuples(String[] args) throws Exception {
    List<DFARawTuple> raw = new Gson().fromJson(Files.readString(Path.of(args[0])), new TypeToken<List<DFARawTuple>>() {}.getType());
    kotlin.Pair<List<DfaTuple>, Map<Attribute, IrLocation>> parsed = DFATuplesParserKt.parseDFATuples(raw, null);
    StringBuilder out = new StringBuilder();
    for (DfaTuple tuple : parsed.getFirst()) {
      out.append(tuple.getRelation()).append('(');
      if (tuple.getFunction() != null) out.append(tuple.getFunction().getPrettyName()).append("; ");
      out.append(tuple.getAttributes().stream().map(a -> a.getPrettyName() + (a instanceof com.intellij.rml.dfa.attributes.IntAttribute ? ":int" : ""))
                   .collect(Collectors.joining(", "))).append(")\n");
    }
    parsed.getSecond().forEach((attribute, location) -> out.append(attribute.getPrettyName()).append(" at ").append(location).append('\n'));
    return out.toString().trim();
  }

  static Object dfaRun(String[] args) throws Exception {
    List<DFARawTuple> raw = new Gson().fromJson(Files.readString(Path.of(args[0])), new TypeToken<List<DFARawTuple>>() {}.getType());
    kotlin.Pair<List<DfaTuple>, Map<Attribute, IrLocation>> parsed = DFATuplesParserKt.parseDFATuples(raw, null);
    long timeLimit = Long.MAX_VALUE, perFunction = Long.MAX_VALUE, ops = Long.MAX_VALUE;
    int tasks = -1;
    boolean withFile = false;
    for (int i = 1; i < args.length; i++) {
      switch (args[i]) {
        case "--time-limit" -> timeLimit = Long.parseLong(args[++i]);
        case "--per-function" -> perFunction = Long.parseLong(args[++i]);
        case "--ops" -> ops = Long.parseLong(args[++i]);
        case "--tasks" -> tasks = Integer.parseInt(args[++i]);
        case "--file" -> withFile = true;
        default -> throw new IllegalArgumentException("unknown option " + args[i]);
      }
    }
    com.intellij.util.containers.MultiMap<Attribute, DfaTuple> functionTuples = new com.intellij.util.containers.MultiMap<>();
    List<DfaTuple> common = new java.util.ArrayList<>();
    for (DfaTuple tuple : parsed.getFirst()) {
      if (tuple.getFunction() == null) common.add(tuple);
      else functionTuples.putValue(tuple.getFunction(), tuple);
    }
    Path input = Path.of(args[0]).toAbsolutePath();
    com.jetbrains.cidr.lang.dfa.OCDFAInput dfaInput =
      new com.jetbrains.cidr.lang.dfa.OCDFAInput(functionTuples, common, parsed.getSecond(), Files.size(input));
    com.intellij.rml.dfa.utils.RMLOptions options = new com.intellij.rml.dfa.utils.RMLOptions();
    int[] measured = {-1};
    com.intellij.rml.dfa.utils.measurements.DfaMeasurementRunner benchmark = new com.intellij.rml.dfa.utils.measurements.DfaMeasurementRunner() {
      @Override
      public void onFinished(int analyzedFunctions) { measured[0] = analyzedFunctions; }
    };
    Project project = new Project() {
      @Override
      public String getName() { return input.getParent().getFileName().toString(); }

      @Override
      public String getBasePath() { return input.getParent().toString(); }
    };
    com.intellij.rml.dfa.DfaAnalysisRmlResult result = com.jetbrains.cidr.lang.dfa.OCDFAInspectionBaseRunner.computeDFA(
      dfaInput, project, timeLimit, perFunction, ops, tasks, options, benchmark,
      withFile ? LocalFileSystem.getInstance().findFileByNioFile(input) : null);
    com.intellij.rml.dfa.AnalysisOptions o = com.intellij.rml.dfa.AnalysisOptions.INSTANCE;
    StringBuilder out = new StringBuilder("options: time limit ").append(options.get(o.getAnalysisTimeLimitMs()))
      .append(" ms, operations ").append(options.get(o.getAnalysisOperationsCntLimit()))
      .append(", per function ").append(options.get(o.getFunctionEvaluationTimeLimitMs()))
      .append(" ms, tasks ").append(options.get(o.getMaxTasksPerTime()))
      .append(", logging ").append(options.get(o.getEnableLogging()))
      .append(", disk providers ").append(options.get(o.getUseDiskProvidersStorage()))
      .append("\ncall graph functions: ").append(result.getCallGraphNodes())
      .append("\nglobal tuples: ").append(result.getGlobalTuples()).append(", predefined: ").append(result.getPredefinedTuples());
    new java.util.TreeMap<>(result.getFunctions().entrySet().stream().collect(Collectors.toMap(e -> e.getKey().getFunction().getPrettyName(), e -> e.getValue())))
      .forEach((function, modes) -> out.append("\n  ").append(function).append(": ").append(new java.util.EnumMap<>(modes)));
    return out.append("\nmeasured functions: ").append(measured[0]).toString();
  }

  /** Opens FOLDER as a project whose build model holds CONFIGs, runs the c_cpp_properties startup activity and shows the result. */
  static Object workspace(String[] args) throws Exception {
    String dir = new File(args[0]).getAbsolutePath();
    Project project = new Project() {
      @Override
      public String getName() { return new File(dir).getName(); }

      @Override
      public String getBasePath() { return dir; }
    };
    OCWorkspace.ModifiableModel build = OCWorkspaceImpl.getInstanceImpl(project).getModifiableModel("build", true);
    for (int i = 1; i < args.length; i++) {
      String[] config = args[i].split("=", 2);
      OCResolveConfiguration.ModifiableModel model = build.addConfiguration("build:" + config[0], config[0], null);
      for (String source : config.length > 1 ? config[1].split(",") : new String[0]) {
        VirtualFile file = LocalFileSystem.getInstance().findFileByPath(new File(dir, source).getPath());
        OCLanguageKind kind = source.endsWith(".c") ? OCLanguageKind.C : OCLanguageKind.CPP;
        model.getLanguageCompilerSettings(kind).setHeadersSearchPaths(List.of(HeadersSearchPath.includes(dir)));
        if (file != null) model.addSource(file, kind).setHeadersSearchPaths(List.of(HeadersSearchPath.includes(dir)));
      }
      if (i == 1) OCWorkspaceRunConfigurationListener.setSelectedResolveConfiguration(project, model.getConfiguration());
    }
    build.commit();
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new CCppWorkspaceProjectActivity().execute(project, continuation));
    ProjectServices.awaitBackgroundTasks(project);

    StringBuilder out = new StringBuilder();
    CCppWorkspaceEntity entity = CCppWorkspaceEntityKt.getCCppWorkspaceEntity(WorkspaceModel.getInstance(project));
    if (entity == null) out.append("no c_cpp_properties entity\n");
    else {
      out.append("entity: version ").append(entity.getVersion()).append(" from ")
        .append(entity.getEntitySource().getVirtualFileUrl().getPresentableUrl()).append('\n');
      for (CCppPropertiesConfiguration c : entity.getConfigurations()) {
        out.append("  ").append(c.getName()).append(c.getMerge() ? " [merge]" : "").append(" includes ").append(c.getIncludePath()).append('\n');
      }
      // the workspace model caches the entity by the type metadata its plug-in registers
      String type = CCppWorkspaceEntity.class.getName();
      EntityMetadata metadata = (EntityMetadata)MetadataStorageImpl.INSTANCE.getMetadataByTypeFqn(type);
      out.append("  cached with properties ").append(metadata.getProperties().stream().map(OwnPropertyMetadata::getName).toList())
        .append(", metadata hash ").append(MetadataStorageImpl.INSTANCE.getMetadataHashByTypeFqn(type)).append('\n');
    }
    for (OCResolveConfiguration c : OCWorkspace.getInstance(project).getConfigurations(CCppPropertiesService.MODEL_KEY)) {
      out.append("configuration ").append(c.getName()).append(" (").append(c.getUniqueId()).append(")\n");
      for (OCLanguageKind kind : c.getEnabledLanguageKinds()) {
        out.append("  ").append(kind).append(" includes ").append(c.getCompilerSettings(kind).getHeadersSearchPaths()).append('\n');
      }
      for (VirtualFile source : c.getSources()) {
        out.append("  ").append(source.getName()).append(' ').append(c.getDeclaredLanguageKind(source)).append(" includes ")
          .append(c.getCompilerSettings(c.getDeclaredLanguageKind(source), source).getHeadersSearchPaths()).append('\n');
      }
    }
    OCResolveConfiguration chosen = new CCppPropertiesBasedChooser().selectResolveConfiguration(project, OCWorkspace.getInstance(project).getConfigurations());
    out.append("chosen for the selected run configuration: ").append(chosen == null ? "none" : chosen.getName());
    ProjectServices.dispose(project);
    return out.toString();
  }

  /** Asks the c_cpp_properties status provider (as the status widget, editor notification and fixes popup do) about FILE. */
  static Object status(String[] args) throws Exception {
    String dir = new File(args[0]).getAbsolutePath();
    Project project = new Project() {
      @Override
      public String getName() { return new File(dir).getName(); }

      @Override
      public String getBasePath() { return dir; }
    };
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(new File(dir, args[1]).getPath());
    if (file == null) return "no file " + args[1];
    CCppPropertiesStatusAndFixesProvider provider = new CCppPropertiesStatusAndFixesProvider();
    DataContext context = SimpleDataContext.builder().add(AnActionEvent.PROJECT, project).build();
    WidgetStatus status = (WidgetStatus)BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                                                               (scope, c) -> provider.computeWidgetStatus(project, file, c));
    ProjectNotification notification = (ProjectNotification)BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                                                               (scope, c) -> provider.computeProjectNotification(project, file, c));
    @SuppressWarnings("unchecked")
    List<AnAction> fixes = (List<AnAction>)BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                                                               (scope, c) -> provider.collectFixes(project, file, context, c));
    StringBuilder out = new StringBuilder();
    out.append("widget: ").append(status == null ? "none" : status.getStatus() + " (" + status.getScope() + ") " + status.getText()
                                                            + " [" + status.getId() + "]").append('\n');
    out.append("notification: ").append(notification == null ? "none" : notification.getText()).append('\n');
    out.append("fixes: ").append(fixes.stream().map(a -> a.getTemplatePresentation().getText()).collect(Collectors.joining(", ")));
    if (args.length > 2 && args[2].equals("--fix") && !fixes.isEmpty()) {
      OpenFileDescriptor.OPENED.clear();
      fixes.get(0).actionPerformed(AnActionEvent.createEvent(fixes.get(0), context));
      for (VirtualFile opened : OpenFileDescriptor.OPENED) {
        out.append("\nopened ").append(opened.getPath()).append(": ").append(Files.readString(opened.toNioPath()).lines().count()).append(" lines");
      }
    }
    return out.toString();
  }

  /** Shows a constant of a type the way the data-flow analysis words it (true, 'A', nullptr, an enumerator's name). */
  static Object dfaConstant(String[] args) {
    boolean c = args.length > 2 && args[2].equals("--c");
    OCResolveContext context = new OCResolveContext(c ? OCLanguageKind.C : OCLanguageKind.CPP);
    Number value = args[1].contains(".") ? (Number)Double.valueOf(args[1]) : Long.valueOf(args[1]);
    if (value instanceof Long l && l == l.intValue()) value = l.intValue();
    PsiFile file = new PsiFile(c ? "input.c" : "input.cpp", "");
    return OCDFAUtils.getTypeConstant(type(args[0].trim()), value, context, file);
  }

  private static OCType type(String text) {
    if (text.endsWith("*")) return new OCPointerType(type(text.substring(0, text.length() - 1).trim()));
    if (text.startsWith("enum")) {
      List<OCDeclaratorSymbol> fields = new ArrayList<>();
      String body = text.substring(text.indexOf('{') + 1, text.lastIndexOf('}'));
      for (String e : body.split(",")) {
        String[] nameValue = e.split("=", 2);
        fields.add(new OCDeclaratorSymbol(nameValue[0].trim(), OCSymbolKind.ENUM_CONST,
                                          nameValue.length > 1 ? Long.decode(nameValue[1].trim()) : null));
      }
      return new OCStructType(text.substring(4, text.indexOf('{')).trim(), true, fields);
    }
    if (text.equals("float") || text.equals("double") || text.equals("long double")) return new OCRealType(text);
    return new OCIntType(text);
  }

  /** Builds a tool's executable field (a settings page's row), serves its detection and shows what it found. */
  static Object externalTool(String[] args) throws Exception {
    AtomicProperty<CPPToolchains.Toolchain> toolchain = new AtomicProperty<>(CPPToolchains.getInstance().getToolchains().get(0));
    AtomicProperty<String> path = new AtomicProperty<>(args.length > 1 ? args[1] : "");
    ExternalToolConfigurable configurable = new ExternalToolConfigurable(Part013.project(), args[0], toolchain, path) {
      @Override
      protected ExecutableVersionDetector getVersionDetector() { return Part007::firstOutputLine; }
    };
    Container panel = BuilderKt.panel(configurable.classicTextFieldCreator(args[0] + ":"));
    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    Job serving = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> configurable.serve(c));
    HyperlinkLabel comment = find(panel, HyperlinkLabel.class);
    String detecting = comment.getText();
    for (int i = 0; i < 100 && comment.getText().equals(detecting); i++) Thread.sleep(50);
    serving.cancel(null);
    return "field: " + (path.get().isEmpty() ? "(empty) " + find(panel, JBTextField.class).getEmptyText().getText() : path.get())
           + "\ncomment: " + comment.getText();
  }

  /** The first line the executable prints for --version (what a tool's version detector reads). */
  private static String firstOutputLine(Path executable) {
    try {
      Process process = new ProcessBuilder(executable.toString(), "--version").redirectErrorStream(true).start();
      String first = new String(process.getInputStream().readAllBytes()).lines().findFirst().orElse(null);
      return process.waitFor(10, TimeUnit.SECONDS) && process.exitValue() == 0 ? first : null;
    }
    catch (Exception e) {
      return null;
    }
  }

  private static <T> T find(Component component, Class<T> cls) {
    if (cls.isInstance(component)) return cls.cast(component);
    if (component instanceof Container container) {
      for (Component child : container.getComponents()) {
        T found = find(child, cls);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Opens a Google trace dump the way the profiler-dump extension does (its parser class is private, so by reflection). */
  static Object googleTrace(String[] args) throws Exception {
    File file = new File(args[0]);
    Constructor<?> constructor = Class.forName("com.intellij.clion.profiling.googletrace.dumpprofiler.GoogleTraceProfilerDumpParser")
      .getDeclaredConstructor(Project.class);
    constructor.setAccessible(true);
    TraceEventProfilerDumpParser<?> parser = (TraceEventProfilerDumpParser<?>)constructor.newInstance(Part013.project());
    TraceEventPanel<?> panel = parser.parse(file, new ProgressIndicator());
    if (panel == null) return file + ": not a Google trace dump";
    EventTraceTimelineModel model = (EventTraceTimelineModel)panel.getModel();
    StringBuilder out = new StringBuilder(file.getName()).append(": ").append(model.getLines().size()).append(" line(s), ")
      .append(model.getStart()).append("..").append(model.getEnd()).append(" \u00b5s\n");
    printTree(model.getRoot(), "", out);
    return out.toString().trim();
  }

  /** Adds a tab of the bracket tracer (the profiling view's example) for a text file. */
  static Object bracketTrace(String[] args) {
    File file = new File(args[0]);
    BracketEventTracer.BracketToolWindowUI ui = new BracketEventTracer.BracketToolWindowUI(Part013.project());
    ui.addNewTab(file.getName(), file.toPath());
    StringBuilder out = new StringBuilder();
    for (Map.Entry<String, EventTraceTimelineModel> tab : ui.getTabs().entrySet()) {
      out.append("tab ").append(tab.getKey()).append('\n');
      printTree(tab.getValue().getRoot(), "", out);
    }
    return out.length() == 0 ? "no tab added" : out.toString().trim();
  }

  private static void printTree(DefaultMutableTreeNode node, String indent, StringBuilder out) {
    Object value = node.getUserObject();
    String childIndent = indent;
    if (value instanceof TraceEventLineIntervalList list) {
      out.append(indent).append(list.getName()).append('\n');
      for (TraceEventLineInterval interval : list.getIntervals()) {
        TraceLineIntervalEvent event = interval.getEvent();
        String text = event.toShortString().isEmpty() ? event.toString() : event.toShortString();
        out.append(indent).append("  ").append(text).append(" @").append(event.getStart()).append(" for ")
          .append(new NlsMessages.NlsDurationFormatter().setNarrow(false).setDurationTimeUnit(event.getTimeUnit())
                    .formatDuration(event.getDuration())).append('\n');
      }
    }
    else if (value != null && !value.toString().isEmpty()) {
      out.append(indent).append(value).append('\n');
      childIndent = indent + "  ";
    }
    for (int i = 0; i < node.getChildCount(); i++) printTree((DefaultMutableTreeNode)node.getChildAt(i), childIndent, out);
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
