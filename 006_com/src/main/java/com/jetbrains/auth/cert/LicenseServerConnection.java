package com.jetbrains.auth.cert;

import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.requests.RequestMethod;
import com.jetbrains.ls.responses.AbstractResponse;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Sends a request to the licence server named by the setting `ls.url` (`URL/rpc/ACTION`) and reads its XML reply
 * (`<XxxResponse><responseCode>…</responseCode><message>…</message>…</XxxResponse>`) into the request's response class.
 */
public final class LicenseServerConnection {
  public static final class Reply {
    public final AbstractResponse response;
    public final int httpCode;

    Reply(AbstractResponse response, int httpCode) {
      this.response = response;
      this.httpCode = httpCode;
    }
  }

  private LicenseServerConnection() {
  }

  public static Reply send(AbstractRequest<?> request, byte keyHead, long keyTail) throws IOException, LicenseException {
    String server = System.getProperty("ls.url");
    if (server == null || server.isEmpty()) throw new IOException("no licence server set (ls.url)");
    String query = query(request.getParameters());
    boolean post = request.getRequestMethod() == RequestMethod.POST;
    String url = server.replaceAll("/+$", "") + "/rpc/" + request.getActionName() + (post ? "" : "?" + query);
    HttpURLConnection connection = (HttpURLConnection) URI.create(url).toURL().openConnection();
    try {
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(30000);
      if (post) {
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
          out.write(query.getBytes(StandardCharsets.UTF_8));
        }
      }
      int code = connection.getResponseCode();
      if (code != HttpURLConnection.HTTP_OK) throw new IOException("licence server answered HTTP " + code);
      try (InputStream in = connection.getInputStream()) {
        return new Reply(read(in, request.getResponseClass()), code);
      }
    }
    finally {
      connection.disconnect();
    }
  }

  static String query(Map<String, String> parameters) {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> e : parameters.entrySet()) {
      if (!sb.isEmpty()) sb.append('&');
      sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
        .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
    }
    return sb.toString();
  }

  static <R extends AbstractResponse> R read(InputStream in, Class<R> type) throws LicenseException {
    try {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
      R response = type.getDeclaredConstructor().newInstance();
      for (PropertyDescriptor d : Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors()) {
        if (d.getWriteMethod() == null) continue;
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
          if (n instanceof Element e && e.getTagName().equals(d.getName())) {
            d.getWriteMethod().invoke(response, convert(e.getTextContent().trim(), d.getPropertyType()));
          }
        }
      }
      return response;
    }
    catch (Exception e) {
      throw new LicenseException("unreadable licence server reply: " + e.getMessage());
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Object convert(String text, Class<?> type) {
    if (type == String.class) return text;
    if (type == long.class || type == Long.class) return Long.parseLong(text);
    if (type == int.class || type == Integer.class) return Integer.parseInt(text);
    if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(text);
    if (type.isEnum()) return Enum.valueOf((Class<Enum>) type, text);
    throw new IllegalArgumentException("unsupported reply field type " + type.getName());
  }
}
