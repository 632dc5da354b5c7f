// Stand-in for the absent IDE host: a licence server on this machine that refuses every request.
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class LicenseServerStandIn implements AutoCloseable {
  private final HttpServer server;

  public LicenseServerStandIn() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/rpc/", exchange -> {
      String action = exchange.getRequestURI().getPath().replaceAll(".*/", "");
      String root = action.replace(".action", "") + "Response";
      byte[] body = ("<" + root + "><responseCode>ERROR</responseCode><message>refused: " + action
                     + "</message></" + root + ">").getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
  }

  public String url() {
    return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
  }

  @Override
  public void close() {
    server.stop(0);
  }
}
