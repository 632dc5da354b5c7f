// Stand-in for the absent IDE host: registers the jobs of part 006_com with the launcher.
package host;

import com.jetbrains.auth.cert.LicenseRequests;
import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.requests.ObtainPermanentTicketGroupRequest;
import com.jetbrains.ls.requests.ObtainTrialRequest;
import com.jetbrains.ls.requests.ProjectDataRequest;
import com.jetbrains.ls.requests.ValidateKeyRequest;
import com.jetbrains.ls.responses.ValidateKeyResponse;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public final class Part006 {
  public static void register(Main.Jobs jobs) {
    registerPluginUi(jobs);
    jobs.add("ls-request", "006_com", "validateKey|obtainTrial|obtainPermanentTicketGroup|projectData NAME=VALUE ...",
             "the request's method, action and the parameters it sends", args -> {
      AbstractRequest<?> request = switch (args[0]) {
        case "validateKey" -> new ValidateKeyRequest();
        case "obtainTrial" -> new ObtainTrialRequest();
        case "obtainPermanentTicketGroup" -> new ObtainPermanentTicketGroupRequest();
        case "projectData" -> new ProjectDataRequest();
        default -> throw new IllegalArgumentException("unknown request " + args[0]);
      };
      java.util.List<com.jetbrains.ls.requests.ProjectStructureInfo> projects = new java.util.ArrayList<>();
      for (int i = 1; i < args.length; i++) {
        String name = args[i].substring(0, args[i].indexOf('='));
        String value = args[i].substring(args[i].indexOf('=') + 1).replace("\\n", "\n");
        if (name.equals("project") && request instanceof ProjectDataRequest) {
          // a project of the project data: NAME:MODULE,MODULE...
          int colon = value.indexOf(':');
          projects.add(new com.jetbrains.ls.requests.ProjectStructureInfo(colon < 0 ? value : value.substring(0, colon), new java.util.ArrayList<>(
            colon < 0 ? java.util.List.of() : java.util.Arrays.asList(value.substring(colon + 1).split(",")))));
          continue;
        }
        for (PropertyDescriptor d : Introspector.getBeanInfo(request.getClass()).getPropertyDescriptors()) {
          if (!d.getName().equals(name) || d.getWriteMethod() == null) continue;
          Class<?> t = d.getPropertyType();
          d.getWriteMethod().invoke(request, t == int.class ? (Object) Integer.parseInt(value)
                                             : t == long.class ? (Object) Long.parseLong(value) : value);
        }
      }
      if (!projects.isEmpty()) {
        com.jetbrains.ls.requests.ProjectData data = new com.jetbrains.ls.requests.ProjectData();
        data.setProjectStructureInfos(projects);
        ((ProjectDataRequest) request).setProjectData(data.toString());
      }
      StringBuilder out = new StringBuilder(request.getRequestMethod() + " " + request.getActionName());
      request.getParameters().forEach((k, v) -> out.append('\n').append(k).append('=').append(v));
      if (!projects.isEmpty()) {
        out.append("\nprojects sent:");
        for (com.jetbrains.ls.requests.ProjectStructureInfo p : com.jetbrains.ls.requests.ProjectData.fromString(
               ((ProjectDataRequest) request).getProjectData()).getProjectStructureInfos()) {
          out.append(' ').append(p.getProjectName()).append(p.getModules());
        }
      }
      return out.toString();
    });
    jobs.add("ls-validate-key", "006_com", "KEY (server: -Dls.url, else a refusing stand-in on this machine)",
             "the licence server's answer: response code and message", args -> {
      LicenseServerStandIn standIn = System.getProperty("ls.url") == null ? new LicenseServerStandIn() : null;
      try {
        if (standIn != null) System.setProperty("ls.url", standIn.url());
        ValidateKeyResponse r = LicenseRequests.validateKey("user", "cabinet", args[0], (byte) 0, 0, null, 0, 0);
        return r.getResponseCode() + ": " + r.getMessage();
      }
      finally {
        if (standIn != null) {
          System.clearProperty("ls.url");
          standIn.close();
        }
      }
    });
    jobs.add("timing-usage-group", "006_com", "(nothing)",
             "the usage group the host reads from the plug-in's timing collector: its id (a hidden string, empty here) and version", args -> {
      com.intellij.internal.statistic.eventLog.EventLogGroup group = com.g.plugin.core.statistics.TimingUsageCollector.INSTANCE.getGroup();
      return "group \"" + group.getId() + "\" version " + group.getVersion();
    });
    jobs.add("cert-token", "006_com", "TOKEN (USER-ENVELOPE-SIGNATURE-CERT..., parts in Base64)",
             "the user and signed data of an account token whose certificate chain validates, else why it is refused", args -> {
      java.lang.reflect.Constructor<?> c = Class.forName("com.jetbrains.auth.cert.CertTokenParser").getDeclaredConstructor();
      c.setAccessible(true);
      java.lang.reflect.Method parse = c.getDeclaringClass().getMethod("parse", String.class, String.class, long.class);
      parse.setAccessible(true);
      try {
        com.jetbrains.auth.cert.CertificateSource<?> source =
          (com.jetbrains.auth.cert.CertificateSource<?>) parse.invoke(c.newInstance(), args[0], "node", 0L);
        com.jetbrains.auth.cert.PeerIdentity who = (com.jetbrains.auth.cert.PeerIdentity) source.getSigner();
        return "user " + who.getUserId() + ", " + source.getData().length + " bytes signed with "
               + who.getPublicKey().getAlgorithm();
      }
      catch (java.lang.reflect.InvocationTargetException e) {
        if (e.getCause() instanceof com.jetbrains.auth.cert.LicenseException) return "refused: " + e.getCause().getMessage();
        throw e.getCause();
      }
    });
  }

  // com.g.* jobs (plugin UI)
  static void registerPluginUi(Main.Jobs jobs) {
    jobs.add("plugin-link", "006_com", "TEXT [CLICKS] [--disabled]",
             "the plug-in UI's link label (RunnableIconAction) and how often its action ran after CLICKS mouse clicks (none while disabled)", Part006::pluginLink);
    jobs.add("banner-placeholder", "006_com", "PLACEHOLDER, then keys: `enter` or text typed",
             "the banner text area's placeholder (painted in gray while it is empty), then after each key its text and how often Enter clicked its counter's button", Part006::bannerPlaceholder);
    jobs.add("plugin-url-validate", "006_com", "URL …",
             "each URL and whether the plug-in UI's UrlValidator accepts it (needs a protocol and a host)", args -> {
      com.g.plugin.ui.UrlValidator validator = new com.g.plugin.ui.UrlValidator();
      StringBuilder out = new StringBuilder();
      for (String url : args) out.append(url).append(" -> ").append(validator.isValidUrl(url) ? "valid" : "invalid").append('\n');
      return out.toString().trim();
    });
    jobs.add("plugin-credentials", "006_com", "USERNAME PASSWORD (`-` for none)",
             "the credentials the plug-in UI makes of them (NONE when both are missing): user, display name, token, auth token, whether a password is held", args -> {
      com.g.plugin.ui.Credentials c = com.g.plugin.ui.Credentials.of(none(args, 0), none(args, 1));
      return (c == com.g.plugin.ui.Credentials.NONE ? "NONE\n" : "") + "username=" + c.getUsername() + "\ndisplayName=" + c.getDisplayName()
             + "\ntoken=" + c.getToken() + "\nauthToken=" + c.getAuthToken() + "\npassword=" + (c.getPassword() != null ? "set" : "none");
    });
  }

  // the banner's placeholder text area: paints its placeholder while empty; Enter clicks its counter's button
  static Object bannerPlaceholder(String[] args) throws Exception {
    javax.swing.JButton button = new javax.swing.JButton("Send");
    int[] clicks = {0};
    button.addActionListener(e -> clicks[0]++);
    Class<?> counterClass = Class.forName("com.g.A.W.V.banner.Counter");
    java.lang.reflect.Constructor<?> newCounter = counterClass.getDeclaredConstructor(javax.swing.JButton.class);
    newCounter.setAccessible(true);
    java.lang.reflect.Constructor<?> newArea = Class.forName("com.g.A.W.V.banner.PlaceholderTextArea")
      .getDeclaredConstructor(counterClass, int.class, int.class, String.class);
    newArea.setAccessible(true);
    javax.swing.JTextArea area = (javax.swing.JTextArea)newArea.newInstance(newCounter.newInstance(button), 3, 30, args[0]);
    java.lang.reflect.Method processKey = area.getClass().getDeclaredMethod("processKeyEvent", java.awt.event.KeyEvent.class);
    processKey.setAccessible(true);
    StringBuilder out = new StringBuilder("placeholder: " + area.getAccessibleContext().getAccessibleDescription()
                                          + " (painted while empty: " + paintsPlaceholder(area) + ")");
    for (int i = 1; i < args.length; i++) {
      long now = System.currentTimeMillis();
      if (args[i].equals("enter")) {
        for (int id : new int[]{java.awt.event.KeyEvent.KEY_PRESSED, java.awt.event.KeyEvent.KEY_RELEASED}) {
          processKey.invoke(area, new java.awt.event.KeyEvent(area, id, now, 0, java.awt.event.KeyEvent.VK_ENTER, '\n'));
        }
      }
      else {
        for (char c : args[i].toCharArray()) {
          area.setCaretPosition(area.getDocument().getLength());
          processKey.invoke(area, new java.awt.event.KeyEvent(area, java.awt.event.KeyEvent.KEY_TYPED, now, 0,
                                                              java.awt.event.KeyEvent.VK_UNDEFINED, c));
        }
      }
      out.append('\n').append(args[i]).append(" -> text \"").append(area.getText()).append("\", button clicks ").append(clicks[0]);
    }
    return out.toString();
  }

  private static boolean paintsPlaceholder(javax.swing.JTextArea area) {
    area.setSize(300, 60);
    java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 60, java.awt.image.BufferedImage.TYPE_INT_RGB);
    java.awt.Graphics2D g = image.createGraphics();
    area.paint(g);
    g.dispose();
    for (int x = 0; x < 300; x++) {
      for (int y = 0; y < 60; y++) {
        if ((image.getRGB(x, y) & 0xffffff) != (area.getBackground().getRGB() & 0xffffff)) return true;
      }
    }
    return false;
  }

  // a link label of the plug-in UI: each click on it runs its action
  static Object pluginLink(String[] args) throws Exception {
    int[] runs = {0};
    java.lang.reflect.Constructor<?> newLink = Class.forName("com.g.plugin.ui.RunnableIconAction")
      .getDeclaredConstructor(long.class, String.class, javax.swing.Icon.class, Runnable.class);
    newLink.setAccessible(true);
    javax.swing.JLabel link = (javax.swing.JLabel)newLink.newInstance(0L, args[0], null, (Runnable)() -> runs[0]++);
    link.setEnabled(!java.util.Arrays.asList(args).contains("--disabled"));
    int clicks = args.length > 1 && !args[1].startsWith("--") ? Integer.parseInt(args[1]) : 1;
    for (int i = 0; i < clicks; i++) {
      java.awt.event.MouseEvent click = new java.awt.event.MouseEvent(link, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false);
      for (java.awt.event.MouseListener l : link.getMouseListeners()) l.mouseClicked(click);
    }
    return "link \"" + link.getText() + "\" (" + (link.isEnabled() ? "enabled" : "disabled") + ", hand cursor: "
           + (link.getCursor().getType() == java.awt.Cursor.HAND_CURSOR) + "): action ran " + runs[0] + " time(s) after " + clicks + " click(s)";
  }

  private static String none(String[] args, int i) {
    return i < args.length && !args[i].equals("-") ? args[i] : null;
  }
}
