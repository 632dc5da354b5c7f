/*
 * Builds an immutable configuration record from the element children of a DOM node list. parse
 * walks those elements and matches each tag name, ignoring case, against strings decoded at run
 * time. It fills four required strings and an optional list of Setting objects by invoking methods
 * that ReflectionBridge resolves from a numeric id and the caller's key. The same long key, or
 * 32-bit pieces of it, reaches every string lookup, every reflective lookup and the getters, which
 * read fields of this object through ReflectionBridge. decryptString decodes table entries on
 * first use from the table that the static initializer builds, and reflective failures are
 * rethrown unchanged via sneakyThrow.
 */
package com.jetbrains.crypto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.jetbrains.codeWithMe.model.ReflectionBridge;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances come only from parse, because the constructor is private, and every field is final, so
 * a built object never changes.
 */
public class XmlConfig {
    /**
     * The four strings are never null in a constructed object, because parse throws before
     * construction if any of them is still unset.
     */
    private final String id;
    private final String name;
    private final String value;
    private final String kind;
    /**
     * Holds an unmodifiable view, so callers that get it through getEntries cannot add or remove
     * Setting items; it is empty when no matching list element was found.
     */
    private final List<Setting> entries;

    private XmlConfig(String id, String name, String value, String kind, List<Setting> entries) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.kind = kind;
        // Wrapping is done here rather than in parse, so every path into the object, including the
        // shared empty list, yields a list that rejects mutation.
        this.entries = Collections.unmodifiableList(entries);
    }

    /**
     * Reads the setting elements found among the given nodes. Elements whose first attribute
     * holds a non-empty value that is not "true" are skipped.
     */
    private static List parseChildEntries(int keyHigh, byte keyByte, NodeList children, int keyLow) {
        // Rebuilds the 64-bit key from the pieces parse split apart: the high int fills bits
        // 63..32, the byte fills bits 31..24, and the low 24 bits of keyLow fill bits 23..0. The
        // shift pair on the byte discards its sign extension. For example, high 0x00001234, byte
        // 0xAB (-85) and low 0x00CDEF01 give 0x00001234ABCDEF01.
        long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
        List<Setting> result = new ArrayList<Setting>();
        // Visits the nodes in document order, so the result list keeps the order in which the
        // accepted elements appear.
        for (int j = 0; j < children.getLength(); j++) {
            Node child = children.item(j);
            // Text, comment and other non-element nodes between the tags are ignored.
            if (!(child instanceof Element)) {
                continue;
            }
            Element se = (Element) child;
            // Only the low 32 bits of the rebuilt key take part in string decoding. The tag
            // comparison ignores case, so differently cased tags are accepted alike.
            if (!decryptString(1671535710 + (char) -4737, 1671666780 - (char) -7416, (int) key)
                    .equalsIgnoreCase(se.getTagName())) {
                continue;
            }
            String keyAttr = se.getAttribute(decryptString(1671535710 + (char) -4738,
                    -1671666780 - -(char) -21435, (int) key));
            // Boolean.parseBoolean ignores case, so "TRUE" or "True" keeps the element. An
            // attribute that is absent or empty also keeps it, while "yes" or "1" drops it.
            if (keyAttr != null && !keyAttr.isEmpty() && !Boolean.parseBoolean(keyAttr)) {
                continue;
            }
            // Reads the two attributes whose presence is checked next; the other two attributes
            // passed to Setting are read without any check.
            String attrName = se.getAttribute(decryptString(1671535710 + (char) -4735,
                    -1671666780 - -(char) -5454, (int) key));
            String attrValue = se.getAttribute(decryptString(1671535710 + (char) -4736,
                    1671666780 - (char) -19838, (int) key));
            // An element is skipped rather than rejected here, so one incomplete entry never
            // aborts the whole list.
            if (attrName == null || attrValue == null) {
                continue;
            }
            // The argument order matters: the name attribute comes first and the value attribute
            // last, with the two unchecked attributes between them in the order they are read.
            result.add(new Setting(attrName,
                    se.getAttribute(decryptString(1671535710 + (char) -4741, 1671666780 - (char) -22137,
                            (int) key)),
                    se.getAttribute(decryptString(1671535710 + (char) -4742, -1671535710 + -(char) -5124,
                            (int) key)),
                    attrValue));
        }
        // Returns a fresh mutable list, possibly empty, that the XmlConfig constructor later wraps
        // in a read-only view.
        return result;
    }

    /**
     * Scans the direct children of one configuration node and builds an XmlConfig from them. A tag
     * that repeats overwrites the earlier value, so the last occurrence wins. Unknown tags are
     * ignored. A missing required element raises an Exception whose message is a decoded table
     * string. Reflection errors other than InvocationTargetException, such as access failures,
     * propagate through the declared throws clause.
     */
    public static XmlConfig parse(long key, NodeList children) throws Exception {
        // keys handed to the reflectively invoked helpers
        long elementKey = key ^ 0x6dbba94b56adL;
        // A second derived key, used only for the list helper and split into three parts because
        // packListArgs takes it as an int, a byte and an int.
        long listKey = key ^ 0x5fd8bfc68018L;
        // Bits 63..32 of listKey.
        int listKeyHigh = (int) (listKey >>> 32);
        // Keeps bits 31..24: the left shift drops the high word and the unsigned right shift moves
        // the byte down. For listKey 0x00001234ABCDEF01 this yields 0xAB, and the later cast to
        // byte gives -85.
        int listKeyByte = (int) (listKey << 32 >>> 56);
        // Keeps bits 23..0 (0xCDEF01 in the same example). parseChildEntries and getEntries
        // reassemble exactly these three parts, so the split must stay in step with their packing.
        int listKeyLow = (int) (listKey << 40 >>> 40);
        String id = null;
        String name = null;
        String value = null;
        String kind = null;
        // The default when no list element appears; parseChildEntries is reached only through the
        // list branch below, so an absent list element yields no entries rather than an error.
        List entries = Collections.emptyList();
        // Only direct children are examined here; nested entries are reached solely by passing the
        // list element's own child nodes to the list helper.
        for (int j = 0; j < children.getLength(); j++) {
            Node child = children.item(j);
            if (!(child instanceof Element)) {
                continue;
            }
            Element element = (Element) child;
            String tagName = element.getTagName();
            // Each branch compares the tag name against a different decoded string using the low
            // 32 bits of key, and only the first branch that matches is taken for a given element.
            if (decryptString(-597417060 - 6617, 597417060 - 19256, (int) key).equalsIgnoreCase(tagName)) {
                // The element and the derived elementKey are bundled into the argument array that
                // the invoked method expects.
                Object[] args = ReflectionBridge.packArgs(element, elementKey);
                // Resolved on every matching element rather than once, and all four string
                // branches use the same id, so one method supplies each of the four values.
                Method method = ReflectionBridge.findMethod(-925803716208424498L, key);
                try {
                    // A null receiver means the resolved method is invoked as a static method. Its
                    // result is cast to String, so a non-String return fails here with
                    // ClassCastException.
                    id = (String) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so callers see the helper's own exception,
                    // checked or not, instead of InvocationTargetException.
                    throw sneakyThrow(e.getTargetException());
                }
            } else if (decryptString(-597417060 - 6618, 597417060 - 3447, (int) key).equalsIgnoreCase(tagName)) {
                Object[] args = ReflectionBridge.packArgs(element, elementKey);
                Method method = ReflectionBridge.findMethod(-925803716208424498L, key);
                try {
                    name = (String) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getTargetException());
                }
            } else if (decryptString(-597417060 - 6607, -597417060 - 3481, (int) key).equalsIgnoreCase(tagName)) {
                Object[] args = ReflectionBridge.packArgs(element, elementKey);
                Method method = ReflectionBridge.findMethod(-925803716208424498L, key);
                try {
                    value = (String) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getTargetException());
                }
            } else if (decryptString(-597417060 - 6608, -597417060 - 5840, (int) key).equalsIgnoreCase(tagName)) {
                Object[] args = ReflectionBridge.packArgs(element, elementKey);
                Method method = ReflectionBridge.findMethod(-925803716208424498L, key);
                try {
                    kind = (String) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getTargetException());
                }
            } else if (decryptString(-597417060 - 6605, 597417060 + 6514, (int) key).equalsIgnoreCase(tagName)) {
                // The list helper receives the nested child nodes plus the split listKey; it does
                // not receive the list element itself.
                Object[] args = ReflectionBridge.packListArgs(listKeyHigh, (byte) listKeyByte,
                        element.getChildNodes(), listKeyLow);
                // A different method id from the string branches; it is invoked statically and its
                // result is used as a raw List.
                Method method = ReflectionBridge.findMethod(-925733060000209335L, key);
                try {
                    // A later list element replaces the entries found earlier rather than adding
                    // to them.
                    entries = (List) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getTargetException());
                }
            }
        }
        // The required fields are checked in a fixed order, so when several are missing the
        // message names the first unset field in the order id, name, value, kind.
        if (id == null) {
            throw new Exception(decryptString(-597417060 - 6606, -597417060 - -654, (int) key));
        }
        if (name == null) {
            throw new Exception(decryptString(-597417060 - 6611, 597417060 - 4705, (int) key));
        }
        if (value == null) {
            throw new Exception(decryptString(-597417060 - 6612, -597417060 - -11101, (int) key));
        }
        if (kind == null) {
            throw new Exception(decryptString(-597417060 - 6609, 597417060 + 1976, (int) key));
        }
        // entries may still be the shared empty list; the constructor wraps it like any other
        // list.
        return new XmlConfig(id, name, value, kind, entries);
    }

    /**
     * Returns the trimmed node value of the element's first child, or null when the element has no
     * children or that child has no node value, as DOM elements do. Only the first child counts,
     * so text split by a nested element or comment yields just the leading part.
     */
    private static String readText(Element el, long key) {
        Node child = el.getFirstChild();
        String raw = child != null ? child.getNodeValue() : null;
        return raw != null ? raw.trim() : null;
    }

    /**
     * Reads a field of this object located by ReflectionBridge from a fixed id and the caller's
     * key, rather than reading id directly. The result is cast to String, so a lookup that lands
     * on a non-String field throws ClassCastException.
     */
    public String getId(long key) {
        try {
            return (String) ReflectionBridge.findField(-351165638569583436L, key).get(this);
        } catch (Throwable thrown) {
            // Every failure, including checked reflection exceptions and the cast error, is
            // rethrown unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same lookup scheme as getId with its own field id; errors propagate unchanged.
     */
    public String getKind(long key) {
        try {
            return (String) ReflectionBridge.findField(4313301034622025194L, key).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same lookup scheme as getId with its own field id.
     */
    public String getName(long key) {
        try {
            return (String) ReflectionBridge.findField(-2361027047852462114L, key).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same lookup scheme as getId with its own field id.
     */
    public String getValue(long key) {
        try {
            return (String) ReflectionBridge.findField(-4715530643468827921L, key).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes the key in the same three parts that parse produces, so callers that hold a long key
     * must split it as parse does.
     */
    public List getEntries(int keyHigh, byte keyByte, int keyLow) {
        try {
            // Reassembles the long exactly as parseChildEntries does, with the high int in bits
            // 63..32, the byte in bits 31..24 and the low 24 bits below it, before the field
            // lookup.
            return (List) ReflectionBridge.findField(-2417197546600528118L,
                    (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes an entry of the string table on first use and caches it.
     */
    private static String decryptString(int id, int seed, int key) {
        // Only the low 16 bits of id ^ key ^ 0xffffff8f select the slot, so ids that differ only
        // in their high bits map to the same slot. For example, id ^ key = 0x00000085 gives 0x85 ^
        // 0x8f = 0x0a, which is slot 10.
        int slot = (id ^ key ^ 0xffffff8f) & 0xffff;
        // Decoding happens at most once per slot; later calls return the cached interned string
        // and ignore seed, so the first caller's seed fixes the result for that slot.
        if (decodedCache[slot] == null) {
            // Works on a copy of the stored chars, so the encoded table entry stays intact.
            char[] cs = encodedStrings[slot].toCharArray();
            int offset;
            // The low byte of the first stored char picks an offset from this 256-way table, and
            // that offset is subtracted from both starting keys below. For example, a low byte of
            // 0 selects 153 and a low byte of 1 selects 18.
            switch (cs[0] & 0xff) {
                case 0:
                    offset = 153;
                    break;
                case 1:
                    offset = 18;
                    break;
                case 2:
                    offset = 127;
                    break;
                case 3:
                    offset = 245;
                    break;
                case 4:
                    offset = 72;
                    break;
                case 5:
                    offset = 17;
                    break;
                case 6:
                    offset = 56;
                    break;
                case 7:
                    offset = 21;
                    break;
                case 8:
                    offset = 4;
                    break;
                case 9:
                    offset = 133;
                    break;
                case 10:
                    offset = 68;
                    break;
                case 11:
                    offset = 240;
                    break;
                case 12:
                    offset = 208;
                    break;
                case 13:
                    offset = 27;
                    break;
                case 14:
                    offset = 250;
                    break;
                case 15:
                    offset = 234;
                    break;
                case 16:
                    offset = 113;
                    break;
                case 17:
                    offset = 178;
                    break;
                case 18:
                    offset = 134;
                    break;
                case 19:
                    offset = 44;
                    break;
                case 20:
                    offset = 91;
                    break;
                case 21:
                    offset = 244;
                    break;
                case 22:
                    offset = 23;
                    break;
                case 23:
                    offset = 242;
                    break;
                case 24:
                    offset = 229;
                    break;
                case 25:
                    offset = 66;
                    break;
                case 26:
                    offset = 1;
                    break;
                case 27:
                    offset = 188;
                    break;
                case 28:
                    offset = 90;
                    break;
                case 29:
                    offset = 31;
                    break;
                case 30:
                    offset = 216;
                    break;
                case 31:
                    offset = 187;
                    break;
                case 32:
                    offset = 76;
                    break;
                case 33:
                    offset = 8;
                    break;
                case 34:
                    offset = 49;
                    break;
                case 35:
                    offset = 198;
                    break;
                case 36:
                    offset = 159;
                    break;
                case 37:
                    offset = 179;
                    break;
                case 38:
                    offset = 152;
                    break;
                case 39:
                    offset = 69;
                    break;
                case 40:
                    offset = 146;
                    break;
                case 41:
                    offset = 104;
                    break;
                case 42:
                    offset = 212;
                    break;
                case 43:
                    offset = 214;
                    break;
                case 44:
                    offset = 151;
                    break;
                case 45:
                    offset = 102;
                    break;
                case 46:
                    offset = 115;
                    break;
                case 47:
                    offset = 30;
                    break;
                case 48:
                    offset = 156;
                    break;
                case 49:
                    offset = 192;
                    break;
                case 50:
                    offset = 249;
                    break;
                case 51:
                    offset = 137;
                    break;
                case 52:
                    offset = 62;
                    break;
                case 53:
                    offset = 149;
                    break;
                case 54:
                    offset = 252;
                    break;
                case 55:
                    offset = 107;
                    break;
                case 56:
                    offset = 29;
                    break;
                case 57:
                    offset = 103;
                    break;
                case 58:
                    offset = 236;
                    break;
                case 59:
                    offset = 254;
                    break;
                case 60:
                    offset = 84;
                    break;
                case 61:
                    offset = 42;
                    break;
                case 62:
                    offset = 231;
                    break;
                case 63:
                    offset = 230;
                    break;
                case 64:
                    offset = 232;
                    break;
                case 65:
                    offset = 128;
                    break;
                case 66:
                    offset = 194;
                    break;
                case 67:
                    offset = 173;
                    break;
                case 68:
                    offset = 24;
                    break;
                case 69:
                    offset = 238;
                    break;
                case 70:
                    offset = 88;
                    break;
                case 71:
                    offset = 41;
                    break;
                case 72:
                    offset = 95;
                    break;
                case 73:
                    offset = 55;
                    break;
                case 74:
                    offset = 140;
                    break;
                case 75:
                    offset = 96;
                    break;
                case 76:
                    offset = 158;
                    break;
                case 77:
                    offset = 215;
                    break;
                case 78:
                    offset = 79;
                    break;
                case 79:
                    offset = 11;
                    break;
                case 80:
                    offset = 101;
                    break;
                case 81:
                    offset = 36;
                    break;
                case 82:
                    offset = 71;
                    break;
                case 83:
                    offset = 34;
                    break;
                case 84:
                    offset = 120;
                    break;
                case 85:
                    offset = 157;
                    break;
                case 86:
                    offset = 100;
                    break;
                case 87:
                    offset = 70;
                    break;
                case 88:
                    offset = 2;
                    break;
                case 89:
                    offset = 191;
                    break;
                case 90:
                    offset = 7;
                    break;
                case 91:
                    offset = 167;
                    break;
                case 92:
                    offset = 112;
                    break;
                case 93:
                    offset = 176;
                    break;
                case 94:
                    offset = 155;
                    break;
                case 95:
                    offset = 38;
                    break;
                case 96:
                    offset = 52;
                    break;
                case 97:
                    offset = 233;
                    break;
                case 98:
                    offset = 246;
                    break;
                case 99:
                    offset = 223;
                    break;
                case 100:
                    offset = 220;
                    break;
                case 101:
                    offset = 207;
                    break;
                case 102:
                    offset = 16;
                    break;
                case 103:
                    offset = 33;
                    break;
                case 104:
                    offset = 160;
                    break;
                case 105:
                    offset = 185;
                    break;
                case 106:
                    offset = 147;
                    break;
                case 107:
                    offset = 6;
                    break;
                case 108:
                    offset = 181;
                    break;
                case 109:
                    offset = 12;
                    break;
                case 110:
                    offset = 86;
                    break;
                case 111:
                    offset = 58;
                    break;
                case 112:
                    offset = 184;
                    break;
                case 113:
                    offset = 144;
                    break;
                case 114:
                    offset = 53;
                    break;
                case 115:
                    offset = 116;
                    break;
                case 116:
                    offset = 73;
                    break;
                case 117:
                    offset = 217;
                    break;
                case 118:
                    offset = 226;
                    break;
                case 119:
                    offset = 130;
                    break;
                case 120:
                    offset = 183;
                    break;
                case 121:
                    offset = 124;
                    break;
                case 122:
                    offset = 199;
                    break;
                case 123:
                    offset = 94;
                    break;
                case 124:
                    offset = 141;
                    break;
                case 125:
                    offset = 142;
                    break;
                case 126:
                    offset = 224;
                    break;
                case 127:
                    offset = 243;
                    break;
                case 128:
                    offset = 227;
                    break;
                case 129:
                    offset = 138;
                    break;
                case 130:
                    offset = 106;
                    break;
                case 131:
                    offset = 48;
                    break;
                case 132:
                    offset = 74;
                    break;
                case 133:
                    offset = 51;
                    break;
                case 134:
                    offset = 114;
                    break;
                case 135:
                    offset = 145;
                    break;
                case 136:
                    offset = 105;
                    break;
                case 137:
                    offset = 163;
                    break;
                case 138:
                    offset = 99;
                    break;
                case 139:
                    offset = 168;
                    break;
                case 140:
                    offset = 136;
                    break;
                case 141:
                    offset = 169;
                    break;
                case 142:
                    offset = 15;
                    break;
                case 143:
                    offset = 135;
                    break;
                case 144:
                    offset = 170;
                    break;
                case 145:
                    offset = 5;
                    break;
                case 146:
                    offset = 196;
                    break;
                case 147:
                    offset = 60;
                    break;
                case 148:
                    offset = 253;
                    break;
                case 149:
                    offset = 64;
                    break;
                case 150:
                    offset = 186;
                    break;
                case 151:
                    offset = 39;
                    break;
                case 152:
                    offset = 82;
                    break;
                case 153:
                    offset = 239;
                    break;
                case 154:
                    offset = 118;
                    break;
                case 155:
                    offset = 209;
                    break;
                case 156:
                    offset = 57;
                    break;
                case 157:
                    offset = 85;
                    break;
                case 158:
                    offset = 123;
                    break;
                case 159:
                    offset = 165;
                    break;
                case 160:
                    offset = 61;
                    break;
                case 161:
                    offset = 26;
                    break;
                case 162:
                    offset = 80;
                    break;
                case 163:
                    offset = 221;
                    break;
                case 164:
                    offset = 129;
                    break;
                case 165:
                    offset = 161;
                    break;
                case 166:
                    offset = 222;
                    break;
                case 167:
                    offset = 201;
                    break;
                case 168:
                    offset = 175;
                    break;
                case 169:
                    offset = 241;
                    break;
                case 170:
                    offset = 131;
                    break;
                case 171:
                    offset = 32;
                    break;
                case 172:
                    offset = 81;
                    break;
                case 173:
                    offset = 154;
                    break;
                case 174:
                    offset = 182;
                    break;
                case 175:
                    offset = 125;
                    break;
                case 176:
                    offset = 89;
                    break;
                case 177:
                    offset = 251;
                    break;
                case 178:
                    offset = 28;
                    break;
                case 179:
                    offset = 50;
                    break;
                case 180:
                    offset = 204;
                    break;
                case 181:
                    offset = 97;
                    break;
                case 182:
                    offset = 225;
                    break;
                case 183:
                    offset = 177;
                    break;
                case 184:
                    offset = 219;
                    break;
                case 185:
                    offset = 9;
                    break;
                case 186:
                    offset = 109;
                    break;
                case 187:
                    offset = 197;
                    break;
                case 188:
                    offset = 203;
                    break;
                case 189:
                    offset = 119;
                    break;
                case 190:
                    offset = 98;
                    break;
                case 191:
                    offset = 78;
                    break;
                case 192:
                    offset = 150;
                    break;
                case 193:
                    offset = 92;
                    break;
                case 194:
                    offset = 19;
                    break;
                case 195:
                    offset = 47;
                    break;
                case 196:
                    offset = 126;
                    break;
                case 197:
                    offset = 139;
                    break;
                case 198:
                    offset = 45;
                    break;
                case 199:
                    offset = 228;
                    break;
                case 200:
                    offset = 218;
                    break;
                case 201:
                    offset = 87;
                    break;
                case 202:
                    offset = 67;
                    break;
                case 203:
                    offset = 75;
                    break;
                case 204:
                    offset = 211;
                    break;
                case 205:
                    offset = 14;
                    break;
                case 206:
                    offset = 13;
                    break;
                case 207:
                    offset = 213;
                    break;
                case 208:
                    offset = 117;
                    break;
                case 209:
                    offset = 40;
                    break;
                case 210:
                    offset = 35;
                    break;
                case 211:
                    offset = 143;
                    break;
                case 212:
                    offset = 110;
                    break;
                case 213:
                    offset = 10;
                    break;
                case 214:
                    offset = 166;
                    break;
                case 215:
                    offset = 180;
                    break;
                case 216:
                    offset = 37;
                    break;
                case 217:
                    offset = 22;
                    break;
                case 218:
                    offset = 237;
                    break;
                case 219:
                    offset = 174;
                    break;
                case 220:
                    offset = 65;
                    break;
                case 221:
                    offset = 83;
                    break;
                case 222:
                    offset = 54;
                    break;
                case 223:
                    offset = 46;
                    break;
                case 224:
                    offset = 122;
                    break;
                case 225:
                    offset = 206;
                    break;
                case 226:
                    offset = 248;
                    break;
                case 227:
                    offset = 0;
                    break;
                case 228:
                    offset = 108;
                    break;
                case 229:
                    offset = 3;
                    break;
                case 230:
                    offset = 189;
                    break;
                case 231:
                    offset = 200;
                    break;
                case 232:
                    offset = 59;
                    break;
                case 233:
                    offset = 20;
                    break;
                case 234:
                    offset = 172;
                    break;
                case 235:
                    offset = 171;
                    break;
                case 236:
                    offset = 63;
                    break;
                case 237:
                    offset = 77;
                    break;
                case 238:
                    offset = 235;
                    break;
                case 239:
                    offset = 121;
                    break;
                case 240:
                    offset = 132;
                    break;
                case 241:
                    offset = 202;
                    break;
                case 242:
                    offset = 190;
                    break;
                case 243:
                    offset = 148;
                    break;
                case 244:
                    offset = 93;
                    break;
                case 245:
                    offset = 193;
                    break;
                case 246:
                    offset = 111;
                    break;
                case 247:
                    offset = 164;
                    break;
                case 248:
                    offset = 247;
                    break;
                case 249:
                    offset = 162;
                    break;
                case 250:
                    offset = 43;
                    break;
                case 251:
                    offset = 210;
                    break;
                case 252:
                    offset = 205;
                    break;
                case 253:
                    offset = 25;
                    break;
                case 254:
                    offset = 195;
                    break;
                // Because the switch value is masked to 0..255, only 255 reaches this branch.
                default:
                    offset = 255;
                    break;
            }
            // The seed and the caller's key together give the two starting keys: the low byte
            // serves even positions and the next byte serves odd positions.
            int mixed = seed ^ key;
            // Subtracts the offset modulo 256. For example, a mixed low byte of 0x34 (52) with
            // offset 80 gives -28, which wraps to 228.
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Same subtraction on bits 15..8. A mixed value of 0x1234 with offset 80 gives 0x12 -
            // 80 = -62, which wraps to 194.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions are decoded as two interleaved streams, each with its own
            // running key.
            for (int pos = 0; pos < cs.length; pos++) {
                if (pos % 2 == 0) {
                    // The key is below 256, so only the low byte of the char changes.
                    cs[pos] = (char) (cs[pos] ^ evenKey);
                    // Rotates the 8-bit key right by 3 and mixes in the char just decoded, so each
                    // key depends on every earlier plaintext char of its stream. For key 228
                    // (0xE4), the rotation gives 0x9C before the XOR with the char.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cs[pos]) & 0xff;
                } else {
                    cs[pos] = (char) (cs[pos] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cs[pos]) & 0xff;
                }
            }
            // Interning makes equal decoded strings share one instance across the JVM.
            decodedCache[slot] = new String(cs).intern();
        }
        return decodedCache[slot];
    }

    /**
     * The cast to a type parameter is unchecked, so the compiler lets any Throwable escape without
     * a throws clause. At call sites T is inferred as RuntimeException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Always throws and never returns; the RuntimeException return type exists only so callers
        // can write "throw sneakyThrow(e)" and the compiler treats that branch as ending.
        throw (T) thrown;
    }

    /**
     * The encoded table, filled once by the static initializer and only read afterwards; the slot
     * value in decryptString indexes it.
     */
    private static final String[] encodedStrings;

    /**
     * Lazily filled decoded strings with the same length as the encoded table; a null slot means
     * not yet decoded.
     */
    private static final String[] decodedCache;

    // Builds the string table from two length-prefixed blobs, each with its own XOR key
    static {
        // Fixed capacity of 15 entries across both blobs; decodedCache is sized to match.
        String[] strings = new String[15];
        int stringIndex = 0;
        String encryptedValue = "";
        int encryptedValueLength = "".length();
        // The first record's length is preset here, because the first blob has no leading length
        // char; every later length is read from the data.
        char lengthChar = '\b';
        // Starting at -1 lets the increment at the top of the loop land on index 0 for the first
        // record and step over each length char for later ones.
        int startPos = -1;
        // Base XOR value for the first blob; the second blob switches to 58.
        int numMod = 75;
        // -1 marks the first blob and 0 the second, which tells the loop when to stop.
        int mode = -1;
        while (true) {
            startPos++;
            // Copies exactly lengthChar chars after the current position; a record that runs past
            // the end of the blob throws StringIndexOutOfBoundsException during class
            // initialization.
            char[] actualValueChars = encryptedValue.substring(startPos, startPos + lengthChar).toCharArray();
            int index = 0;
            do {
                int secondaryNumMod;
                // The second XOR component repeats with period 7 over the positions within a
                // record and restarts at 0 for each record.
                switch (index % 7) {
                    case 0:
                        secondaryNumMod = 101;
                        break;
                    case 1:
                        secondaryNumMod = 40;
                        break;
                    case 2:
                        secondaryNumMod = 73;
                        break;
                    case 3:
                        secondaryNumMod = 3;
                        break;
                    case 4:
                        secondaryNumMod = 70;
                        break;
                    case 5:
                        secondaryNumMod = 121;
                        break;
                    default:
                        secondaryNumMod = 105;
                        break;
                }
                // Each char is XORed with numMod ^ secondaryNumMod. For example, with numMod 75
                // the key at index 0 is 75 ^ 101 = 46, and at index 3 it is 75 ^ 3 = 72.
                actualValueChars[index] = (char) (actualValueChars[index] ^ (numMod ^ secondaryNumMod));
                index++;
            } while (index < actualValueChars.length);
            // Records are stored in the order read, first blob then second, and that order defines
            // the table slots.
            strings[stringIndex++] = new String(actualValueChars).intern();
            // Moves to the char right after the record, which holds the next record's length when
            // more data remains.
            startPos += lengthChar;
            // More data in the current blob means another record: read its length and repeat.
            if (startPos < encryptedValueLength) {
                lengthChar = encryptedValue.charAt(startPos);
                continue;
            }
            // After the second blob is exhausted the loop ends; after the first it falls through
            // to load the second.
            if (mode == 0) {
                break;
            }
            // Resets the cursor state for the second blob with its own first length ('%', which is
            // 37) and base XOR 58.
            encryptedValue = "";
            encryptedValueLength = "".length();
            lengthChar = '%';
            startPos = -1;
            numMod = 58;
            mode = 0;
        }
        // Published only after all records are decoded, so decryptString never sees a partly built
        // table.
        encodedStrings = strings;
        decodedCache = new String[15];
    }

}
