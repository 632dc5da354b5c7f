package com.intellij.clion.embedded.debugger.peripheralview;

import com.jetbrains.cidr.execution.debugger.memory.Address;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads the peripherals of a CMSIS System View Description (SVD) document into peripheral view nodes.
 */
public final class SvdParser {
  private static final int DEFAULT_REGISTER_SIZE = 32;

  private SvdParser() {
  }

  public static boolean parseBigEndian(@NotNull Element document) {
    Element cpu = document.getChild("cpu");
    return cpu != null && "big".equals(cpu.getChildTextTrim("endian"));
  }

  /** The elements reached from [root] through the child names of [path], in document order. */
  @NotNull
  public static List<Element> selectDomSubNodes(@NotNull Element root, @NotNull String... path) {
    List<Element> current = Collections.singletonList(root);
    for (String name : path) {
      List<Element> next = new ArrayList<>();
      for (Element e : current) {
        for (Object child : e.getChildren(name)) {
          next.add((Element)child);
        }
      }
      current = next;
    }
    return current;
  }

  @NotNull
  public static Map<String, Element> toMapByName(@NotNull List<Element> nodes) {
    Map<String, Element> result = new LinkedHashMap<>();
    for (Element node : nodes) {
      String name = node.getChildTextTrim("name");
      if (name != null) result.put(name, node);
    }
    return result;
  }

  /** The peripheral named by [node]'s derivedFrom attribute, or null when it has none. */
  @Nullable
  public static Element parseDerivedFrom(@NotNull Element node, @NotNull Map<String, Element> byName) {
    String derivedFrom = node.getAttributeValue("derivedFrom");
    if (derivedFrom == null) return null;
    Element base = byName.get(derivedFrom.trim());
    if (base == null) throw new IllegalArgumentException("derivedFrom " + derivedFrom + " not found");
    return base;
  }

  public static void parsePeripheral(@NotNull Element node, @Nullable Element derivedFrom, @NotNull String shortName,
                                     @NotNull String name, @NotNull List<SvdNodeBase<?>> result,
                                     @NotNull Map<String, SvdNodeBase<?>> peripheralsByBaseAddr, boolean isBigEndian) {
    String baseAddressText = text(node, derivedFrom, "baseAddress");
    if (baseAddressText == null) throw new IllegalArgumentException("no baseAddress");
    long baseAddress = parseLong(baseAddressText);
    int size = (int)parseLong(text(node, derivedFrom, "size"), DEFAULT_REGISTER_SIZE);
    RegisterAccess access = RegisterAccess.parse(text(node, derivedFrom, "access"), RegisterAccess.READ_WRITE);
    SvdPeripheral peripheral = new SvdPeripheral(shortName + "/" + name, name, description(text(node, derivedFrom, "description")),
                                                 baseAddress, size, access);
    Element registers = node.getChild("registers");
    if (registers == null && derivedFrom != null) registers = derivedFrom.getChild("registers");
    List<SvdRegisterClusterLevel<?>> children = new ArrayList<>();
    if (registers != null) {
      parseRegisterLevel(registers, peripheral.getId(), baseAddress, size, access, isBigEndian, children);
    }
    children.sort(java.util.Comparator.comparingLong(SvdRegisterClusterLevel::getStartAddress));
    peripheral.setChildren(children);
    // Peripherals sharing one base address (alternate views of the same block) keep the first in the map;
    // the others go straight to the result.
    if (peripheralsByBaseAddr.putIfAbsent(baseAddressText, peripheral) != null) {
      result.add(peripheral);
    }
  }

  public static void addFlattened(@NotNull List<SvdNodeBase<?>> result, @NotNull Collection<SvdNodeBase<?>> peripherals) {
    result.addAll(peripherals);
  }

  private static void parseRegisterLevel(@NotNull Element parent, @NotNull String parentId, long baseAddress, int size,
                                         @NotNull RegisterAccess access, boolean isBigEndian,
                                         @NotNull List<SvdRegisterClusterLevel<?>> out) {
    for (Object o : parent.getChildren()) {
      Element e = (Element)o;
      if (!"register".equals(e.getName()) && !"cluster".equals(e.getName())) continue;
      String rawName = e.getChildTextTrim("name");
      if (rawName == null) continue;
      long offset = parseLong(e.getChildTextTrim("addressOffset"), 0);
      int regSize = (int)parseLong(e.getChildTextTrim("size"), size);
      RegisterAccess regAccess = RegisterAccess.parse(e.getChildTextTrim("access"), access);
      String description = description(e.getChildTextTrim("description"));
      int dim = (int)parseLong(e.getChildTextTrim("dim"), 1);
      long increment = parseLong(e.getChildTextTrim("dimIncrement"), 0);
      List<String> indexes = dimIndexes(e.getChildTextTrim("dimIndex"), dim);
      for (int i = 0; i < dim; i++) {
        String name = rawName.contains("%s") ? rawName.replace("[%s]", indexes.get(i)).replace("%s", indexes.get(i)) : rawName;
        long address = baseAddress + offset + i * increment;
        String id = parentId + "/" + name;
        if ("cluster".equals(e.getName())) {
          SvdCluster cluster = new SvdCluster(id, name, description, regAccess, address, regSize);
          List<SvdRegisterClusterLevel<?>> children = new ArrayList<>();
          parseRegisterLevel(e, id, address, regSize, regAccess, isBigEndian, children);
          cluster.setChildren(children);
          out.add(cluster);
        }
        else {
          long reset = parseLong(e.getChildTextTrim("resetValue"), 0);
          SvdRegister register = isBigEndian
                                 ? new SvdRegisterBigEndian(id, name, description, Address.fromUnsignedLong(address), regSize, regAccess, reset)
                                 : new SvdRegister(id, name, description, Address.fromUnsignedLong(address), regSize, regAccess, reset);
          register.setChildren(parseFields(e, register));
          out.add(register);
        }
      }
    }
  }

  @NotNull
  private static List<SvdField> parseFields(@NotNull Element registerNode, @NotNull SvdRegister register) {
    List<SvdField> fields = new ArrayList<>();
    for (Element f : selectDomSubNodes(registerNode, "fields", "field")) {
      String name = f.getChildTextTrim("name");
      if (name == null) continue;
      int lsb, msb;
      String bitRange = f.getChildTextTrim("bitRange");
      if (f.getChildTextTrim("bitOffset") != null) {
        lsb = (int)parseLong(f.getChildTextTrim("bitOffset"));
        msb = lsb + (int)parseLong(f.getChildTextTrim("bitWidth"), 1) - 1;
      }
      else if (f.getChildTextTrim("lsb") != null) {
        lsb = (int)parseLong(f.getChildTextTrim("lsb"));
        msb = (int)parseLong(f.getChildTextTrim("msb"));
      }
      else if (bitRange != null) {
        String[] parts = bitRange.replace("[", "").replace("]", "").split(":");
        msb = Integer.parseInt(parts[0].trim());
        lsb = Integer.parseInt(parts[1].trim());
      }
      else {
        throw new IllegalArgumentException("field " + name + " has no bit position");
      }
      int width = msb - lsb + 1;
      RegisterAccess access = RegisterAccess.parse(f.getChildTextTrim("access"), register.getAccess());
      List<SvdEnum> enums = new ArrayList<>();
      for (Object o : f.getChildren("enumeratedValues")) {
        enums.add(parseEnum((Element)o, width));
      }
      fields.add(new SvdField(register.getId() + "/" + name, name, description(f.getChildTextTrim("description")), register,
                              lsb, width, access, enums));
    }
    fields.sort((a, b) -> Integer.compare(b.getBitOffset(), a.getBitOffset()));
    return fields;
  }

  @NotNull
  private static SvdEnum parseEnum(@NotNull Element enumeratedValues, int width) {
    SvdEnum result = new SvdEnum(EnumAccess.parse(enumeratedValues.getChildTextTrim("usage")));
    long fieldMask = width >= 64 ? -1L : (1L << width) - 1;
    List<SvdEnumValue> values = new ArrayList<>();
    for (Object o : enumeratedValues.getChildren("enumeratedValue")) {
      Element v = (Element)o;
      String name = v.getChildTextTrim("name");
      String description = description(v.getChildTextTrim("description"));
      if ("true".equals(v.getChildTextTrim("isDefault"))) {
        result.setDefaultEnumValue(new SvdEnumValue(name, description, 0, 0));
        continue;
      }
      String valueText = v.getChildTextTrim("value");
      if (name == null || valueText == null) continue;
      long mask = fieldMask;
      long value;
      if (valueText.startsWith("#")) {
        // binary with 'x' for don't-care bits
        String bits = valueText.substring(1);
        value = Long.parseLong(bits.replace('x', '0').replace('X', '0'), 2);
        for (int i = 0; i < bits.length(); i++) {
          char c = bits.charAt(bits.length() - 1 - i);
          if (c == 'x' || c == 'X') mask &= ~(1L << i);
        }
      }
      else {
        value = parseLong(valueText);
      }
      values.add(new SvdEnumValue(name, description, value, mask));
    }
    result.setEnumValues(values.toArray(new SvdEnumValue[0]));
    return result;
  }

  @NotNull
  private static List<String> dimIndexes(@Nullable String dimIndex, int dim) {
    List<String> result = new ArrayList<>();
    if (dimIndex != null && dimIndex.matches("\\d+\\s*-\\s*\\d+")) {
      String[] parts = dimIndex.split("-");
      for (int i = Integer.parseInt(parts[0].trim()); i <= Integer.parseInt(parts[1].trim()); i++) result.add(String.valueOf(i));
    }
    else if (dimIndex != null) {
      for (String s : dimIndex.split(",")) result.add(s.trim());
    }
    for (int i = result.size(); i < dim; i++) result.add(String.valueOf(i));
    return result;
  }

  @Nullable
  private static String text(@NotNull Element node, @Nullable Element derivedFrom, @NotNull String child) {
    String value = node.getChildTextTrim(child);
    return value == null && derivedFrom != null ? derivedFrom.getChildTextTrim(child) : value;
  }

  @NotNull
  private static String description(@Nullable String text) {
    return text == null ? "" : text.replaceAll("\\s+", " ");
  }

  private static long parseLong(@Nullable String text, long defaultValue) {
    return text == null || text.isEmpty() ? defaultValue : parseLong(text);
  }

  /** SVD numbers: decimal, 0x hexadecimal or # binary. */
  public static long parseLong(@NotNull String text) {
    String s = text.trim();
    if (s.startsWith("0x") || s.startsWith("0X")) return Long.parseUnsignedLong(s.substring(2), 16);
    if (s.startsWith("#")) return Long.parseLong(s.substring(1), 2);
    return Long.parseLong(s);
  }
}
