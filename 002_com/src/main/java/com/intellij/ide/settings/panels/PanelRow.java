package com.intellij.ide.settings.panels;

import com.intellij.ide.g.A.Section;
import com.intellij.ide.notification.ComponentFactory;
import com.intellij.ide.session.ParticipantInfo;
import com.intellij.ide.session.SettingsModel;
import com.intellij.ui.components.JBPanel;

import java.awt.CardLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ReflectionTable;

// Members of this class and of its collaborators are reached through numbered reflection lookups.
class PanelRow<T extends JBPanel<?>> extends ReflectionSupport<SettingsModel> {
    private final @NotNull T panel;
    private final @NotNull JComponent header;
    private final @Nullable JComponent footer;
    private final @Nullable Consumer<ParticipantInfo<Section>> listener;
    private final boolean animated;

    private static final String[] encodedStrings;
    private static final String[] decryptedStrings;

    static {
        String[] decoded = new String[17];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\n';
        int position = -1;
        int key = 52;
        boolean lastSource = false;
        while (true) {
            position++;
            char[] chars = source.substring(position, position + chunkLength).toCharArray();
            int i = 0;
            do {
                int mask = switch (i % 7) {
                    case 0 -> 30;
                    case 1 -> 112;
                    case 2 -> 24;
                    case 3 -> 86;
                    case 4 -> 26;
                    case 5 -> 11;
                    default -> 10;
                };
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                i++;
            } while (i < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < sourceLength) {
                chunkLength = source.charAt(position);
                continue;
            }
            if (lastSource) {
                break;
            }
            // the second table is read with its own chunk length and key
            source = "";
            sourceLength = "".length();
            chunkLength = '\u0006';
            position = -1;
            key = 61;
            lastSource = true;
        }
        encodedStrings = decoded;
        decryptedStrings = new String[17];
    }

    @SuppressWarnings("unchecked")
    PanelRow(@NotNull ComponentFactory factory,
             @NotNull SettingsModel model,
             @NotNull JBPanel panel, @NotNull JComponent header,
             @Nullable JComponent footer,
             @Nullable long headerLabel, @Nullable Consumer listener, boolean animated) {
        // the top byte and the remaining bits of the key go to the superclass separately
        super((byte) ((headerLabel ^ 0x85f462c41b5L) >>> 56), (headerLabel ^ 0x85f462c41b5L) << 8 >>> 8, model);
        this.panel = (T) panel;
        this.header = header;
        this.footer = footer;
        this.listener = listener;
        this.animated = animated;
    }

    @NotNull
    JBPanel getPanel(long $) {
        try {
            JBPanel panel = (JBPanel) ReflectionTable.field(-1045922670527684097L, $).get(this);
            return panel;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    void initLayout(long $) {
        try {
            long modelKey = $ ^ 0x55e9b4df0121L;
            CardLayout layout = new CardLayout();
            int[] flags = ReflectionSupport.getFlags();
            setLayout(layout);
            add(((Section) ReflectionTable.field(2326828125673310623L, $).get(null)).name(),
                    (JBPanel) ReflectionTable.field(2668782535434810762L, $).get(this));
            if (flags != null && ReflectionTable.field(2668812516623956641L, $).getBoolean(this)) {
                JComponent content = (JComponent) ReflectionTable.field(2668905215426301799L, $).get(this);
                if ($ >= 0L) {
                    if (content != (JBPanel) ReflectionTable.field(2668782535434810762L, $).get(this)) {
                        add(((Section) ReflectionTable.field(2326919446746408748L, $).get(null)).name(),
                                (JComponent) ReflectionTable.field(2668905215426301799L, $).get(this));
                    }
                    content = (JComponent) ReflectionTable.field(2668438709805227068L, $).get(this);
                }
                if ($ > 0L && content != null) {
                    add(decodeString(-1606393920 - 7640, 1606393920 + 3678, (int) $),
                            (JComponent) ReflectionTable.field(2668438709805227068L, $).get(this));
                }
            }
            SettingsModel model = (SettingsModel) ReflectionTable.field(2559251883800808984L, $).get(this);
            Object[] arguments = ReflectionTable.args(ReflectionTable.field(2550116894742653273L, $).get(null), modelKey,
                    (Consumer<ParticipantInfo>) participant -> {
                        try {
                            long lambdaKey = 75013169302723L;
                            long checkKey = lambdaKey ^ 0x3aad4ea97d1dL;
                            long cardKey = lambdaKey ^ 0x4d63aa1fa5e9L;
                            long sectionKey = lambdaKey ^ 0x523c958d2b6eL;
                            int[] participantFlags = ReflectionSupport.getFlags();
                            showing:
                            {
                                Object section = participant;
                                if (participantFlags != null) {
                                    Object[] checkArguments = ReflectionTable.args(checkKey);
                                    Method check = ReflectionTable.method(5670583604096046031L, lambdaKey);
                                    boolean matches;
                                    try {
                                        matches = (Boolean) check.invoke(participant, checkArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (matches) {
                                        if ((JComponent) ReflectionTable.field(5248502634697519586L, lambdaKey).get(this) != null) {
                                            Object[] showArguments = ReflectionTable.args(this, layout, cardKey,
                                                    decodeString(1565500080 - 30329, -1565500080 - -(char) -31122,
                                                            (int) lambdaKey),
                                                    ReflectionTable.field(5248502634697519586L, lambdaKey).get(this),
                                                    ReflectionTable.field(5248902832445446015L, lambdaKey).getBoolean(this));
                                            Method show = ReflectionTable.method(5248440159492947096L, lambdaKey);
                                            try {
                                                show.invoke(null, showArguments);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            break showing;
                                        }
                                        Object[] showArguments = ReflectionTable.args(this, layout, cardKey,
                                                ((Section) ReflectionTable.field(5590324290611979329L, lambdaKey).get(null)).name(),
                                                ReflectionTable.field(5248721183478962260L, lambdaKey).get(this),
                                                ReflectionTable.field(5248902832445446015L, lambdaKey).getBoolean(this));
                                        Method show = ReflectionTable.method(5248440159492947096L, lambdaKey);
                                        try {
                                            show.invoke(null, showArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        break showing;
                                    }
                                    Object[] sectionArguments = ReflectionTable.args(sectionKey);
                                    Method sectionGetter = ReflectionTable.method(5671058510235285006L, lambdaKey);
                                    try {
                                        section = sectionGetter.invoke(participant, sectionArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                Section current = (Section) section;
                                if (current == null) {
                                    break showing;
                                }
                                switch (((int[]) ReflectionTable.field(5248606290603484750L, lambdaKey).get(null))[current.ordinal()]) {
                                    case 1: {
                                        Object[] showArguments = ReflectionTable.args(this, layout, cardKey,
                                                ((Section) ReflectionTable.field(5590324290611979329L, lambdaKey).get(null)).name(),
                                                ReflectionTable.field(5248721183478962260L, lambdaKey).get(this),
                                                ReflectionTable.field(5248902832445446015L, lambdaKey).getBoolean(this));
                                        Method show = ReflectionTable.method(5248440159492947096L, lambdaKey);
                                        try {
                                            show.invoke(null, showArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        if (participantFlags != null) {
                                            break showing;
                                        }
                                    }
                                    // falls through
                                    case 2: {
                                        if (participantFlags != null
                                                && (JComponent) ReflectionTable.field(5248809781462000313L, lambdaKey).get(this)
                                                != (JBPanel) ReflectionTable.field(5248721183478962260L, lambdaKey).get(this)) {
                                            Object[] showArguments = ReflectionTable.args(this, layout, cardKey,
                                                    ((Section) ReflectionTable.field(5590303458546404082L, lambdaKey).get(null)).name(),
                                                    ReflectionTable.field(5248809781462000313L, lambdaKey).get(this),
                                                    ReflectionTable.field(5248902832445446015L, lambdaKey).getBoolean(this));
                                            Method show = ReflectionTable.method(5248440159492947096L, lambdaKey);
                                            try {
                                                show.invoke(null, showArguments);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            break showing;
                                        }
                                        Object[] showArguments = ReflectionTable.args(this, layout, cardKey,
                                                ((Section) ReflectionTable.field(5590324290611979329L, lambdaKey).get(null)).name(),
                                                ReflectionTable.field(5248721183478962260L, lambdaKey).get(this),
                                                ReflectionTable.field(5248902832445446015L, lambdaKey).getBoolean(this));
                                        Method show = ReflectionTable.method(5248440159492947096L, lambdaKey);
                                        try {
                                            show.invoke(null, showArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        break showing;
                                    }
                                    default:
                                        break showing;
                                }
                            }
                            Consumer consumer = (Consumer) ReflectionTable.field(5248524619583895543L, lambdaKey).get(this);
                            if (participantFlags != null) {
                                if (consumer == null) {
                                    return;
                                }
                                consumer = (Consumer) ReflectionTable.field(5248524619583895543L, lambdaKey).get(this);
                            }
                            Object[] callArguments = ReflectionTable.args(participant);
                            Method accept = ReflectionTable.method(5569327877535221041L, lambdaKey);
                            try {
                                accept.invoke(consumer, callArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    });
            Method method = ReflectionTable.method(2555010332489742569L, $);
            try {
                method.invoke(model, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void showCard(@NotNull JComponent container,
                                 @NotNull CardLayout cards,
                                 @NotNull long callback,
                                 @NotNull String key,
                                 @NotNull JComponent panel,
                                 boolean animated) {
        int[] flags = ReflectionSupport.getFlags();
        if (callback <= 0L) {
            return;
        }
        if (animated) {
            cards.show(container, key);
            if (flags != null) {
                return;
            }
        }
        container.removeAll();
        container.add(key, panel);
        container.revalidate();
        container.repaint();
    }

    private static String decodeString(int k1, int k2, int index) {
        int cacheIndex = (k1 ^ index ^ 0x60F5) & 0xFFFF;
        if (decryptedStrings[cacheIndex] == null) {
            char[] words = encodedStrings[cacheIndex].toCharArray();
            int key = switch (words[0] & 0xFF) {
                case 0 -> 214;
                case 1 -> 73;
                case 2 -> 254;
                case 3 -> 46;
                case 4 -> 127;
                case 5 -> 169;
                case 6 -> 170;
                case 7 -> 17;
                case 8 -> 255;
                case 9 -> 237;
                case 10 -> 192;
                case 11 -> 246;
                case 12 -> 241;
                case 13 -> 101;
                case 14 -> 190;
                case 15 -> 230;
                case 16 -> 0;
                case 17 -> 159;
                case 18 -> 90;
                case 19 -> 87;
                case 20 -> 10;
                case 21 -> 206;
                case 22 -> 22;
                case 23 -> 161;
                case 24 -> 92;
                case 25 -> 153;
                case 26 -> 9;
                case 27 -> 105;
                case 28 -> 145;
                case 29 -> 227;
                case 30 -> 64;
                case 31 -> 146;
                case 32 -> 236;
                case 33 -> 217;
                case 34 -> 121;
                case 35 -> 20;
                case 36 -> 95;
                case 37 -> 66;
                case 38 -> 150;
                case 39 -> 149;
                case 40 -> 247;
                case 41 -> 55;
                case 42 -> 65;
                case 43 -> 210;
                case 44 -> 162;
                case 45 -> 123;
                case 46 -> 201;
                case 47 -> 180;
                case 48 -> 36;
                case 49 -> 5;
                case 50 -> 242;
                case 51 -> 84;
                case 52 -> 107;
                case 53 -> 179;
                case 54 -> 28;
                case 55 -> 12;
                case 56 -> 207;
                case 57 -> 177;
                case 58 -> 67;
                case 59 -> 88;
                case 60 -> 191;
                case 61 -> 154;
                case 62 -> 14;
                case 63 -> 238;
                case 64 -> 8;
                case 65 -> 18;
                case 66 -> 53;
                case 67 -> 132;
                case 68 -> 89;
                case 69 -> 30;
                case 70 -> 224;
                case 71 -> 245;
                case 72 -> 198;
                case 73 -> 209;
                case 74 -> 151;
                case 75 -> 57;
                case 76 -> 7;
                case 77 -> 219;
                case 78 -> 26;
                case 79 -> 216;
                case 80 -> 155;
                case 81 -> 240;
                case 82 -> 231;
                case 83 -> 83;
                case 84 -> 56;
                case 85 -> 19;
                case 86 -> 100;
                case 87 -> 234;
                case 88 -> 6;
                case 89 -> 110;
                case 90 -> 109;
                case 91 -> 166;
                case 92 -> 98;
                case 93 -> 174;
                case 94 -> 113;
                case 95 -> 220;
                case 96 -> 142;
                case 97 -> 68;
                case 98 -> 114;
                case 99 -> 213;
                case 100 -> 44;
                case 101 -> 99;
                case 102 -> 252;
                case 103 -> 115;
                case 104 -> 40;
                case 105 -> 21;
                case 106 -> 43;
                case 107 -> 175;
                case 108 -> 58;
                case 109 -> 253;
                case 110 -> 117;
                case 111 -> 34;
                case 112 -> 118;
                case 113 -> 96;
                case 114 -> 42;
                case 115 -> 183;
                case 116 -> 229;
                case 117 -> 108;
                case 118 -> 69;
                case 119 -> 141;
                case 120 -> 25;
                case 121 -> 35;
                case 122 -> 75;
                case 123 -> 228;
                case 124 -> 176;
                case 125 -> 134;
                case 126 -> 218;
                case 127 -> 137;
                case 128 -> 251;
                case 129 -> 160;
                case 130 -> 147;
                case 131 -> 4;
                case 132 -> 33;
                case 133 -> 13;
                case 134 -> 193;
                case 135 -> 196;
                case 136 -> 120;
                case 137 -> 45;
                case 138 -> 148;
                case 139 -> 226;
                case 140 -> 129;
                case 141 -> 233;
                case 142 -> 182;
                case 143 -> 24;
                case 144 -> 173;
                case 145 -> 39;
                case 146 -> 79;
                case 147 -> 185;
                case 148 -> 106;
                case 149 -> 135;
                case 150 -> 140;
                case 151 -> 62;
                case 152 -> 2;
                case 153 -> 133;
                case 154 -> 104;
                case 155 -> 136;
                case 156 -> 186;
                case 157 -> 49;
                case 158 -> 80;
                case 159 -> 167;
                case 160 -> 211;
                case 161 -> 143;
                case 162 -> 61;
                case 163 -> 71;
                case 164 -> 225;
                case 165 -> 215;
                case 166 -> 32;
                case 167 -> 158;
                case 168 -> 122;
                case 169 -> 41;
                case 170 -> 52;
                case 171 -> 27;
                case 172 -> 94;
                case 173 -> 195;
                case 174 -> 189;
                case 175 -> 116;
                case 176 -> 97;
                case 177 -> 178;
                case 178 -> 47;
                case 179 -> 156;
                case 180 -> 184;
                case 181 -> 188;
                case 182 -> 168;
                case 183 -> 197;
                case 184 -> 181;
                case 185 -> 204;
                case 186 -> 165;
                case 187 -> 239;
                case 188 -> 76;
                case 189 -> 223;
                case 190 -> 103;
                case 191 -> 91;
                case 192 -> 111;
                case 193 -> 63;
                case 194 -> 93;
                case 195 -> 205;
                case 196 -> 51;
                case 197 -> 163;
                case 198 -> 119;
                case 199 -> 235;
                case 200 -> 208;
                case 201 -> 78;
                case 202 -> 125;
                case 203 -> 172;
                case 204 -> 85;
                case 205 -> 37;
                case 206 -> 244;
                case 207 -> 250;
                case 208 -> 1;
                case 209 -> 3;
                case 210 -> 124;
                case 211 -> 48;
                case 212 -> 77;
                case 213 -> 157;
                case 214 -> 249;
                case 215 -> 128;
                case 216 -> 38;
                case 217 -> 16;
                case 218 -> 138;
                case 219 -> 202;
                case 220 -> 50;
                case 221 -> 74;
                case 222 -> 171;
                case 223 -> 152;
                case 224 -> 199;
                case 225 -> 232;
                case 226 -> 72;
                case 227 -> 23;
                case 228 -> 102;
                case 229 -> 31;
                case 230 -> 29;
                case 231 -> 112;
                case 232 -> 187;
                case 233 -> 54;
                case 234 -> 86;
                case 235 -> 60;
                case 236 -> 203;
                case 237 -> 144;
                case 238 -> 200;
                case 239 -> 222;
                case 240 -> 11;
                case 241 -> 212;
                case 242 -> 194;
                case 243 -> 81;
                case 244 -> 70;
                case 245 -> 82;
                case 246 -> 243;
                case 247 -> 59;
                case 248 -> 248;
                case 249 -> 15;
                case 250 -> 130;
                case 251 -> 221;
                case 252 -> 164;
                case 253 -> 139;
                case 254 -> 126;
                default -> 131;
            };
            int mixed = k2 ^ index;
            int r1 = (mixed & 0xFF) - key;
            if (r1 < 0) {
                r1 += 256;
            }
            int r2 = ((mixed & 0xFFFF) >>> 8) - key;
            if (r2 < 0) {
                r2 += 256;
            }
            for (int k = 0; k < words.length; k++) {
                if (k % 2 == 0) {
                    words[k] = (char) (words[k] ^ r1);
                    r1 = (words[k] ^ (r1 >>> 3 | r1 << 8 - 3)) % 256 & 0xFF;
                } else {
                    words[k] = (char) (words[k] ^ r2);
                    r2 = (words[k] ^ (r2 >>> 3 | r2 << 8 - 3)) % 256 & 0xFF;
                }
            }
            decryptedStrings[cacheIndex] = new String(words).intern();
        }
        return decryptedStrings[cacheIndex];
    }

    // rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
