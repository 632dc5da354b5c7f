// Stand-in for the absent IDE host: registers part 013's jobs (DAP debugger settings) with the launcher.
package host;

import com.intellij.clion.toolchains.debugger.CLionDapDebugger;
import com.intellij.clion.toolchains.debugger.CLionDapDebuggerSettings;
import com.intellij.clion.toolchains.debugger.CLionDapDebuggersState;
import com.intellij.clion.toolchains.debugger.CLionDapDebuggersStorage;
import com.intellij.clion.toolchains.debugger.CLionDapDebuggersStorageKt;
import com.intellij.clion.toolchains.debugger.CLionDapDriverConfiguration;
import com.intellij.clion.toolchains.debugger.CLionDapUsagesCollector;
import com.intellij.clion.toolchains.debugger.CLionDapMacrosKt;
import com.intellij.clion.toolchains.debugger.CLionMacroCompletionContributor;
import com.intellij.clion.toolchains.debugger.CLionMacroCompletionProvider;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.clion.toolchains.debugger.DapDebuggersConfigurable;
import com.intellij.clion.toolchains.debugger.DapDebuggersConfigurableProvider;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.ui.MasterDetailsComponent;
import com.intellij.openapi.ui.NamedConfigurable;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.treeStructure.Tree;
import javax.swing.JComponent;
import com.intellij.ide.macro.Macro;
import com.intellij.psi.PsiFile;
import com.intellij.internal.statistic.beans.MetricEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.ArchitectureType;
import com.jetbrains.cidr.cpp.toolchains.CLionToolchainDebuggerProvider;
import com.jetbrains.cidr.cpp.toolchains.CLionCustomDebugger;
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;
import com.jetbrains.cidr.cpp.toolchains.CPPToolSet;
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains;
import com.intellij.xdebugger.attach.LocalAttachHost;
import com.intellij.xdebugger.attach.XAttachHost;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;

public final class Part013 {
  public static void register(Main.Jobs jobs) {
    jobs.add("dap-debuggers", "013_debugger", "NAME=EXECUTABLE ...",
             "stored DAP debuggers, update notices, usage metrics", Part013::debuggers);
    jobs.add("dap-options", "013_debugger", "launch|attach PARAMS.json (PROGRAM [ARGS]|PID) [--debugger EXE [ARGS]]",
             "toolsets the DAP debugger applies to, DAP launch/attach options of the configuration it makes, debugger command", Part013::options);
    jobs.add("dap-settings", "013_debugger", "NAME=EXECUTABLE | up | down | copy | delete ... (needs -Dcidr.debugger.showDapDebuggersConfigurable=true)",
             "the DAP Debuggers settings page: entries added through it, problems, what apply stored", Part013::settings);
    jobs.add("dap-macros", "013_debugger", "launch|attach",
             "macro completions offered in the DAP parameters editor", Part013::macros);
  }

  /** Adds the debuggers to a state the way the settings page does, saves it in the storage and reads it back. */
  static Object debuggers(String[] args) {
    CLionDapDebuggersStorage storage = CLionDapDebuggersStorage.getInstance();
    AtomicInteger notices = new AtomicInteger();
    ApplicationManager.getApplication().getMessageBus().connect()
      .subscribe(CLionToolchainDebuggerProvider.TOPIC, notices::incrementAndGet);
    CLionDapDebuggersState state = storage.getSnapshot();
    for (String arg : args) {
      int eq = arg.indexOf('=');
      String name = eq < 0 ? arg : arg.substring(0, eq);
      String executable = eq < 0 ? null : arg.substring(eq + 1);
      CLionDapDebuggersStorageKt.createDebugger(state, s -> {
        s.setName(name);
        s.setDebuggerExecutable(executable);
        return Unit.INSTANCE;
      });
    }
    storage.save(state);
    StringBuilder out = new StringBuilder();
    for (CLionDapDebuggerSettings d : storage.getDebuggers()) {
      out.append(d.getName()).append(" -> ").append(d.getDebuggerExecutable()).append('\n');
    }
    out.append("notices: ").append(notices.get()).append('\n');
    List<String> metrics = new CLionDapUsagesCollector().getMetrics().stream().map(MetricEvent::toString).sorted().toList();
    metrics.forEach(m -> out.append("metric: ").append(m).append('\n'));
    return out.toString().trim();
  }

  /** Offers a DAP debugger whose parameters are read from a file as the toolchain's debugger: the toolsets it applies to,
   * then the driver configuration a debug session (launch) or an attach to a local process gets from it. */
  static Object options(String[] args) throws Exception {
    if (args.length < 3) throw new IllegalArgumentException("usage: dap-options launch|attach PARAMS.json (PROGRAM [ARGS]|PID)");
    boolean attach = args[0].equals("attach");
    CLionDapDebuggerSettings settings = new CLionDapDebuggerSettings();
    String params = Files.readString(Path.of(args[1]));
    List<String> all = Arrays.asList(args);
    int end = all.indexOf("--debugger");
    if (end < 0) end = args.length;
    if (end < args.length) {
      settings.setDebuggerExecutable(end + 1 < args.length ? args[end + 1] : "");
      settings.setDebuggerArguments(String.join(" ", all.subList(Math.min(end + 2, args.length), args.length)));
    }
    // the host offers each stored DAP debugger as a custom debugger of the toolchains
    CLionCustomDebugger debugger = new CLionDapDebugger(settings);
    StringBuilder out = new StringBuilder("toolsets:");
    for (CPPToolSet.Kind kind : CPPToolSet.Kind.values()) {
      out.append(' ').append(kind).append(debugger.isApplicable(new CPPToolSet(kind)) ? "" : "(no)");
    }
    out.append('\n');
    CLionDapDriverConfiguration configuration;
    Map<String, Object> options;
    if (attach) {
      settings.setAttachParameters(params);
      out.append("attach on a remote host: ").append(debugger.createDriverConfigurationForAttach(project(), new XAttachHost() {}, false)).append('\n');
      configuration = (CLionDapDriverConfiguration)debugger.createDriverConfigurationForAttach(project(), LocalAttachHost.INSTANCE, false);
      options = configuration.getDapAttachOptions(Integer.parseInt(args[2]));
    }
    else {
      settings.setLaunchParameters(params);
      CPPEnvironment environment = new CPPEnvironment(CPPToolchains.getInstance().getDefaultToolchain());
      configuration = (CLionDapDriverConfiguration)debugger.createDriverConfiguration(project(), environment, false, false);
      GeneralCommandLine inferior = new GeneralCommandLine(all.subList(2, end)).withWorkDirectory(System.getProperty("user.dir"));
      options = configuration.getDapLaunchOptions(inferior);
    }
    options.forEach((k, v) -> out.append(k).append(" = ").append(v).append('\n'));
    if (end < args.length) {
      GeneralCommandLine driver = configuration.createDriverCommandLine(new DebuggerDriver(), ArchitectureType.X86_64);
      out.append("debugger: ").append(driver.getExePath()).append(' ').append(driver.getParametersList().getList()).append('\n');
    }
    return out.toString().trim();
  }

  /** Tags a parameters file with the launch or attach macros, as the settings editor does, and asks completion for it. */
  static Object macros(String[] args) {
    List<Macro> macros = new ArrayList<>(args.length > 0 && args[0].equals("attach")
                         ? CLionDapMacrosKt.getDAP_ATTACH_MACROS() : CLionDapMacrosKt.getDAP_LAUNCH_MACROS());
    PsiFile file = new PsiFile("dap.json", "{}");
    file.putUserData(CLionMacroCompletionProvider.Companion.getMACROS_SUPPLIER(), () -> macros);
    CompletionResultSet result = new CompletionResultSet();
    new CLionMacroCompletionContributor().fillCompletionVariants(CompletionType.BASIC, new CompletionParameters(file, 1), result);
    StringBuilder out = new StringBuilder();
    result.getElements().forEach(e -> out.append(e.getLookupString()).append("  ").append(e.getTypeText()).append('\n'));
    return out.toString().trim();
  }

  /** Opens the settings page from its provider, adds debuggers with its Add action, types name and executable, applies. */
  static Object settings(String[] args) throws Exception {
    DapDebuggersConfigurableProvider provider = new DapDebuggersConfigurableProvider();
    if (!provider.canCreateConfigurable()) return "page hidden: registry key cidr.debugger.showDapDebuggersConfigurable is off";
    DapDebuggersConfigurable page = (DapDebuggersConfigurable)provider.createConfigurable();
    JComponent component = page.createComponent();
    page.reset();
    Tree tree = find(component, Tree.class);
    StringBuilder out = new StringBuilder(page.getDisplayName()).append(" (").append(page.getId()).append(")\n");
    Map<String, String> buttons = Map.of("up", "Move Up", "down", "Move Down", "delete", "Delete", "copy", "Copy");
    for (String arg : args) {
      if (buttons.containsKey(arg)) {
        // the toolbar button, acting on the selected entry
        click(component, buttons.get(arg));
        continue;
      }
      int eq = arg.indexOf('=');
      click(component, "Add DAP Debugger");
      NamedConfigurable<?> entry = ((MasterDetailsComponent.MyNode)tree.getSelectionPath().getLastPathComponent()).getConfigurable();
      JComponent form = entry.createComponent();
      find(form, JBTextField.class).setText(eq < 0 ? arg : arg.substring(0, eq));
      find(form, TextFieldWithBrowseButton.class).setText(eq < 0 ? "" : arg.substring(eq + 1));
    }
    out.append("modified: ").append(page.isModified()).append('\n');
    try {
      ((com.intellij.openapi.options.Configurable)page).apply();
    }
    catch (ConfigurationException e) {
      out.append("not applied: ").append(e.getMessage()).append('\n');
    }
    for (CLionDapDebuggerSettings d : CLionDapDebuggersStorage.getInstance().getDebuggers()) {
      out.append("stored: ").append(d.getName()).append(" -> ").append(d.getDebuggerExecutable())
        .append(" launch ").append(d.getLaunchParameters().replaceAll("\\s+", " ")).append('\n');
    }
    out.append("modified after apply: ").append(page.isModified());
    page.disposeUIResources();
    return out.toString();
  }

  private static void click(java.awt.Component root, String text) {
    if (root instanceof javax.swing.JButton button && text.equals(button.getText())) button.doClick();
    else if (root instanceof java.awt.Container container) for (java.awt.Component child : container.getComponents()) click(child, text);
  }

  private static <T> T find(java.awt.Component root, Class<T> cls) {
    if (cls.isInstance(root)) return cls.cast(root);
    if (root instanceof java.awt.Container container) {
      for (java.awt.Component child : container.getComponents()) {
        T found = find(child, cls);
        if (found != null) return found;
      }
    }
    return null;
  }

  public static Project project() {
    String dir = System.getProperty("user.dir");
    return new Project() {
      @Override
      public String getName() { return Path.of(dir).getFileName().toString(); }

      @Override
      public String getBasePath() { return dir; }
    };
  }
}
