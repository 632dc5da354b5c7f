// Stand-in for the absent IDE host: registers part 002's jobs with the launcher.
package host;

import com.jetbrains.rpc.impl.ReflectiveInvoker;
import com.jetbrains.rpc.impl.RemoteObjectBase;
import com.jetbrains.rpc.protocol.core.base.remote.api.RemoteSession;
import com.jetbrains.security.crypto.lib.internal.core.params.RsaPublicKeyParams;

import com.intellij.ide.g.PluginInitAwaiterKt;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.PluginSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

public final class Part002 {
  public static void register(Main.Jobs jobs) {
    registerRpc(jobs);
    registerIdeJobs(jobs);
  }

  // reflective RPC and big-integer codec (com.jetbrains.rpc.impl, com.jetbrains.codec.bignum)
  static void registerRpc(Main.Jobs jobs) {
    jobs.add("bignum-codec", "002_com", "MODULUS EXPONENT VALUE … (decimal)",
             "each value encoded by BigIntegerCodec to a block of the key's size (hex) and decoded back, or why the codec cannot load",
             Part002::bignumCodec);
    jobs.add("rpc-check-session", "002_com", "SESSION_COUNT [KEY]",
             "whether ReflectiveInvoker accepts a remote session with that count, or why it cannot run", Part002::rpcCheckSession);
    jobs.add("session-descriptor", "002_com", "FILE.xml",
             "the host, title, version and path SessionService reads from the descriptor's elements, or why it cannot run",
             Part002::sessionDescriptor);
    jobs.add("floating-ping", "002_com", "BUILD_NUMBER",
             "the floating licence server's answer to RequestSender's ping, or why it cannot run", Part002::floatingPing);
    jobs.add("bean-digest", "002_com", "TEXT",
             "the digest DigestState computes over the text (hex), or why it cannot run", Part002::beanDigest);
  }

  static Object sessionDescriptor(String[] args) throws Throwable {
    org.w3c.dom.Document document = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new java.io.File(args[0]));
    try {
      com.jetbrains.beans.reflect.SessionService service =
        com.jetbrains.beans.reflect.SessionService.parse(0L, document.getDocumentElement().getChildNodes());
      return "host=" + service.getHost(0L) + " title=" + service.getTitle(0L);
    }
    catch (LinkageError e) {
      return cannotLoad(e);
    }
  }

  static Object floatingPing(String[] args) throws Throwable {
    try {
      com.jetbrains.ls.responses.PingResponse response =
        com.jetbrains.beans.reflect.RequestSender.ping(args[0], String.valueOf(System.currentTimeMillis()), new java.util.HashMap<>(), 0L);
      return response.getResponseCode() + " " + response.getMessage();
    }
    catch (LinkageError e) {
      return cannotLoad(e);
    }
  }

  static Object beanDigest(String[] args) throws Throwable {
    try {
      Class<?> type = Class.forName("com.jetbrains.beans.reflect.DigestState");
      Constructor<?> constructor = type.getDeclaredConstructor();
      constructor.setAccessible(true);
      byte[] digest = (byte[])call(type, constructor.newInstance(), "digest", new Class<?>[]{byte[].class, long.class},
                                   args[0].getBytes(java.nio.charset.StandardCharsets.UTF_8), 0L);
      return new BigInteger(1, digest).toString(16);
    }
    catch (LinkageError e) {
      return cannotLoad(e);
    }
  }

  static Object bignumCodec(String[] args) throws Throwable {
    RsaPublicKeyParams key = new RsaPublicKeyParams(false, new BigInteger(args[0]), new BigInteger(args[1]));
    StringBuilder out = new StringBuilder();
    try {
      Class<?> type = Class.forName("com.jetbrains.codec.bignum.BigIntegerCodec");
      Constructor<?> constructor = type.getDeclaredConstructor();
      constructor.setAccessible(true);
      Object codec = constructor.newInstance();
      call(type, codec, "setup", new Class<?>[]{boolean.class, long.class, com.jetbrains.security.crypto.lib.internal.core.Operand.class}, false, 0L, key);
      for (int i = 2; i < args.length; i++) {
        byte[] block = (byte[])call(type, codec, "toBytes", new Class<?>[]{long.class, BigInteger.class}, 0L, new BigInteger(args[i]));
        Object back = call(type, codec, "fromBytes", new Class<?>[]{long.class, byte[].class, int.class, int.class}, 0L, block, 0, block.length);
        out.append(args[i]).append(" -> ").append(new BigInteger(1, block).toString(16)).append(" -> ").append(back).append('\n');
      }
    }
    catch (LinkageError e) {
      return cannotLoad(e);
    }
    return out.toString().trim();
  }

  static Object rpcCheckSession(String[] args) throws Throwable {
    int count = Integer.parseInt(args[0]);
    long key = args.length > 1 ? Long.parseLong(args[1]) : 1L;
    RemoteSession session = new CountingSession(count);
    try {
      return "initialized=" + RemoteObjectBase.isInitialized() + " session(" + count + ") -> " + ReflectiveInvoker.checkSession(session, key);
    }
    catch (LinkageError e) {
      return cannotLoad(e);
    }
  }

  // A remote session that answers its count.
  public static final class CountingSession implements RemoteSession {
    private final int count;

    CountingSession(int count) {
      this.count = count;
    }

    public int getCount() {
      return count;
    }
  }

  private static Object call(Class<?> type, Object target, String name, Class<?>[] params, Object... args) throws Throwable {
    Method method = type.getDeclaredMethod(name, params);
    method.setAccessible(true);
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // The class's static initializer failed (its hidden string table is not among the sources).
  private static String cannotLoad(LinkageError e) {
    Throwable cause = e.getCause() != null ? e.getCause() : e;
    String owner = "";
    for (StackTraceElement frame : cause.getStackTrace()) {
      if (frame.getMethodName().equals("<clinit>")) {
        owner = " in the static initializer of " + frame.getClassName();
        break;
      }
    }
    return "cannot run: " + e.getClass().getSimpleName() + owner + " (" + cause + ")";
  }

  // com.intellij.ide.* / openapi jobs
  static void registerIdeJobs(Main.Jobs jobs) {
    jobs.add("plugin-init-await", "002_com", "PLUGIN_ID …",
      "what the plugin-init waiter hands its consumer before and after the host completes plugin initialization with those plugins",
      Part002::pluginInitAwait);
    jobs.add("timestamp-parse", "002_com", "TIMESTAMP …",
      "for each timestamp, the date TimestampParser reads from it, or why the parser cannot load",
      Part002::timestampParse);
    jobs.add("remote-call-json", "002_com", "KEY=VALUE … | --parse JSON",
      "the JSON text RemoteCalls makes of the call parameters; with --parse, whether RemoteCalls reads JSON as a parameter object",
      Part002::remoteCallJson);
  }

  // com.intellij.ide.account.RemoteCalls is package-private: the host reaches it by name
  static Object remoteCallJson(String[] args) throws Throwable {
    Class<?> calls = Class.forName("com.intellij.ide.account.RemoteCalls");
    try {
      if (args.length == 2 && args[0].equals("--parse")) {
        Method newParams = calls.getDeclaredMethod("newParams", byte.class, String.class, long.class);
        newParams.setAccessible(true);
        newParams.invoke(null, (byte) 0, args[1], 0L);
        return "parameters read from " + args[1];
      }
      java.util.Map<String, String> request = new java.util.LinkedHashMap<>();
      for (String arg : args) {
        int eq = arg.indexOf('=');
        request.put(eq < 0 ? arg : arg.substring(0, eq), eq < 0 ? "" : arg.substring(eq + 1));
      }
      Method toJson = calls.getDeclaredMethod("toJson", java.util.Map.class);
      toJson.setAccessible(true);
      return toJson.invoke(null, request);
    }
    catch (InvocationTargetException e) {
      return "rejected: " + e.getTargetException();
    }
  }

  static Object timestampParse(String[] args) {
    StringBuilder out = new StringBuilder();
    for (String text : args) {
      String result;
      try {
        result = String.valueOf(com.intellij.ide.account.TimestampParser.parseDate(0L, text));
      }
      catch (ExceptionInInitializerError | NoClassDefFoundError e) {
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        result = "TimestampParser cannot load (its date pattern is a hidden string table, empty here): " + cause;
      }
      out.append(text).append(" -> ").append(result).append('\n');
    }
    return out.toString().stripTrailing();
  }

  static Object pluginInitAwait(String[] args) throws Exception {
    List<String> received = new CopyOnWriteArrayList<>();
    var block = PluginInitAwaiterKt.awaitPluginInit(set -> received.add(set.toString()));
    Thread waiter = new Thread(() -> {
      try {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
      }
      catch (InterruptedException ignored) {
      }
    });
    waiter.start();
    Thread.sleep(200);
    String before = received.isEmpty() ? "(waiting)" : String.join(", ", received);
    // the host completes plugin initialization
    PluginManagerCore.initPluginFuture.complete(new PluginSet(List.of(args)));
    waiter.join(5000);
    return "before plugin init: " + before + "\nafter plugin init: " + String.join(", ", received);
  }
}
