// Stand-in for the absent IDE host: loading an XML document with JDOM.
package com.intellij.openapi.util;

import java.io.IOException;
import java.io.InputStream;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public final class JDOMUtil {
  private JDOMUtil() {}

  public static Element load(java.nio.file.Path file) throws JDOMException, IOException {
    try (InputStream in = java.nio.file.Files.newInputStream(file)) { return load(in); }
  }

  public static Element load(String text) throws JDOMException, IOException {
    return load(new java.io.ByteArrayInputStream(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
  }

  public static Element load(InputStream stream) throws JDOMException, IOException {
    SAXBuilder builder = new SAXBuilder();
    builder.setValidation(false);
    builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    return builder.build(stream).getRootElement();
  }
}
