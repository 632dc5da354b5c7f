// Stand-in for the absent IDE host: registers the jobs of part 009_core.
package host;

import com.intellij.clion.radler.core.projectmodel.RadLanguageKindCalculatorHelper;
import com.intellij.clion.radler.core.projectmodel.RadResolveConfigurationProvider;
import com.intellij.clion.radler.core.ui.RadResolveContextWidget;
import com.intellij.openapi.editor.impl.EditorImpl;
import com.intellij.platform.backend.workspace.WorkspaceModel;
import com.intellij.psi.PsiManager;
import com.jetbrains.cidr.lang.LanguageUtils;
import com.jetbrains.cidr.lang.OCFileTypeHelpers;
import com.jetbrains.cidr.lang.OCLanguageKind;
import com.jetbrains.cidr.lang.workspace.OCResolveConfiguration;
import com.jetbrains.cidr.lang.workspace.OCWorkspace;
import com.jetbrains.cidr.lang.workspace.OCWorkspaceImpl;
import com.jetbrains.cidr.lang.workspace.OCWorkspaceRunConfigurationListener;
import com.jetbrains.rd.ide.model.RdDocumentId;
import com.jetbrains.rd.ide.model.TextControlId;
import com.jetbrains.rdclient.editors.FrontendEditors;
import com.jetbrains.rider.model.CppFileContext;
import com.jetbrains.rider.model.CppIncludeGraphKt;
import com.jetbrains.rider.model.RadEditorContextModelKt;
import com.jetbrains.rider.model.RadLanguageKind;
import com.jetbrains.rider.projectView.SolutionKt;
import com.jetbrains.rider.projectView.workspace.ProjectModelEntities;
import com.intellij.application.options.CodeStyle;
import com.intellij.clion.radler.core.settings.migration.RadMigrateCodeStyleAction;
import com.intellij.clion.radler.core.settings.migration.RadResetCodeStyleAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.clion.radler.core.projectmodel.RadProjectModelExtListener;
import com.intellij.clion.radler.core.projectmodel.RadProjectModelHost;
import com.jetbrains.rider.model.RadProjectModel;
import com.jetbrains.rider.model.RadProjectModelKt;
import com.intellij.clion.radler.core.protocol.RadInitProtocolModelsStartupActivity;
import com.intellij.clion.radler.core.protocol.RadSymbolsHost;
import com.jetbrains.rd.protocol.SolutionExtListener;
import com.jetbrains.rd.util.lifetime.Lifetime;
import com.jetbrains.rd.util.lifetime.LifetimeDefinition;
import com.jetbrains.rider.model.RadResolveReferencesProgressParams;
import com.jetbrains.rider.model.RadResolveReferencesWorkAmountParams;
import com.jetbrains.rider.model.RadSymbolsModel;
import com.jetbrains.rider.model.RadSymbolsModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import com.intellij.clion.radler.core.settings.storage.RadBackendCodeEditorApplicationSettings;
import com.intellij.clion.radler.core.settings.storage.RadBackendCodeEditorMiscSettings;
import com.jetbrains.rd.ide.model.KeyPathComponents;
import com.jetbrains.rd.ide.model.PredefinedValue;
import com.jetbrains.rd.ide.model.SettingsModel;
import com.jetbrains.rd.ide.model.SettingsModelKt;
import com.jetbrains.rider.protocol.ProtocolManagerKt;
import com.jetbrains.rider.settings.RiderBackendSettingsSerializer;
import com.intellij.clion.radler.core.inspections.RadInspectionsToolProvider;
import com.intellij.codeInspection.InspectionToolProvider;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.project.Project;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.jetbrains.rider.settings.RiderCustomCodeStyleSettings;
import com.intellij.clion.radler.core.settings.RadCodeStyleSettings;
import com.intellij.clion.radler.core.settings.RadEnumSettingEntry;
import com.intellij.clion.radler.core.settings.RadSettingEntry;
import com.intellij.clion.radler.core.settings.migration.liveTemplates.RadVariable;
import com.intellij.clion.radler.core.projectmodel.RadSupportedFileChecker;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.cidr.lang.workspace.OCSupportedFileChecker;
import com.jetbrains.rider.cpp.fileType.CppHeaderFileType;
import com.jetbrains.rider.cpp.fileType.CppSourceFileType;
import com.intellij.clion.radler.core.ui.RadIconPatcherRegistrar;
import com.intellij.openapi.util.IconLoader;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import com.intellij.codeInsight.template.impl.MacroParser;
import com.intellij.codeInsight.template.impl.Variable;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import com.intellij.clion.radler.core.globalNavigation.RadClassSeContributorFactory;
import com.intellij.clion.radler.core.globalNavigation.RadSymbolSeContributorFactory;
import com.intellij.clion.radler.core.protocol.RadExternalSymbolsProvider;
import com.intellij.clion.radler.core.symbols.RadMainPsiElement;
import com.intellij.clion.radler.core.symbols.RadTargetConfigurationHelper;
import com.intellij.ide.actions.searcheverywhere.AbstractGotoSEContributor;
import com.intellij.ide.actions.searcheverywhere.ClassSearchEverywhereContributor;
import com.intellij.ide.actions.searcheverywhere.SearchEverywhereContributorFactory;
import com.intellij.ide.actions.searcheverywhere.SearchEverywhereContributorModule;
import com.intellij.ide.actions.searcheverywhere.SymbolSearchEverywhereContributor;
import com.jetbrains.cidr.execution.CidrTargetConfigurationHelper;
import com.jetbrains.rdclient.gotoType.ProtocolNavigationItem;

public final class Part009 {
  public static void register(Main.Jobs jobs) {
    jobs.add("code-style-migrate", "009_core", "code-style scheme XML (codeStyles/Project.xml) [project dir] [--reset]",
             "the backend code-style entries the migration action writes (key -> type value); with --reset, how many the reset action leaves", Part009::migrateCodeStyle);
    jobs.add("cpp-code-style", "009_core", "code-style scheme XML with a <RadCodeStyleSettings> block",
             "the C++ code-style options by page and group: text = value", Part009::cppCodeStyle);
    jobs.add("cpp-supported-files", "009_core", "FILE ...",
             "for each file whether the C/C++ support handles it (an existing C/C++ source or header)", Part009::supportedFiles);
    jobs.add("icon-patch", "009_core", "ICON_PATH ... (backend icon paths)",
             "the icon path each is loaded from once the C/C++ icon patcher is installed (unchanged: no mapping)", Part009::iconPatch);
    jobs.add("live-templates-migrate", "009_core", "live templates XML (<templateSet> of <template> with <variable>)",
             "each template variable as migrated: its backend macro expression and initial range", Part009::migrateLiveTemplates);
    jobs.add("backend-settings", "009_core", "editor.xml with <component name=BackendCodeEditorApplicationSettings> of <option name type value>, [KEY=TYPE:VALUE ...] (changes in the backend settings model)",
             "the settings as saved: application ones (editor.xml) and the project's others (workspace)", Part009::backendSettings);
    jobs.add("resolve-progress", "009_core", "WORK_AMOUNT [PROCESSED ...] (what the backend reports while resolving references)",
             "what the project's symbols host listeners receive once the startup activity has opened the symbols model", Part009::resolveProgress);
    jobs.add("library-files", "009_core", "PROJECT_DIR FILE ... (files the backend asks about)",
             "for each file whether it is a library file to the backend (outside the project's content or in a library), and whether the project counts as synced after the backend's reload", Part009::libraryFiles);
    jobs.add("cpp-inspections", "009_core", "[--internal] (host started in internal mode)",
             "the C/C++ inspections the inspection provider registers, one class name a line, and their count", Part009::inspections);
    jobs.add("resolve-roots", "009_core", "PROJECT_DIR [NAME=SOURCE,SOURCE ...] FILE ... (resolve configurations; default: Debug of all sources)",
             "for each file the source files that include it (its roots, from the backend's include graph) and the resolve configurations it is compiled in",
             Part009::resolveRoots);
    jobs.add("language-kind", "009_core", "PROJECT_DIR [SOURCE=KIND ...] FILE ... (KIND: C, CPP, OBJ_C, OBJ_CPP, CUDA declared for a source)",
             "for each file the language it is compiled as (from its resolve configuration, else its extension) and the language its name names",
             Part009::languageKind);
    jobs.add("resolve-context", "009_core", "PROJECT_DIR FILE [CONFIG [C|Cpp|CUDA]] (the backend's editor context; CONFIG \"\": none)",
             "the resolve-context status-bar widget's text and tooltip for the file's editor before and after the backend tells its context",
             Part009::resolveContext);
    jobs.add("search-everywhere", "009_core", "[ITEM ...] (items picked in the tabs: `protocol` for one the backend found, other text for any other)",
             "the class and symbol tabs Search Everywhere opens from the C/C++ factories: their module and goto model, and what the module answers for each picked item",
             Part009::searchEverywhere);
    jobs.add("entry-point", "009_core", "FILE START-END [OFFSET ...] (the range of main's body the backend's external symbols provider reports)",
             "whether the file has an entry point, for each offset whether it lies in it or starts it (the symbols host asking the provider), and whether a run configuration made in main's body or elsewhere is in it",
             Part009::entryPoint);
  }

  /** The project the backend has loaded: C/C++ file types registered, a project-model entity per file under the
   * directory, the include graph answered from the files' #include lines, and the resolve configurations given as
   * NAME=SOURCE,SOURCE (or one "Debug" of all sources) selected as the run configuration's; the remaining args are left in files. */
  static Project loadedProject(String dir, java.util.List<String> configs, java.util.Map<String, OCLanguageKind> kinds) throws Exception {
    FileTypeManager types = FileTypeManager.getInstance();
    for (String extension : SOURCE_EXTENSIONS) types.associateExtension(CppSourceFileType.INSTANCE, extension);
    for (String extension : HEADER_EXTENSIONS) types.associateExtension(CppHeaderFileType.INSTANCE, extension);
    Project project = project(dir);
    Path base = Path.of(project.getBasePath());
    java.util.List<Path> files;
    try (java.util.stream.Stream<Path> walk = Files.walk(base)) {
      files = walk.filter(Files::isRegularFile).sorted().collect(java.util.stream.Collectors.toList());
    }
    WorkspaceModel workspaceModel = WorkspaceModel.getInstance(project);
    java.util.Map<Integer, Path> byId = new java.util.HashMap<>();
    for (Path file : files) {
      if (LanguageUtils.getInstance().isSupportedFileType(new VirtualFile(file).getFileType())) {
        byId.put(ProjectModelEntities.add(workspaceModel, new VirtualFile(file)).getId(), file);
      }
    }
    CppIncludeGraphKt.getCppIncludeGraph(SolutionKt.getSolution(project)).getCollectHeaderRoots().set(id -> headerRoots(id, byId));
    java.util.Map<String, java.util.List<Path>> configurations = new LinkedHashMap<>();
    for (String config : configs) {
      int eq = config.indexOf('=');
      java.util.List<Path> sources = new java.util.ArrayList<>();
      for (String source : config.substring(eq + 1).split(",")) sources.add(base.resolve(source).normalize());
      configurations.put(config.substring(0, eq), sources);
    }
    if (configurations.isEmpty()) {
      configurations.put("Debug", byId.values().stream().filter(f -> OCFileTypeHelpers.getLanguageKind(f.getFileName().toString()) != null
                                                                     || kinds.containsKey(f.toString())).sorted().collect(java.util.stream.Collectors.toList()));
    }
    OCWorkspace.ModifiableModel model = OCWorkspaceImpl.getInstanceImpl(project).getModifiableModel("job", true);
    OCResolveConfiguration selected = null;
    for (java.util.Map.Entry<String, java.util.List<Path>> config : configurations.entrySet()) {
      OCResolveConfiguration.ModifiableModel configuration = model.addConfiguration(config.getKey(), config.getKey(), null);
      for (Path source : config.getValue()) {
        OCLanguageKind kind = kinds.getOrDefault(source.toString(), OCFileTypeHelpers.getLanguageKind(source.getFileName().toString()));
        if (kind == null) throw new IllegalArgumentException("give the language of " + source + " as SOURCE=KIND");
        configuration.getLanguageCompilerSettings(kind);
        configuration.addSource(new VirtualFile(source), kind);
      }
      if (selected == null) selected = configuration.getConfiguration();
    }
    model.commit();
    OCWorkspaceRunConfigurationListener.setSelectedResolveConfiguration(project, selected);
    return project;
  }

  /** The backend's include graph: the files with no includer among those that include the header, directly or not. */
  static java.util.List<Integer> headerRoots(int id, java.util.Map<Integer, Path> byId) {
    java.util.Map<Path, java.util.Set<Path>> includers = new java.util.HashMap<>();
    java.util.regex.Pattern include = java.util.regex.Pattern.compile("^\\s*#\\s*include\\s*[\"<]([^\">]+)[\">]", java.util.regex.Pattern.MULTILINE);
    for (Path file : byId.values()) {
      String text;
      try { text = Files.readString(file); } catch (java.io.IOException e) { continue; }
      java.util.regex.Matcher m = include.matcher(text);
      while (m.find()) {
        Path local = file.resolveSibling(m.group(1)).normalize();
        for (Path target : byId.values()) {
          if (target.equals(local) || (!byId.containsValue(local) && target.endsWith(m.group(1)))) {
            includers.computeIfAbsent(target, k -> new java.util.LinkedHashSet<>()).add(file);
          }
        }
      }
    }
    java.util.Set<Path> seen = new java.util.HashSet<>();
    java.util.TreeSet<Integer> roots = new java.util.TreeSet<>();
    java.util.ArrayDeque<Path> queue = new java.util.ArrayDeque<>(includers.getOrDefault(byId.get(id), java.util.Set.of()));
    while (!queue.isEmpty()) {
      Path file = queue.poll();
      if (!seen.add(file)) continue;
      java.util.Set<Path> up = includers.getOrDefault(file, java.util.Set.of());
      if (up.isEmpty()) {
        for (java.util.Map.Entry<Integer, Path> e : byId.entrySet()) if (e.getValue().equals(file)) roots.add(e.getKey());
      }
      queue.addAll(up);
    }
    return new java.util.ArrayList<>(roots);
  }

  static Object resolveRoots(String[] args) throws Exception {
    if (args.length < 2) throw new IllegalArgumentException("usage: resolve-roots PROJECT_DIR [NAME=SOURCE,SOURCE ...] FILE ...");
    java.util.List<String> configs = new java.util.ArrayList<>();
    java.util.List<String> asked = new java.util.ArrayList<>();
    for (int i = 1; i < args.length; i++) (args[i].contains("=") ? configs : asked).add(args[i]);
    Project project = loadedProject(args[0], configs, java.util.Map.of());
    RadResolveConfigurationProvider provider = new RadResolveConfigurationProvider();
    Path base = Path.of(project.getBasePath());
    StringBuilder out = new StringBuilder();
    for (String name : asked) {
      VirtualFile file = new VirtualFile(base.resolve(name).normalize());
      out.append(name).append("\n  roots:");
      for (VirtualFile root : provider.findRoots(project, file)) out.append(' ').append(base.relativize(root.toNioPath()));
      out.append("\n  configurations:");
      for (OCResolveConfiguration c : provider.getAllResolveConfigurationsForFile(PsiManager.getInstance(project).findFile(file), null)) {
        out.append(' ').append(c.getName());
      }
      out.append('\n');
    }
    return out.toString().trim();
  }

  static Object languageKind(String[] args) throws Exception {
    if (args.length < 2) throw new IllegalArgumentException("usage: language-kind PROJECT_DIR [SOURCE=KIND ...] FILE ...");
    Path base = Path.of(args[0]).toAbsolutePath().normalize();
    java.util.Map<String, OCLanguageKind> kinds = new java.util.HashMap<>();
    java.util.List<String> asked = new java.util.ArrayList<>();
    for (int i = 1; i < args.length; i++) {
      int eq = args[i].indexOf('=');
      if (eq < 0) asked.add(args[i]);
      else kinds.put(base.resolve(args[i].substring(0, eq)).normalize().toString(), OCLanguageKind.valueOf(args[i].substring(eq + 1).toUpperCase(java.util.Locale.ROOT)));
    }
    Project project = loadedProject(base.toString(), java.util.List.of(), kinds);
    RadLanguageKindCalculatorHelper helper = new RadLanguageKindCalculatorHelper();
    StringBuilder out = new StringBuilder();
    for (String name : asked) {
      VirtualFile file = new VirtualFile(base.resolve(name).normalize());
      OCLanguageKind byName = helper.getLanguageByExtension(project, file.getName());
      out.append(name).append(": ").append(helper.getLanguageByPsiFile(PsiManager.getInstance(project).findFile(file)))
        .append(" (by name: ").append(byName == null ? "none" : byName).append(")\n");
    }
    return out.toString().trim();
  }

  static Object resolveContext(String[] args) throws Exception {
    if (args.length < 2) throw new IllegalArgumentException("usage: resolve-context PROJECT_DIR FILE [CONFIG [C|Cpp|CUDA]]");
    SolutionExtListener.Companion.getEP_NAME().registerExtension(new RadProjectModelExtListener());
    Project project = loadedProject(args[0], java.util.List.of(), java.util.Map.of());
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new RadInitProtocolModelsStartupActivity().execute(project, continuation));
    RadProjectModelKt.getRadProjectModel(ProtocolManagerKt.getProtocol(project)).getOnReload().fire(Unit.INSTANCE);
    VirtualFile file = new VirtualFile(Path.of(project.getBasePath()).resolve(args[1]).normalize());
    RadResolveContextWidget widget = new RadResolveContextWidget(project);
    TextControlId editorId = new TextControlId(new RdDocumentId(file.getName()), "editor-1", "Host");
    EditorImpl editor = new EditorImpl(Files.readString(file.toNioPath()), 0);
    FrontendEditors.open(editorId, editor);
    try {
      widget.selectionChanged(file, editor);
      StringBuilder out = new StringBuilder("opened: ").append(describe(widget));
      if (args.length > 2) {
        RadLanguageKind language = RadLanguageKind.valueOf(args.length > 3 ? args[3] : "Cpp");
        RadEditorContextModelKt.getRadEditorContextModel(SolutionKt.getSolution(project)).getEditorToRoot()
          .put(editorId, new CppFileContext(args[2], language));
        out.append("\nbackend context: ").append(describe(widget));
      }
      return out.toString();
    }
    finally {
      FrontendEditors.close(editorId);
    }
  }

  static String describe(RadResolveContextWidget widget) {
    javax.swing.JComponent component = widget.getComponent();
    if (!component.isVisible()) return "(hidden)";
    return ((javax.swing.JLabel) component).getText() + "  [" + component.getToolTipText() + "]";
  }

  static Object backendSettings(String[] args) throws Exception {
    if (args.length < 1) throw new IllegalArgumentException("usage: backend-settings EDITOR.xml [KEY=TYPE:VALUE ...]");
    org.jdom.Element root = new org.jdom.input.SAXBuilder().build(Path.of(args[0]).toFile()).getRootElement();
    org.jdom.Element state = root;
    for (Object child : root.getChildren("component")) {
      if ("BackendCodeEditorApplicationSettings".equals(((org.jdom.Element)child).getAttributeValue("name"))) state = (org.jdom.Element)child;
    }
    Project project = project(System.getProperty("user.dir"));
    RadBackendCodeEditorApplicationSettings application = RadBackendCodeEditorApplicationSettings.Companion.getInstance();
    application.loadState(state);
    application.initializeComponent();
    RadBackendCodeEditorMiscSettings misc = RadBackendCodeEditorMiscSettings.Companion.getInstance(project);
    SettingsModel model = SettingsModelKt.getSettingsModel(ProtocolManagerKt.getProtocolHostOrFirstExistentForDefault(project).getProtocol());
    javax.swing.SwingUtilities.invokeAndWait(() -> {});
    for (int i = 1; i < args.length; i++) {
      String[] change = args[i].split("=", 2);
      String[] typed = change[1].split(":", 2);
      org.jdom.Element option = new org.jdom.Element("option").setAttribute("name", change[0])
        .setAttribute("type", typed[0]).setAttribute("value", typed.length > 1 ? typed[1] : "");
      Map<KeyPathComponents, PredefinedValue> parsed = new LinkedHashMap<>();
      RiderBackendSettingsSerializer.readSettingsFromElement(parsed, new org.jdom.Element("component").addContent(option));
      model.getLowPriorityProtocolStorage().putAll(parsed);
    }
    var output = new org.jdom.output.XMLOutputter(org.jdom.output.Format.getPrettyFormat());
    return "editor.xml:\n" + output.outputString(application.getState()) + "\nworkspace:\n" + output.outputString(misc.getState());
  }

  static Object resolveProgress(String[] args) throws Exception {
    if (args.length < 1) throw new IllegalArgumentException("usage: resolve-progress WORK_AMOUNT [PROCESSED ...]");
    SolutionExtListener.Companion.getEP_NAME().registerExtension(new RadSymbolsHost.RadSymbolsModelExtListener());
    Project project = project(System.getProperty("user.dir"));
    StringBuilder out = new StringBuilder();
    RadSymbolsHost host = RadSymbolsHost.Companion.getInstance(project);
    LifetimeDefinition lifetime = Lifetime.Companion.getEternal().createNested();
    host.addResolveReferencesWorkAmountListener(lifetime, p -> { out.append("work amount ").append(p.getWorkAmount()).append('\n'); return Unit.INSTANCE; });
    host.addResolveReferencesProgressListener(lifetime, p -> { out.append("processed ").append(p.getProcessed()).append('\n'); return Unit.INSTANCE; });
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new RadInitProtocolModelsStartupActivity().execute(project, continuation));
    RadSymbolsModel model = RadSymbolsModelKt.getRadSymbolsModel(ProtocolManagerKt.getProtocol(project));
    model.getNotifyResolveReferencesWorkAmount().sync(new RadResolveReferencesWorkAmountParams(Integer.parseInt(args[0])));
    for (int i = 1; i < args.length; i++) {
      model.getNotifyResolveReferencesProgress().sync(new RadResolveReferencesProgressParams(Integer.parseInt(args[i])));
    }
    lifetime.terminate();
    return out.toString().trim();
  }

  static Object libraryFiles(String[] args) throws Exception {
    if (args.length < 1) throw new IllegalArgumentException("usage: library-files PROJECT_DIR FILE ...");
    SolutionExtListener.Companion.getEP_NAME().registerExtension(new RadProjectModelExtListener());
    Project project = project(args[0]);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new RadInitProtocolModelsStartupActivity().execute(project, continuation));
    RadProjectModel model = RadProjectModelKt.getRadProjectModel(ProtocolManagerKt.getProtocol(project));
    StringBuilder out = new StringBuilder();
    for (int i = 1; i < args.length; i++) {
      String path = Path.of(args[i]).toAbsolutePath().toString();
      out.append(args[i]).append(model.isLibraryFile().sync(path) ? "  library" : "  project").append('\n');
    }
    RadProjectModelHost host = RadProjectModelHost.Companion.getInstance(project);
    out.append("synced before reload: ").append(host.isProjectSyncedAtLeastOnce()).append('\n');
    model.getOnReload().fire(Unit.INSTANCE);
    return out.append("synced after reload: ").append(host.isProjectSyncedAtLeastOnce()).toString();
  }

  static Object inspections(String[] args) {
    boolean internal = args.length > 0 && args[0].equals("--internal");
    String before = System.getProperty("idea.is.internal");
    System.setProperty("idea.is.internal", String.valueOf(internal));
    try {
      InspectionToolProvider provider = new RadInspectionsToolProvider();
      StringBuilder out = new StringBuilder();
      Class<?>[] classes = provider.getInspectionClasses();
      for (Class<?> inspection : classes) out.append(inspection.getSimpleName()).append('\n');
      return out.append(classes.length).append(" inspections").toString();
    }
    finally {
      if (before == null) System.clearProperty("idea.is.internal"); else System.setProperty("idea.is.internal", before);
    }
  }

  static Object migrateCodeStyle(String[] args) throws Exception {
    boolean reset = args.length > 0 && args[args.length - 1].equals("--reset");
    if (reset) args = Arrays.copyOf(args, args.length - 1);
    if (args.length < 1) throw new IllegalArgumentException("usage: code-style-migrate SCHEME.xml [PROJECT_DIR] [--reset]");
    Project project = project(args.length > 1 ? args[1] : System.getProperty("user.dir"));
    CodeStyle.setMainProjectCodeStyle(project, CodeStyleSettings.read(Path.of(args[0])));
    RadMigrateCodeStyleAction action = new RadMigrateCodeStyleAction();
    AnActionEvent event = AnActionEvent.createEvent(action, SimpleDataContext.builder().add(AnActionEvent.PROJECT, project).build());
    action.update(event);
    if (!event.getPresentation().isEnabledAndVisible()) return "action disabled";
    action.actionPerformed(event);
    StringBuilder out = new StringBuilder();
    CodeStyle.getProjectOrDefaultSettings(project).getCustomSettings(RiderCustomCodeStyleSettings.class).getData()
      .forEach((key, value) -> out.append(key).append(" = ").append(value).append('\n'));
    if (reset) {
      RadResetCodeStyleAction resetAction = new RadResetCodeStyleAction();
      AnActionEvent resetEvent = AnActionEvent.createEvent(resetAction, SimpleDataContext.builder().add(AnActionEvent.PROJECT, project).build());
      resetAction.update(resetEvent);
      if (resetEvent.getPresentation().isEnabledAndVisible()) resetAction.actionPerformed(resetEvent);
      out.append("after reset: ").append(CodeStyle.getProjectOrDefaultSettings(project).getCustomSettings(RiderCustomCodeStyleSettings.class).getData().size())
        .append(" entries\n");
    }
    return out.toString().trim();
  }

  static Object migrateLiveTemplates(String[] args) throws Exception {
    if (args.length < 1) throw new IllegalArgumentException("usage: live-templates-migrate TEMPLATES.xml");
    var factory = DocumentBuilderFactory.newInstance();
    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    Element root = factory.newDocumentBuilder().parse(Path.of(args[0]).toFile()).getDocumentElement();
    StringBuilder out = new StringBuilder();
    NodeList templates = root.getElementsByTagName("template");
    for (int i = 0; i < templates.getLength(); i++) {
      Element template = (Element)templates.item(i);
      out.append(template.getAttribute("name")).append('\n');
      NodeList variables = template.getElementsByTagName("variable");
      for (int j = 0; j < variables.getLength(); j++) {
        Element v = (Element)variables.item(j);
        Variable variable = new Variable(v.getAttribute("name"), MacroParser.parse(v.getAttribute("expression")),
                                         MacroParser.parse(v.getAttribute("defaultValue")),
                                         !"false".equals(v.getAttribute("alwaysStopAt")));
        RadVariable rad = new RadVariable(variable, j);
        out.append("  ").append(rad.getName()).append(" = ").append(rad.getExpression())
          .append(" (initial range ").append(rad.getInitialRange()).append(")\n");
      }
    }
    return out.toString().trim();
  }

  static Object cppCodeStyle(String[] args) throws Exception {
    if (args.length < 1) throw new IllegalArgumentException("usage: cpp-code-style SCHEME.xml");
    RadCodeStyleSettings settings = CodeStyleSettings.read(Path.of(args[0])).getCustomSettings(RadCodeStyleSettings.class);
    Map<String, StringBuilder> groups = new LinkedHashMap<>();
    for (Field field : RadCodeStyleSettings.class.getFields()) {
      RadSettingEntry plain = field.getAnnotation(RadSettingEntry.class);
      RadEnumSettingEntry choice = field.getAnnotation(RadEnumSettingEntry.class);
      if (plain == null && choice == null) continue;
      String group = plain != null ? plain.page() + " / " + plain.group() : choice.page() + " / " + choice.group();
      Object value = field.get(settings);
      if (choice != null) {
        Class<?> values = Class.forName(RadCodeStyleSettings.class.getName() + "$" + choice.enumClassName());
        int[] codes = (int[])values.getField("values").get(null);
        String[] texts = (String[])values.getField("presentations").get(null);
        int code = (Integer)value;
        for (int i = 0; i < codes.length; i++) {
          if (codes[i] == code) value = texts[i];
        }
      }
      groups.computeIfAbsent(group, g -> new StringBuilder(g).append('\n'))
        .append("  ").append(plain != null ? plain.description() : choice.description()).append(" = ").append(value).append('\n');
    }
    return String.join("", groups.values()).trim();
  }

  /** The C/C++ file types' extensions, as the host registers them. */
  static final String[] SOURCE_EXTENSIONS = {"cpp", "cc", "cxx", "c++", "c", "cu", "ixx", "cppm"};
  static final String[] HEADER_EXTENSIONS = {"h", "hh", "hpp", "hxx", "h++", "inl", "tpp", "ipp", "cuh"};

  static Object supportedFiles(String[] args) {
    FileTypeManager types = FileTypeManager.getInstance();
    for (String extension : SOURCE_EXTENSIONS) types.associateExtension(CppSourceFileType.INSTANCE, extension);
    for (String extension : HEADER_EXTENSIONS) types.associateExtension(CppHeaderFileType.INSTANCE, extension);
    OCSupportedFileChecker checker = new RadSupportedFileChecker();
    Project project = project(System.getProperty("user.dir"));
    StringBuilder out = new StringBuilder();
    for (String arg : args) {
      VirtualFile file = new VirtualFile(Path.of(arg));
      boolean supported = checker.isSupportedFile(project, file);
      out.append(arg).append(supported ? "  supported" : "  not supported").append('\n');
    }
    return out.toString().trim();
  }

  static Object iconPatch(String[] args) {
    new RadIconPatcherRegistrar().initComponent();
    StringBuilder out = new StringBuilder();
    for (String path : args) {
      String patched = IconLoader.patchPath(path, null);
      out.append(path).append(" -> ").append(patched.equals(path) ? "(unchanged)" : patched).append('\n');
    }
    return out.toString().trim();
  }

  /** Opens Search Everywhere's class and symbol tabs as the host does from the registered factories, and picks the items in each. */
  static Object searchEverywhere(String[] args) {
    Project project = project(System.getProperty("user.dir"));
    AnActionEvent event = AnActionEvent.createEvent(new com.intellij.openapi.actionSystem.AnAction() {
      @Override
      public void actionPerformed(AnActionEvent e) {}
    }, SimpleDataContext.builder().add(AnActionEvent.PROJECT, project).build());
    StringBuilder out = new StringBuilder();
    for (SearchEverywhereContributorFactory<Object> factory : java.util.List.<SearchEverywhereContributorFactory<Object>>of(new RadClassSeContributorFactory(), new RadSymbolSeContributorFactory())) {
      Object tab = factory.createContributor(event);
      java.util.List<? extends SearchEverywhereContributorModule> modules = tab instanceof ClassSearchEverywhereContributor c ? c.getModules()
                                                                          : ((SymbolSearchEverywhereContributor)tab).getModules();
      out.append(tab.getClass().getSimpleName()).append('\n');
      for (SearchEverywhereContributorModule module : modules) {
        Object model = module.createCustomModel(project, (AbstractGotoSEContributor)tab);
        out.append("  ").append(module.getClass().getSimpleName()).append(": model ").append(model == null ? null : model.getClass().getSimpleName())
          .append(", without a project ").append(module.createCustomModel(null, (AbstractGotoSEContributor)tab)).append('\n');
        for (String item : args) {
          Object picked = item.equals("protocol") ? new ProtocolNavigationItem() : item;
          out.append("    ").append(item).append(": ").append(module.processSelectedItem(picked, 0, item)).append('\n');
        }
        com.intellij.openapi.util.Disposer.dispose(module);
      }
    }
    return out.toString().trim();
  }

  /** The backend's external symbols provider (registered by the host) reports main's body at START-END of the file; the symbols
   * host answers for the file and the offsets, and the run-target helper for a location in main's body and one in the file. */
  static Object entryPoint(String[] args) throws Exception {
    if (args.length < 2) throw new IllegalArgumentException("usage: entry-point FILE START-END [OFFSET ...]");
    Project project = project(System.getProperty("user.dir"));
    VirtualFile file = new VirtualFile(Path.of(args[0]).toAbsolutePath().normalize());
    String[] range = args[1].split("-", 2);
    com.intellij.openapi.util.TextRange body = new com.intellij.openapi.util.TextRange(Integer.parseInt(range[0]), Integer.parseInt(range[1]));
    com.intellij.psi.PsiFile psiFile = new com.intellij.psi.PsiFile(project, file, Files.readString(file.toNioPath()));
    com.intellij.openapi.Disposable backend = com.intellij.openapi.util.Disposer.newDisposable();
    com.intellij.openapi.extensions.ExtensionPointName.<RadExternalSymbolsProvider>create("cidr.radler.externalSymbolsProvider").getPoint().registerExtension(new RadExternalSymbolsProvider() {
      @Override
      public Boolean isInEntryPoint(Project p, VirtualFile f, int offset) { return f.equals(file) && body.getStartOffset() <= offset && offset < body.getEndOffset(); }

      @Override
      public Boolean isEntryPointOffset(Project p, VirtualFile f, int offset) { return f.equals(file) && offset == body.getStartOffset(); }

      @Override
      public Boolean hasEntryPoint(com.intellij.psi.PsiFile f) { return file.equals(f.getVirtualFile()); }
    }, backend);
    try {
      RadSymbolsHost host = RadSymbolsHost.Companion.getInstance(project);
      StringBuilder out = new StringBuilder("has entry point: ").append(host.hasEntryPoint(psiFile)).append('\n');
      for (int i = 2; i < args.length; i++) {
        int offset = Integer.parseInt(args[i]);
        out.append(offset).append(": in entry point ").append(host.isInEntryPoint(file, offset))
          .append(", entry point offset ").append(host.isEntryPointOffset(file, offset)).append('\n');
      }
      CidrTargetConfigurationHelper helper = new RadTargetConfigurationHelper();
      out.append("run configuration in main's body: ").append(helper.isInEntryPointBody(location(new RadMainPsiElement(psiFile, body)))).append('\n');
      out.append("run configuration in the file: ").append(helper.isInEntryPointBody(location(psiFile)));
      return out.toString();
    }
    finally {
      com.intellij.openapi.util.Disposer.dispose(backend);
    }
  }

  static com.intellij.execution.Location<com.intellij.psi.PsiElement> location(com.intellij.psi.PsiElement element) {
    return new com.intellij.execution.Location<>() {
      @Override
      public com.intellij.psi.PsiElement getPsiElement() { return element; }
    };
  }

  static Project project(String dir) {
    String base = Path.of(dir).toAbsolutePath().normalize().toString();
    return new Project() {
      @Override
      public String getName() { return Path.of(base).getFileName().toString(); }

      @Override
      public String getBasePath() { return base; }
    };
  }
}
