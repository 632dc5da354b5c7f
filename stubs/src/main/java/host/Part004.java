// Stand-in for the absent IDE host: registers the jobs of part 004_com with the launcher.
package host;

import com.jetbrains.ls.data.LicenseData;
import com.jetbrains.ls.data.ProductData;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.cache.DateFieldParser;
import com.intellij.ide.cache.SslTrustStoreProvider;
import com.jetbrains.core.ssl.TrustStoreProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class Part004 {
  public static void register(Main.Jobs jobs) {
    jobs.add("ls-license-copy", "004_com", "LICENSE_ID PRODUCT_CODE...", "the licence record's copy (id and product codes)", args -> {
      List<ProductData> products = new ArrayList<>();
      for (int i = 1; i < args.length; i++) products.add(new ProductData(args[i], null, null, false, null));
      LicenseData data = new LicenseData();
      data.setLicenseId(args.length > 0 ? args[0] : null);
      data.setProducts(products);
      LicenseData copy = data.clone();
      StringBuilder out = new StringBuilder("license " + copy.getLicenseId() + ":");
      for (ProductData p : copy.getProducts()) out.append(' ').append(p.getCode());
      return out.toString();
    });
    jobs.add("date-parse", "004_com", "VALUE …", "for each value the licence date field parser's verdict (the value when its leading number and date part are valid, else none), or why the parser cannot load", args -> {
      StringBuilder out = new StringBuilder();
      for (String value : args) {
        out.append(value).append(" -> ");
        try {
          out.append(DateFieldParser.findValidString(0, (byte)0, value, 0));
        }
        catch (Throwable e) {
          out.append(failure(e));
        }
        out.append('\n');
      }
      return out.toString().stripTrailing();
    });
    jobs.add("trust-store", "004_com", "[--initialized] (the host's configuration store initialized)", "the SSL trust store provider's default path, store path and trust manager (accepted issuers), or why it cannot load", args -> {
      LoadingState.CONFIGURATION_STORE_INITIALIZED.setOccurred(args.length > 0 && args[0].equals("--initialized"));
      try {
        TrustStoreProvider provider = new SslTrustStoreProvider();
        javax.net.ssl.X509TrustManager manager = provider.getTrustManager(0, (byte)0, 0);
        return "default path: " + provider.getDefaultPath() + "\nstore path: " + provider.getStorePath(0L) + "\ntrust manager: "
               + (manager == null ? "none" : manager.getAcceptedIssuers().length + " accepted issuers");
      }
      catch (Throwable e) {
        return failure(e);
      }
    });
    jobs.add("about-action", "004_com", "[PROJECT …]", "the About action's task run over the projects, or where it stops", args -> {
      Class<?> type = Class.forName("com.intellij.ide.cache.AboutAction");
      Constructor<?> constructor = type.getDeclaredConstructors()[0];
      constructor.setAccessible(true);
      Object action = constructor.newInstance(null, null, null, List.of(args), 0L);
      Method execute = type.getMethod("execute", com.intellij.ide.core.ActionResult.class, long.class, boolean.class);
      execute.setAccessible(true);
      try {
        execute.invoke(action, null, 0L, false);
        return "about action ran over " + args.length + " project(s)";
      }
      catch (InvocationTargetException e) {
        return "about action over " + args.length + " project(s) stopped: " + failure(e.getTargetException());
      }
    });
    jobs.add("prime-generate", "004_com", "BITS [ROUNDS]", "a probable prime below 2^BITS from the crypto core's prime generator (ROUNDS tests, default 20), or why it cannot load", args -> {
      int bits = Integer.parseInt(args[0]);
      int rounds = args.length > 1 ? Integer.parseInt(args[1]) : 20;
      try {
        Object prime = com.jetbrains.base.crypto.core.math.value.PrimeGenerator.probablePrime(java.math.BigInteger.ONE.shiftLeft(bits), 1L, new java.security.SecureRandom(), rounds);
        return "prime: " + prime;
      }
      catch (Throwable e) {
        return failure(e);
      }
    });
    jobs.add("chain-validate", "004_com", "CHAIN.pem", "the certificate chain validator's verdict on the PEM chain (the JDK reads the certificates first), or why it cannot load", args -> {
      byte[] pem = java.nio.file.Files.readAllBytes(java.nio.file.Path.of(args[0]));
      java.util.Collection<? extends java.security.cert.Certificate> certs =
        java.security.cert.CertificateFactory.getInstance("X.509").generateCertificates(new java.io.ByteArrayInputStream(pem));
      StringBuilder out = new StringBuilder(certs.size() + " certificate(s)\n");
      try {
        Object verdict = new com.jetbrains.certificates.ChainValidator(new com.jetbrains.crypto.CertificateSource<>(null, null)).validateChain(pem, new ArrayList<>(certs), false, 1L);
        return out.append("valid: ").append(verdict).toString();
      }
      catch (Throwable e) {
        return out.append(failure(e)).toString();
      }
    });
    jobs.add("crypto-config", "004_com", "CONFIG.xml", "the crypto configuration read from the root element's children (id, name, value, kind, settings), or why the reader cannot load", args -> {
      javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
      org.w3c.dom.Document doc = factory.newDocumentBuilder().parse(new java.io.File(args[0]));
      try {
        com.jetbrains.crypto.XmlConfig config = com.jetbrains.crypto.XmlConfig.parse(1L, doc.getDocumentElement().getChildNodes());
        return "id " + config.getId(1L) + ", name " + config.getName(1L) + ", value " + config.getValue(1L) + ", kind " + config.getKind(1L)
               + ", settings " + config.getEntries(0, (byte)0, 1);
      }
      catch (Throwable e) {
        return failure(e);
      }
    });
    jobs.add("machine-id", "004_com", "PURPOSE", "the machine id the licence check sends for that purpose (a virtual-machine prefix and a hash of this machine's anonymized id), or why the collector cannot load", args -> {
      try {
        Method build = Class.forName("com.intellij.ide.cache.MachineIdCollector").getDeclaredMethod("buildMachineId", long.class, String.class);
        build.setAccessible(true);
        return "machine id: " + build.invoke(null, 1L, args.length > 0 ? args[0] : "");
      }
      catch (InvocationTargetException e) {
        return failure(e.getTargetException());
      }
      catch (Throwable e) {
        return failure(e);
      }
    });
    jobs.add("json-dispatch", "004_com", "FILE.json", "what the JSON dispatcher answers for the document, or where it stops", args -> {
      byte[] data = java.nio.file.Files.readAllBytes(java.nio.file.Path.of(args[0]));
      try {
        return "result: " + com.intellij.ide.cache.JsonDispatch.invokeStatic(1L, data, null);
      }
      catch (Throwable e) {
        return failure(e);
      }
    });
    jobs.add("plugin-watch", "004_com", "PLUGIN_ID …", "the dynamic plug-in watcher told that each plug-in was loaded, then unloaded, or why it cannot load", args -> {
      StringBuilder out = new StringBuilder();
      try {
        Constructor<?> constructor = Class.forName("com.intellij.ide.cache.DynamicPluginWatcher")
          .getDeclaredConstructor(Class.forName("com.intellij.ide.cache.PluginHost"), long.class);
        constructor.setAccessible(true);
        com.intellij.ide.plugins.DynamicPluginListener watcher =
          (com.intellij.ide.plugins.DynamicPluginListener)constructor.newInstance(null, 1L);
        for (String id : args) {
          com.intellij.ide.plugins.IdeaPluginDescriptor descriptor = () -> com.intellij.openapi.extensions.PluginId.getId(id);
          watcher.pluginLoaded(descriptor);
          watcher.pluginUnloaded(descriptor, false);
          out.append(id).append(": loaded, unloaded\n");
        }
        return out.toString().stripTrailing();
      }
      catch (InvocationTargetException e) {
        return out.append(failure(e.getTargetException())).toString();
      }
      catch (Throwable e) {
        return out.append(failure(e)).toString();
      }
    });
  }

  /** The failure and its causes, one after another. */
  static String failure(Throwable e) {
    StringBuilder out = new StringBuilder("failed: ");
    for (Throwable t = e; t != null; t = t.getCause()) {
      if (t != e) out.append(" <- ");
      out.append(t.getClass().getSimpleName());
      if (t.getMessage() != null) out.append(" (").append(t.getMessage()).append(')');
    }
    return out.toString();
  }
}
