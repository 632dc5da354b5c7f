// Stand-in for the absent IDE host: a code-style scheme: common options per language and custom option blocks,
// read from a scheme file (<code_scheme> with <codeStyleSettings language=…>, <indentOptions> and custom tags of <option name value>).
package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CodeStyleSettings {
  private final Map<String, CommonCodeStyleSettings> common = new HashMap<>();
  private final Map<Class<?>, CustomCodeStyleSettings> custom = new HashMap<>();
  private final Map<String, Element> customElements = new HashMap<>();

  public CommonCodeStyleSettings getCommonSettings(Language language) {
    return common.computeIfAbsent(language.getID(), id -> new CommonCodeStyleSettings());
  }

  @SuppressWarnings("unchecked")
  public <T extends CustomCodeStyleSettings> T getCustomSettings(Class<T> cls) {
    return (T)custom.computeIfAbsent(cls, c -> {
      try {
        T settings = cls.getConstructor(CodeStyleSettings.class).newInstance(this);
        Element element = customElements.get(settings.getTagName());
        if (element != null) readOptions(element, settings);
        return settings;
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("cannot create " + cls.getName(), e);
      }
    });
  }

  /** Reads a scheme file: the first <code_scheme> element anywhere in it. */
  public static CodeStyleSettings read(Path file) throws Exception {
    var factory = DocumentBuilderFactory.newInstance();
    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    Element root = factory.newDocumentBuilder().parse(file.toFile()).getDocumentElement();
    NodeList schemes = root.getElementsByTagName("code_scheme");
    Element scheme = "code_scheme".equals(root.getTagName()) ? root : (Element)schemes.item(0);
    if (scheme == null) throw new IllegalArgumentException("no <code_scheme> in " + file);
    CodeStyleSettings settings = new CodeStyleSettings();
    for (Element child : children(scheme)) {
      if ("codeStyleSettings".equals(child.getTagName())) {
        CommonCodeStyleSettings commonSettings =
          settings.common.computeIfAbsent(child.getAttribute("language"), id -> new CommonCodeStyleSettings());
        readOptions(child, commonSettings);
        for (Element indent : children(child)) {
          if ("indentOptions".equals(indent.getTagName())) readOptions(indent, commonSettings.getIndentOptions());
        }
      }
      else if (!"option".equals(child.getTagName())) {
        settings.customElements.put(child.getTagName(), child);
      }
    }
    return settings;
  }

  private static void readOptions(Element element, Object target) {
    for (Element option : children(element)) {
      if (!"option".equals(option.getTagName())) continue;
      String name = option.getAttribute("name");
      String value = option.getAttribute("value");
      try {
        Field field = target.getClass().getField(name);
        Class<?> type = field.getType();
        if (type == boolean.class) field.setBoolean(target, Boolean.parseBoolean(value));
        else if (type == int.class) field.setInt(target, Integer.parseInt(value));
        else if (type == String.class) field.set(target, value);
      }
      catch (NoSuchFieldException ignored) {
        // an option this scheme version does not know
      }
      catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  private static Iterable<Element> children(Element element) {
    java.util.List<Element> result = new java.util.ArrayList<>();
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element e) result.add(e);
    }
    return result;
  }
}
