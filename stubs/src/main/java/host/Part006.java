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
    jobs.add("ls-request", "006_com", "validateKey|obtainTrial|obtainPermanentTicketGroup|projectData NAME=VALUE ...",
             "the request's method, action and the parameters it sends", args -> {
      AbstractRequest<?> request = switch (args[0]) {
        case "validateKey" -> new ValidateKeyRequest();
        case "obtainTrial" -> new ObtainTrialRequest();
        case "obtainPermanentTicketGroup" -> new ObtainPermanentTicketGroupRequest();
        case "projectData" -> new ProjectDataRequest();
        default -> throw new IllegalArgumentException("unknown request " + args[0]);
      };
      for (int i = 1; i < args.length; i++) {
        String name = args[i].substring(0, args[i].indexOf('='));
        String value = args[i].substring(args[i].indexOf('=') + 1).replace("\\n", "\n");
        for (PropertyDescriptor d : Introspector.getBeanInfo(request.getClass()).getPropertyDescriptors()) {
          if (!d.getName().equals(name) || d.getWriteMethod() == null) continue;
          Class<?> t = d.getPropertyType();
          d.getWriteMethod().invoke(request, t == int.class ? (Object) Integer.parseInt(value)
                                             : t == long.class ? (Object) Long.parseLong(value) : value);
        }
      }
      StringBuilder out = new StringBuilder(request.getRequestMethod() + " " + request.getActionName());
      request.getParameters().forEach((k, v) -> out.append('\n').append(k).append('=').append(v));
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
}
