// Stand-in for the absent IDE host: registers the jobs of part 009_core.
package host;

import com.intellij.application.options.CodeStyle;
import com.intellij.clion.radler.core.settings.migration.RadMigrateCodeStyleAction;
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
import java.util.LinkedHashMap;
import java.util.Map;
import com.intellij.codeInsight.template.impl.MacroParser;
import com.intellij.codeInsight.template.impl.Variable;
import java.nio.file.Path;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Part009 {
  public static void register(Main.Jobs jobs) {
    jobs.add("code-style-migrate", "009_core", "code-style scheme XML (codeStyles/Project.xml) [project dir]",
             "the backend code-style entries the migration action writes (key -> type value)", Part009::migrateCodeStyle);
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
    if (args.length < 1) throw new IllegalArgumentException("usage: code-style-migrate SCHEME.xml [PROJECT_DIR]");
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
