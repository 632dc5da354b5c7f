// Stand-in for the absent IDE host: registers part 013's jobs (DAP debugger settings) with the launcher.
package host;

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
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.ide.macro.Macro;
import com.intellij.psi.PsiFile;
import com.intellij.internal.statistic.beans.MetricEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.ArchitectureType;
import com.jetbrains.cidr.cpp.toolchains.CLionToolchainDebuggerProvider;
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
             "DAP launch/attach options after macro expansion, debugger command", Part013::options);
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

  /** Builds the driver configuration of a DAP debugger whose parameters are read from a file, as a debug session would. */
  static Object options(String[] args) throws Exception {
    if (args.length < 3) throw new IllegalArgumentException("usage: dap-options launch|attach PARAMS.json (PROGRAM [ARGS]|PID)");
    boolean attach = args[0].equals("attach");
    CLionDapDebuggerSettings settings = new CLionDapDebuggerSettings();
    String params = Files.readString(Path.of(args[1]));
    List<String> all = Arrays.asList(args);
    int end = all.indexOf("--debugger");
    if (end < 0) end = args.length;
    CLionDapDriverConfiguration configuration = new CLionDapDriverConfiguration(settings, project(), false, false);
    Map<String, Object> options;
    if (attach) {
      settings.setAttachParameters(params);
      options = configuration.getDapAttachOptions(Integer.parseInt(args[2]));
    }
    else {
      settings.setLaunchParameters(params);
      GeneralCommandLine inferior = new GeneralCommandLine(all.subList(2, end)).withWorkDirectory(System.getProperty("user.dir"));
      options = configuration.getDapLaunchOptions(inferior);
    }
    StringBuilder out = new StringBuilder();
    options.forEach((k, v) -> out.append(k).append(" = ").append(v).append('\n'));
    if (end < args.length) {
      settings.setDebuggerExecutable(end + 1 < args.length ? args[end + 1] : "");
      settings.setDebuggerArguments(String.join(" ", all.subList(Math.min(end + 2, args.length), args.length)));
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
