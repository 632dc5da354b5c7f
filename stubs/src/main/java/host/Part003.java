// Stand-in for the absent IDE host: registers part 003's jobs (licence message formatting) with the launcher.
package host;

import com.A.format.messages.AppCallback;
import com.A.format.messages.LabelText;
import com.A.format.messages.UrlValidator;
import com.A.n.n.events.LicenseProvider;
import com.A.n.n.n.render.DialogListener;
import com.A.n.n.n.render.ProductComponent;
import com.A.n.n.proxy.ServiceLocator;
import com.app.format.messages.render.components.license.ComponentBase;
import com.app.format.messages.render.components.license.LicenseDialogHandler;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.ui.components.JBCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class Part003 {
  public static void register(Main.Jobs jobs) {
    jobs.add("url-validate", "003_com", "URL …",
             "each URL and whether UrlValidator accepts it (needs a protocol and a host)", Part003::urlValidate);
    jobs.add("paid-plugins-enable", "003_com", "PLUGIN_ID[:on] …",
             "which disabled paid plugins PaidPluginEnabler enabled (those marked :on) and whether it asked for a restart",
             Part003::paidPluginsEnable);
    jobs.add("login", "003_com", "[USER]",
             "LoginCallback's login run from a session of USER: label after the login (the consent dialog is not answered here, so none), the session label afterwards and the events flushed",
             Part003::login);
    jobs.add("licence-panel", "003_com", "[enabled visible]",
             "LicensePanel and LicenseDialogHandler over a product component: the actions registered, and the licensing events of running them, refreshing with the given flags and showing the licence dialog",
             Part003::licencePanel);
    jobs.add("cert-chain-validate", "003_com", "CHAIN.pem ROOT.pem",
             "the certificates read, then CertChainValidator's verdict on the chain (leaf first, then intermediates) against the root, or why it could not run",
             Part003::certChainValidate);
    jobs.add("json-bind", "003_com", "FILE.json [FIELD]",
             "the scalar fields of the root object (or of the object under FIELD) as JsonBinder binds them, or why it could not run",
             Part003::jsonBind);
  }

  static Object urlValidate(String[] args) {
    UrlValidator validator = new UrlValidator();
    StringBuilder out = new StringBuilder();
    for (String url : args) {
      out.append(url).append(" -> ").append(validator.isValidUrl(url) ? "valid" : "invalid").append('\n');
    }
    return out.toString().trim();
  }

  /** Creates a class of the part the way the host does, through its declared constructor. */
  static Object create(String className, Object... args) throws Exception {
    for (Constructor<?> constructor : Class.forName(className).getDeclaredConstructors()) {
      if (constructor.getParameterCount() == args.length) {
        constructor.setAccessible(true);
        return constructor.newInstance(args);
      }
    }
    throw new IllegalArgumentException("no constructor with " + args.length + " arguments in " + className);
  }

  static Object paidPluginsEnable(String[] args) throws Exception {
    List<IdeaPluginDescriptor> plugins = new ArrayList<>();
    ArrayList<JBCheckBox> boxes = new ArrayList<>();
    for (String arg : args) {
      String id = arg.endsWith(":on") ? arg.substring(0, arg.length() - 3) : arg;
      PluginId pluginId = PluginId.getId(id);
      plugins.add(() -> pluginId);
      JBCheckBox box = new JBCheckBox(id);
      box.setSelected(arg.endsWith(":on"));
      boxes.add(box);
    }
    int restartsBefore = ApplicationManagerEx.getApplicationEx().getRestartCount();
    ActionListener enabler = (ActionListener)create("com.A.format.messages.PaidPluginEnabler",
                                                    create("com.A.format.messages.PluginManagerPanel"), plugins, boxes);
    enabler.actionPerformed(new ActionEvent(enabler, ActionEvent.ACTION_PERFORMED, "enable"));
    StringBuilder out = new StringBuilder();
    for (IdeaPluginDescriptor plugin : plugins) {
      out.append(plugin.getPluginId()).append(" -> ")
        .append(PluginManager.getInstance().isEnabled(plugin.getPluginId()) ? "enabled" : "left disabled").append('\n');
    }
    boolean restart = ApplicationManagerEx.getApplicationEx().getRestartCount() > restartsBefore;
    return out.append("restart: ").append(restart ? "requested" : "not needed").toString();
  }

  static Object login(String[] args) throws Exception {
    if (args.length > 0) ServiceLocator.getConsentClient().restoreLabel(new LabelText(args[0]));
    List<Object> reported = new ArrayList<>();
    Consumer<Object> onSuccess = reported::add;
    Runnable onFailure = () -> reported.add("failure");
    AppCallback callback = (AppCallback)create("com.A.format.messages.LoginCallback", onSuccess, onFailure);
    callback.onInit(ApplicationManager.getApplication());
    String after = reported.isEmpty() ? "(not reported)" : describe(reported.get(0));
    return "logged in as: " + after + "\n" +
           "session label afterwards: " + describe(ServiceLocator.getConsentClient().getLabel()) + "\n" +
           "events flushed: " + LicenseProvider.getEventLogger().getFlushed().size();
  }

  private static String describe(Object label) {
    return label instanceof LabelText text && text.getTitle() != null ? text.getTitle() : "nobody";
  }

  static Object licencePanel(String[] args) throws Exception {
    List<String> calls = new ArrayList<>();
    ProductComponent product = () -> calls.add("product refreshed");
    DialogListener dialogs = (high, mid, low) -> calls.add("licence dialog shown");
    ComponentBase<?> panel = (ComponentBase<?>)create("com.app.format.messages.render.components.license.LicensePanel",
                                                      product, 'a', 1, 2);
    if (args.length >= 2) {
      panel.setSetting("enabled", Boolean.valueOf(args[0]));
      panel.setSetting("visible", Boolean.valueOf(args[1]));
    }
    int before = LicenseProvider.getEventLogger().getPending().size();
    StringBuilder out = new StringBuilder();
    for (String action : new String[]{"activate", "deactivate", "refresh"}) {
      ComponentBase.ActionSlot slot = panel.getAction(action);
      boolean ran = slot != null && slot.run();
      out.append("action ").append(action).append(": ").append(ran ? "ran" : "not set").append('\n');
    }
    ((ProductComponent)panel).refresh();
    new LicenseDialogHandler(dialogs).showLicenseDialog('a', 1, 2);
    List<String> events = LicenseProvider.getEventLogger().getPending();
    for (String event : events.subList(before, events.size())) out.append("event: ").append(event).append('\n');
    for (String call : calls) out.append("delegate: ").append(call).append('\n');
    return out.toString().trim();
  }

  /** The DER bytes of each certificate in a PEM file. */
  static List<byte[]> readPem(java.nio.file.Path file) throws java.io.IOException {
    List<byte[]> out = new ArrayList<>();
    String text = java.nio.file.Files.readString(file);
    java.util.regex.Matcher m = java.util.regex.Pattern
      .compile("-----BEGIN CERTIFICATE-----(.*?)-----END CERTIFICATE-----", java.util.regex.Pattern.DOTALL).matcher(text);
    while (m.find()) out.add(java.util.Base64.getMimeDecoder().decode(m.group(1)));
    return out;
  }

  static Object certChainValidate(String[] args) throws Exception {
    if (args.length < 2) throw new IllegalArgumentException("usage: cert-chain-validate CHAIN.pem ROOT.pem");
    List<byte[]> chain = readPem(java.nio.file.Path.of(args[0]));
    List<byte[]> roots = readPem(java.nio.file.Path.of(args[1]));
    if (chain.isEmpty() || roots.isEmpty()) return "no certificate found in " + (chain.isEmpty() ? args[0] : args[1]);
    java.security.cert.CertificateFactory factory = java.security.cert.CertificateFactory.getInstance("X.509");
    StringBuilder out = new StringBuilder();
    for (byte[] der : chain) {
      java.security.cert.X509Certificate c =
        (java.security.cert.X509Certificate)factory.generateCertificate(new java.io.ByteArrayInputStream(der));
      out.append("chain: ").append(c.getSubjectX500Principal().getName()).append('\n');
    }
    try {
      Object validator = create("com.jetbrains.certificates.CertChainValidator",
                                new com.jetbrains.licensing.common.Pair(roots.get(0), new byte[0]));
      Object details = ((com.jetbrains.certificates.CertChainValidator)validator)
        .verifyChain(chain.get(0), 0L, chain.subList(1, chain.size()), false);
      out.append("valid: ").append(details);
    }
    catch (ExceptionInInitializerError | NoClassDefFoundError e) {
      // its string table is hidden in this source, so the class cannot be loaded; reported, not worked around
      out.append("not checked: CertChainValidator cannot be loaded (its string table is not in the source): ").append(e);
    }
    catch (Exception e) {
      out.append("refused: ").append(e);
    }
    return out.toString();
  }

  static Object jsonBind(String[] args) throws Throwable {
    if (args.length < 1) throw new IllegalArgumentException("usage: json-bind FILE.json [FIELD]");
    byte[] content = java.nio.file.Files.readAllBytes(java.nio.file.Path.of(args[0]));
    com.A.n.n.proxy.Mapper mapper = fields -> new java.util.LinkedHashMap<>(fields);
    try {
      Object value = com.A.n.n.proxy.JsonBinder.parse(content, mapper, args.length > 1 ? args[1] : null);
      return "bound: " + value;
    }
    catch (ExceptionInInitializerError | NoClassDefFoundError e) {
      // its string table is hidden in this source, so the class cannot be loaded; reported, not worked around
      return "not bound: JsonBinder cannot be loaded (its string table is not in the source): " + e;
    }
  }
}
