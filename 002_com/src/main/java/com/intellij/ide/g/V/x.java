package com.intellij.ide.g.V;

import com.intellij.icons.AllIcons;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class x implements ListCellRenderer {
    // plugin icons keyed by product code
    private final Map<String, Icon> g;
    private final X W;
    private boolean A;
    private static final String[] a;
    private static final String[] b;

    // decodes the packed string table
    static {
        String[] table = new String[18];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0004';
        int position = -1;
        outer: while (true) {
            int seedKey = 35;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int phase = -1;
            while (true) {
                int phaseSwitch = phase;
                int phaseCopy = phase;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int mixKey = seedKey;
                int ready;
                if (charCount <= 1) {
                    ready = 0;
                } else {
                    ready = 1;
                }
                while (true) {
                    if (ready != 0) {
                        int savedLimit = limit;
                        char[] savedBuffer = buffer;
                        int savedKey = mixKey;
                        limit = savedLimit;
                        if (savedLimit <= index) {
                            String decoded = new String(buffer).intern();
                            int limitAtDecode = limit;
                            switch (phaseSwitch) {
                                case 0:
                                    table[count++] = decoded;
                                    if ((position += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(position);
                                        break;
                                    }
                                    a = table;
                                    b = new String[18];
                                    break outer;
                                default:
                                    table[count++] = decoded;
                                    if ((position += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(position);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0011';
                                    position = -1;
                                    break;
                            }
                            seedKey = 62;
                            position++;
                            chunk = packed.substring(position, position + chunkLength);
                            phase = 0;
                            break;
                        }
                        ready = 0;
                        continue;
                    }
                    int keyValue = mixKey;
                    char[] target = buffer;
                    int slot = index;
                    while (true) {
                        char[] targetRef = target;
                        int slotRef = slot;
                        int keyRef = keyValue;
                        char ch = target[slot];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 37;
                                break;
                            case 1:
                                mask = 31;
                                break;
                            case 2:
                                mask = 44;
                                break;
                            case 3:
                                mask = 6;
                                break;
                            case 4:
                                mask = 60;
                                break;
                            case 5:
                                mask = 83;
                                break;
                            default:
                                mask = 90;
                                break;
                        }
                        targetRef[slotRef] = (char) (ch ^ (keyRef ^ mask));
                        index++;
                        if (mixKey != 0) {
                            ready = 1;
                            break;
                        }
                        keyValue = mixKey;
                        target = buffer;
                        slot = mixKey;
                    }
                }
            }
        }
    }

    private static void A(long seed, Consumer callback) {
        try {
            int state = Ah.g();
            IllegalStateException e;
            loadLater: {
                int flag;
                flagReady: {
                    delivered: {
                        IllegalStateException error;
                        try {
                            flag = state;
                            if (seed < 0L) {
                                break flagReady;
                            }
                            if (flag == 0) {
                                break delivered;
                            }
                            if (!PluginManagerCore.arePluginsInitialized()) {
                                break loadLater;
                            }
                        } catch (IllegalStateException caught) {
                            try {
                                throw a(caught);
                            } catch (IllegalStateException rethrown) {
                                error = rethrown;
                                throw a(error);
                            }
                        }
                        try {
                            Object[] argArray = com.jetbrains.codeWithMe.model.i.a(PluginManagerCore.getPlugins());
                            Method method = com.jetbrains.codeWithMe.model.i.d(-3114604639840545443L, seed);
                            Object plugins;
                            try {
                                plugins = method.invoke(null, argArray);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                            Object[] argArray2 = com.jetbrains.codeWithMe.model.i.a(plugins);
                            Method method2 = com.jetbrains.codeWithMe.model.i.d(-2952539447446773891L, seed);
                            try {
                                method2.invoke(callback, argArray2);
                                break delivered;
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                        } catch (IllegalStateException caught) {
                            error = caught;
                        }
                        throw a(error);
                    }
                    try {
                        flag = state;
                    } catch (IllegalStateException error) {
                        e = error;
                        throw a(e);
                    }
                }
                try {
                    if (flag != 0) {
                        return;
                    }
                } catch (IllegalStateException error) {
                    e = error;
                    throw a(e);
                }
            }
            try {
                CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
                Object[] argArray = com.jetbrains.codeWithMe.model.i.a(callback,
                        (Executor) runnable -> SwingUtilities.invokeLater(runnable));
                Method method = com.jetbrains.codeWithMe.model.i.d(-3106890549487437486L, seed);
                try {
                    method.invoke(enabledPluginRawList, argArray);
                    return;
                } catch (InvocationTargetException error) {
                    throw error.getTargetException();
                }
            } catch (IllegalStateException error) {
                e = error;
            }
            throw a(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public x(long seed, X context) {
        try {
            long key = seed ^ 0x6c7c67e3bf2L;
            g = new HashMap<>();
            com.jetbrains.codeWithMe.model.i.c(-1218770791995785793L, seed).setBoolean(this, true);
            Object[] argArray = com.jetbrains.codeWithMe.model.i.a(key, (Consumer<List>) list -> {
                try {
                    long seed2 = 59599169718074L;
                    int state = Ah.g();
                    Object[] argArray2 = com.jetbrains.codeWithMe.model.i.d();
                    Method method2 = com.jetbrains.codeWithMe.model.i.d(457166773076731460L, seed2);
                    Iterator iterator;
                    int flag;
                    try {
                        iterator = (Iterator) method2.invoke(list, argArray2);
                        flag = state;
                    } catch (InvocationTargetException error) {
                        throw error.getTargetException();
                    }
                    do {
                        Object[] argArray3 = com.jetbrains.codeWithMe.model.i.d();
                        Method method3 = com.jetbrains.codeWithMe.model.i.d(461246116424001630L, seed2);
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) method3.invoke(iterator, argArray3);
                        } catch (InvocationTargetException error) {
                            throw error.getTargetException();
                        }
                        if (!hasNext) {
                            return;
                        }
                        Object[] argArray4 = com.jetbrains.codeWithMe.model.i.d();
                        Method method4 = com.jetbrains.codeWithMe.model.i.d(461295515392658038L, seed2);
                        Object next;
                        try {
                            next = method4.invoke(iterator, argArray4);
                        } catch (InvocationTargetException error) {
                            throw error.getTargetException();
                        }
                        IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) next;
                        IdeaPluginDescriptor candidate;
                        checked: {
                            IllegalStateException error;
                            try {
                                candidate = descriptor;
                                if (flag == 0) {
                                    break checked;
                                }
                                if (candidate.getProductCode() == null) {
                                    continue;
                                }
                            } catch (IllegalStateException caught) {
                                try {
                                    throw a(caught);
                                } catch (IllegalStateException rethrown) {
                                    error = rethrown;
                                    throw a(error);
                                }
                            }
                            try {
                                candidate = descriptor;
                                break checked;
                            } catch (IllegalStateException caught) {
                                error = caught;
                            }
                            throw a(error);
                        }
                        Icon icon = PluginLogoApi.getIcon(candidate, 40, 40, null);
                        Object cache = com.jetbrains.codeWithMe.model.i.c(382961753481233349L, seed2).get(this);
                        Object[] argArray5 = com.jetbrains.codeWithMe.model.i.a(descriptor.getProductCode(), icon);
                        Method method5 = com.jetbrains.codeWithMe.model.i.d(473882144430818781L, seed2);
                        try {
                            method5.invoke(cache, argArray5);
                        } catch (InvocationTargetException error) {
                            throw error.getTargetException();
                        }
                    } while (flag != 0);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method method = com.jetbrains.codeWithMe.model.i.d(-1220375646025794981L, seed);
            try {
                method.invoke(null, argArray);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            W = context;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void A(boolean checked, long seed) {
        try {
            com.jetbrains.codeWithMe.model.i.c(-6164737784074766117L, seed).setBoolean(this, checked);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Component A(JList list, com.intellij.ide.g.w handler, int index, boolean isSelected, byte keyByte, long seed, boolean hasFocus) {
        try {
            long key = (long) keyByte << 56 | seed << 8 >>> 8;
            long key2 = key ^ 0x4a618df80448L;
            long key3 = key ^ 0x8f1b1acbd69L;
            int state = (int) (key3 >>> 56);
            long key4 = key3 << 8 >>> 8;
            long key5 = key ^ 0x29bf9df54ddbL;
            long key6 = key ^ 0x1e6ce454f781L;
            int state2 = (int) (key6 >>> 56);
            long key7 = key6 << 8 >>> 8;
            long key8 = key ^ 0x70e5a1f16e74L;
            long key9 = key ^ 0x4b6d54e7ad0eL;
            long key10 = key ^ 0x714c230b988fL;
            long key11 = key ^ 0x748b6ad74033L;
            long key12 = key ^ 0x23e87a30b0c1L;
            int state3 = (int) (key12 >>> 56);
            long key13 = key12 << 8 >>> 8;
            long key14 = key ^ 0x78b7d0ba00edL;
            long key15 = key ^ 0x623bc7a1ab5aL;
            int state4 = (int) (key15 >>> 56);
            long key16 = key15 << 8 >>> 8;
            JPanel panel = new JPanel(new BorderLayout());
            panel.setOpaque(false);
            int state5 = Ah.A();
            Color listForeground = UIUtil.getListForeground(isSelected, true);
            Object owner = com.jetbrains.codeWithMe.model.i.c(-6545857673125889360L, key).get(this);
            Object[] argArray = com.jetbrains.codeWithMe.model.i.a(handler, key2);
            Method method = com.jetbrains.codeWithMe.model.i.d(-6428481822296451106L, key);
            com.intellij.ide.g.P connector;
            int flag;
            try {
                connector = (com.intellij.ide.g.P) method.invoke(owner, argArray);
                flag = state5;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.A.V.V session;
            sessionResolved: {
                com.intellij.ide.g.P connectorRef;
                int branch;
                byteReady: {
                    connectorReady: {
                        connectorPresent: {
                            IllegalStateException e;
                            try {
                                connectorRef = connector;
                                branch = flag;
                                if (keyByte < 0) {
                                    break byteReady;
                                }
                                if (branch != 0) {
                                    break connectorReady;
                                }
                                if (connectorRef != null) {
                                    break connectorPresent;
                                }
                            } catch (IllegalStateException error) {
                                try {
                                    throw a(error);
                                } catch (IllegalStateException caught) {
                                    e = caught;
                                    throw a(e);
                                }
                            }
                            try {
                                session = null;
                                break sessionResolved;
                            } catch (IllegalStateException error) {
                                e = error;
                            }
                            throw a(e);
                        }
                        connectorRef = connector;
                    }
                    branch = (byte) state;
                }
                Object[] argArray2 = com.jetbrains.codeWithMe.model.i.a((byte) branch, key4);
                Method method2 = com.jetbrains.codeWithMe.model.i.d(-6428662990713811508L, key);
                com.intellij.ide.g.P connectorTarget = connectorRef;
                try {
                    session = (com.intellij.A.V.V) method2.invoke(connectorTarget, argArray2);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            com.intellij.A.V.V sessionValue = session;
            boolean disabled;
            disabledResolved: {
                notDisabled: {
                    com.intellij.A.V.V sessionRef;
                    int branch;
                    IllegalStateException e;
                    sessionByteReady: {
                        sessionChecked: {
                            IllegalStateException error;
                            try {
                                Object[] argArray2 = com.jetbrains.codeWithMe.model.i.a(key5, handler);
                                Method method2 = com.jetbrains.codeWithMe.model.i.d(-6531535766961103379L, key);
                                boolean booleanValue;
                                try {
                                    booleanValue = (Boolean) method2.invoke(null, argArray2);
                                } catch (InvocationTargetException caught) {
                                    throw caught.getTargetException();
                                }
                                if (booleanValue) {
                                    break notDisabled;
                                }
                                sessionRef = sessionValue;
                                branch = flag;
                                if (seed <= 0L) {
                                    break sessionByteReady;
                                }
                                if (branch != 0) {
                                    break sessionChecked;
                                }
                            } catch (IllegalStateException caught) {
                                try {
                                    throw a(caught);
                                } catch (IllegalStateException rethrown) {
                                    error = rethrown;
                                    throw a(error);
                                }
                            }
                            try {
                                if (sessionRef == null) {
                                    disabled = true;
                                    break disabledResolved;
                                }
                                sessionRef = sessionValue;
                                break sessionChecked;
                            } catch (IllegalStateException caught) {
                                error = caught;
                            }
                            throw a(error);
                        }
                        try {
                            branch = (byte) state2;
                        } catch (IllegalStateException error) {
                            e = error;
                            throw a(e);
                        }
                    }
                    try {
                        Object[] argArray2 = com.jetbrains.codeWithMe.model.i.a((byte) branch, key7);
                        Method method2 = com.jetbrains.codeWithMe.model.i.d(-6429476012569587812L, key);
                        com.intellij.A.V.V sessionTarget = sessionRef;
                        try {
                            disabled = (Boolean) method2.invoke(sessionTarget, argArray2);
                        } catch (InvocationTargetException error) {
                            throw error.getTargetException();
                        }
                        if (flag == 0) {
                            if (!disabled) {
                                break notDisabled;
                            }
                            disabled = true;
                        }
                        break disabledResolved;
                    } catch (IllegalStateException error) {
                        e = error;
                    }
                    throw a(e);
                }
                disabled = false;
            }
            Object[] argArray2 = com.jetbrains.codeWithMe.model.i.a(handler, key8, disabled);
            Method method2 = com.jetbrains.codeWithMe.model.i.d(-6545776397497254804L, key);
            Icon icon;
            try {
                icon = (Icon) method2.invoke(this, argArray2);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel label = new JLabel(icon);
            label.setBorder(JBUI.Borders.empty(6, 10));
            panel.add(label, a(869780520 - 27152, 869780520 - (char) -31555, (int) key));
            Box box = new JBBox(1);
            box.add(Box.createVerticalGlue());
            box.setBorder(JBUI.Borders.emptyRight(10));
            Object[] argArray3 = com.jetbrains.codeWithMe.model.i.a(key9, handler);
            Method method3 = com.jetbrains.codeWithMe.model.i.d(-6545757959725647653L, key);
            String name;
            try {
                name = (String) method3.invoke(this, argArray3);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel nameLabel = new JLabel(name);
            nameLabel.setFont(nameLabel.getFont().deriveFont(13.0F).deriveFont(1));
            nameLabel.setForeground(listForeground);
            box.add(nameLabel);
            box.add(Box.createVerticalStrut(JBUI.scale(3)));
            Object[] argArray4 = com.jetbrains.codeWithMe.model.i.a(handler, key10);
            Method method4 = com.jetbrains.codeWithMe.model.i.d(-6543975123960070101L, key);
            String subtitle;
            try {
                subtitle = (String) method4.invoke(this, argArray4);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel subtitleLabel = new JLabel(subtitle);
            Color color;
            colorResolved: {
                defaultColor: {
                    com.intellij.A.V.V sessionRef;
                    int branch;
                    IllegalStateException e;
                    colorByteReady: {
                        try {
                            sessionRef = sessionValue;
                            branch = flag;
                            if (keyByte < 0) {
                                break colorByteReady;
                            }
                            if (branch == 0) {
                                if (sessionRef == null) {
                                    break defaultColor;
                                }
                                sessionRef = sessionValue;
                            }
                        } catch (IllegalStateException error) {
                            throw a(error);
                        }
                        try {
                            branch = (byte) state2;
                        } catch (IllegalStateException error) {
                            e = error;
                            throw a(e);
                        }
                    }
                    int booleanValue;
                    try {
                        Object[] argArray5 = com.jetbrains.codeWithMe.model.i.a((byte) branch, key7);
                        Method method5 = com.jetbrains.codeWithMe.model.i.d(-6429476012569587812L, key);
                        com.intellij.A.V.V sessionTarget = sessionRef;
                        try {
                            booleanValue = ((Boolean) method5.invoke(sessionTarget, argArray5)).booleanValue() ? 1 : 0;
                        } catch (InvocationTargetException error) {
                            throw error.getTargetException();
                        }
                        if (flag == 0) {
                            if (booleanValue == 0) {
                                break defaultColor;
                            }
                            booleanValue = isSelected ? 1 : 0;
                        }
                    } catch (IllegalStateException error) {
                        e = error;
                        throw a(e);
                    }
                    try {
                        if (booleanValue != 0) {
                            Object[] argArray5 = com.jetbrains.codeWithMe.model.i.d();
                            Method method5 = com.jetbrains.codeWithMe.model.i.d(-6543884170076897498L, key);
                            try {
                                color = (JBColor) method5.invoke(null, argArray5);
                                break colorResolved;
                            } catch (InvocationTargetException error) {
                                throw error.getTargetException();
                            }
                        }
                    } catch (IllegalStateException error) {
                        throw a(error);
                    }
                    Object[] argArray5 = com.jetbrains.codeWithMe.model.i.a(key11);
                    Method method5 = com.jetbrains.codeWithMe.model.i.d(-6543808270208064032L, key);
                    try {
                        color = (JBColor) method5.invoke(null, argArray5);
                        break colorResolved;
                    } catch (InvocationTargetException error) {
                        throw error.getTargetException();
                    }
                }
                color = listForeground;
            }
            Color foreground = color;
            infoAdded: {
                keepFont: {
                    try {
                        subtitleLabel.setForeground(foreground);
                        int branch = flag;
                        if (keyByte >= 0) {
                            if (branch != 0) {
                                break infoAdded;
                            }
                            branch = SystemInfo.isWindows ? 1 : 0;
                        }
                        if (branch != 0) {
                            break keepFont;
                        }
                    } catch (IllegalStateException e) {
                        throw a(e);
                    }
                    Font font = subtitleLabel.getFont();
                    subtitleLabel.setFont(font.deriveFont(font.getSize() - 1.0F));
                }
                box.add(subtitleLabel);
                box.add(Box.createVerticalGlue());
                panel.add(box, a(869780520 - 27151, 869780520 - 22069, (int) key));
            }
            SelectablePanel selectable = SelectablePanel.wrap(panel);
            IllegalStateException e;
            IllegalStateException error;
            rendered: {
                int branch;
                int inset;
                insetReady: {
                    opacityChecked: {
                        transparentSet: {
                            IllegalStateException caught;
                            try {
                                branch = com.jetbrains.codeWithMe.model.i.c(-6545950064553986175L, key).getBoolean(this) ? 1
                                        : 0;
                                inset = flag;
                                if (seed <= 0L) {
                                    break insetReady;
                                }
                                if (inset != 0) {
                                    break opacityChecked;
                                }
                                if (branch != 0) {
                                    break transparentSet;
                                }
                            } catch (IllegalStateException rethrown) {
                                try {
                                    throw a(rethrown);
                                } catch (IllegalStateException nested) {
                                    caught = nested;
                                    throw a(caught);
                                }
                            }
                            try {
                                selectable.setOpaque(false);
                                break transparentSet;
                            } catch (IllegalStateException rethrown) {
                                caught = rethrown;
                            }
                            throw a(caught);
                        }
                        branch = isSelected ? 1 : 0;
                    }
                    try {
                        inset = flag;
                    } catch (IllegalStateException caught) {
                        e = caught;
                        break rendered;
                    }
                }
                insetsChosen: {
                    selectionConfigured: {
                        plainBackground: {
                            try {
                                if (seed <= 0L) {
                                    break insetsChosen;
                                }
                                if (inset != 0) {
                                    break selectionConfigured;
                                }
                                if (branch == 0) {
                                    break plainBackground;
                                }
                            } catch (IllegalStateException caught) {
                                e = caught;
                                break rendered;
                            }
                            try {
                                selectable.setSelectionColor(UIUtil.getListBackground(isSelected, true));
                            } catch (IllegalStateException caught) {
                                error = caught;
                                throw a(error);
                            }
                        }
                        selectable.setBackground(UIUtil.getListBackground());
                        selectable.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
                        branch = 0;
                    }
                    inset = JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get();
                }
                JBInsets insets = JBUI.insets(branch, inset);
                selectable.setSelectionInsets(insets);
                selectable.setBorder(JBUI.Borders.empty(insets));
                Component component = selectable;
                Component result;
                accessibleSet: {
                    int booleanValue;
                    opacityPending: {
                        componentReady: {
                            IllegalStateException caught;
                            IllegalStateException rethrown;
                            failedSecond: {
                                IllegalStateException nested;
                                failedFirst: {
                                    int branchFlag;
                                    headerCheck: {
                                        recheck: {
                                            currentHeader: {
                                                IllegalStateException inner;
                                                IllegalStateException deeper;
                                                failedInner: {
                                                    IllegalStateException escaped;
                                                    failedOuter: {
                                                        try {
                                                            Object[] argArray5 = com.jetbrains.codeWithMe.model.i.a(handler,
                                                                    (byte) state3, key13);
                                                            Method method5 = com.jetbrains.codeWithMe.model.i.d(-6545447810943801173L,
                                                                    key);
                                                            try {
                                                                booleanValue = ((Boolean) method5.invoke(this, argArray5))
                                                                        .booleanValue() ? 1 : 0;
                                                            } catch (InvocationTargetException raised) {
                                                                throw raised.getTargetException();
                                                            }
                                                            if (flag != 0) {
                                                                break recheck;
                                                            }
                                                            if (booleanValue == 0) {
                                                                break currentHeader;
                                                            }
                                                        } catch (IllegalStateException raised) {
                                                            try {
                                                                throw a(raised);
                                                            } catch (IllegalStateException deepest) {
                                                                escaped = deepest;
                                                                break failedOuter;
                                                            }
                                                        }
                                                        otherHeader: {
                                                            IllegalStateException raised;
                                                            branchReady: {
                                                                previousChecked: {
                                                                    try {
                                                                        try {
                                                                            booleanValue = index;
                                                                            branchFlag = flag;
                                                                            if (seed < 0L) {
                                                                                break branchReady;
                                                                            }
                                                                            if (branchFlag != 0) {
                                                                                break previousChecked;
                                                                            }
                                                                        } catch (IllegalStateException deepest) {
                                                                            escaped = deepest;
                                                                            break failedOuter;
                                                                        }
                                                                        if (booleanValue == 0) {
                                                                            break otherHeader;
                                                                        }
                                                                    } catch (IllegalStateException deepest) {
                                                                        inner = deepest;
                                                                        break failedInner;
                                                                    }
                                                                    try {
                                                                        Object[] argArray5 = com.jetbrains.codeWithMe.model.i.a((com.intellij.ide.g.w) list.getModel()
                                                                                .getElementAt(index - 1), (byte) state3, key13);
                                                                        Method method5 = com.jetbrains.codeWithMe.model.i.d(-6545447810943801173L,
                                                                                key);
                                                                        try {
                                                                            booleanValue = ((Boolean) method5.invoke(this,
                                                                                    argArray5)).booleanValue() ? 1 : 0;
                                                                        } catch (InvocationTargetException deepest) {
                                                                            throw deepest.getTargetException();
                                                                        }
                                                                    } catch (IllegalStateException deepest) {
                                                                        deeper = deepest;
                                                                        throw a(deeper);
                                                                    }
                                                                }
                                                                try {
                                                                    branchFlag = flag;
                                                                } catch (IllegalStateException deepest) {
                                                                    raised = deepest;
                                                                    throw a(raised);
                                                                }
                                                            }
                                                            try {
                                                                if (seed >= 0L) {
                                                                    if (branchFlag == 0) {
                                                                        if (booleanValue == 0) {
                                                                            break otherHeader;
                                                                        }
                                                                        break currentHeader;
                                                                    }
                                                                    break recheck;
                                                                }
                                                                break headerCheck;
                                                            } catch (IllegalStateException deepest) {
                                                                raised = deepest;
                                                            }
                                                            throw a(raised);
                                                        }
                                                        Object[] argArray5 = com.jetbrains.codeWithMe.model.i.a(a(869780520
                                                                - 27150, 869780520 - 30780, (int) key), key14,
                                                                new Object[0]);
                                                        Method method5 = com.jetbrains.codeWithMe.model.i.d(-6475967971250862050L,
                                                                key);
                                                        Object caption;
                                                        try {
                                                            caption = method5.invoke(null, argArray5);
                                                        } catch (InvocationTargetException raised) {
                                                            throw raised.getTargetException();
                                                        }
                                                        Object[] argArray6 = com.jetbrains.codeWithMe.model.i.a(list, selectable,
                                                                caption, (byte) state4, false, key16);
                                                        Method method6 = com.jetbrains.codeWithMe.model.i.d(-6543759030391105242L,
                                                                key);
                                                        try {
                                                            component = (JPanel) method6.invoke(this, argArray6);
                                                            break componentReady;
                                                        } catch (InvocationTargetException raised) {
                                                            throw raised.getTargetException();
                                                        }
                                                    }
                                                    try {
                                                        throw a(escaped);
                                                    } catch (IllegalStateException raised) {
                                                        inner = raised;
                                                    }
                                                }
                                                try {
                                                    throw a(inner);
                                                } catch (IllegalStateException escaped) {
                                                    deeper = escaped;
                                                }
                                                throw a(deeper);
                                            }
                                            Object[] argArray5 = com.jetbrains.codeWithMe.model.i.a(handler, (byte) state3, key13);
                                            Method method5 = com.jetbrains.codeWithMe.model.i.d(-6545447810943801173L,
                                                    key);
                                            try {
                                                booleanValue = ((Boolean) method5.invoke(this, argArray5)).booleanValue() ? 1
                                                        : 0;
                                            } catch (InvocationTargetException inner) {
                                                throw inner.getTargetException();
                                            }
                                        }
                                        try {
                                            branchFlag = flag;
                                        } catch (IllegalStateException inner) {
                                            nested = inner;
                                            break failedFirst;
                                        }
                                    }
                                    try {
                                        if (branchFlag != 0) {
                                            break opacityPending;
                                        }
                                        if (booleanValue != 0) {
                                            break componentReady;
                                        }
                                    } catch (IllegalStateException inner) {
                                        nested = inner;
                                        break failedFirst;
                                    }
                                    try {
                                        try {
                                            booleanValue = index;
                                            if (keyByte < 0 || flag != 0) {
                                                break opacityPending;
                                            }
                                        } catch (IllegalStateException inner) {
                                            caught = inner;
                                            break failedSecond;
                                        }
                                        if (booleanValue != 0) {
                                            break componentReady;
                                        }
                                    } catch (IllegalStateException inner) {
                                        rethrown = inner;
                                        throw a(rethrown);
                                    }
                                    Object[] argArray5 = com.jetbrains.codeWithMe.model.i.a(a(869780520 - 27149,
                                            -869780520 - -26788, (int) key), key14, new Object[0]);
                                    Method method5 = com.jetbrains.codeWithMe.model.i.d(-6475967971250862050L, key);
                                    Object caption;
                                    try {
                                        caption = method5.invoke(null, argArray5);
                                    } catch (InvocationTargetException inner) {
                                        throw inner.getTargetException();
                                    }
                                    Object[] argArray6 = com.jetbrains.codeWithMe.model.i.a(list, selectable, caption, (byte) state4, true,
                                            key16);
                                    Method method6 = com.jetbrains.codeWithMe.model.i.d(-6543759030391105242L, key);
                                    try {
                                        component = (JPanel) method6.invoke(this, argArray6);
                                        break componentReady;
                                    } catch (InvocationTargetException inner) {
                                        throw inner.getTargetException();
                                    }
                                }
                                try {
                                    throw a(nested);
                                } catch (IllegalStateException inner) {
                                    caught = inner;
                                }
                            }
                            try {
                                throw a(caught);
                            } catch (IllegalStateException nested) {
                                rethrown = nested;
                            }
                            throw a(rethrown);
                        }
                        try {
                            result = component;
                            if (seed <= 0L || flag != 0) {
                                break accessibleSet;
                            }
                            ((JPanel) result).getAccessibleContext()
                                    .setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(nameLabel.getText(),
                                    a(869780520 - 27148, 869780520 - 28027, (int) key), subtitleLabel.getText()));
                            booleanValue = com.jetbrains.codeWithMe.model.i.c(-6545950064553986175L, key)
                                    .getBoolean(this) ? 1 : 0;
                        } catch (IllegalStateException caught) {
                            throw a(caught);
                        }
                    }
                    try {
                        if (booleanValue == 0) {
                            ((JPanel) component).setOpaque(false);
                        }
                    } catch (IllegalStateException caught) {
                        throw a(caught);
                    }
                    result = component;
                }
                try {
                    if (seed >= 0L && com.intellij.ide.g.q.A() != null) {
                        flag++;
                        Ah.A(flag);
                    }
                    return result;
                } catch (IllegalStateException caught) {
                    throw a(caught);
                }
            }
            try {
                throw a(e);
            } catch (IllegalStateException caught) {
                error = caught;
            }
            throw a(error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nls
    private String g(long seed, com.intellij.ide.g.w handler) {
        try {
            long key = seed ^ 0x33da845dade3L;
            try {
                if (handler == (com.intellij.ide.g.w) com.jetbrains.codeWithMe.model.i.c(582488747763731490L, seed).get(null)) {
                    Object[] argArray = com.jetbrains.codeWithMe.model.i.a(a(1731303630 - (char) -13893,
                            -1731172560 + -(char) -3223, (int) seed), key, new Object[0]);
                    Method method = com.jetbrains.codeWithMe.model.i.d(805851990649120016L, seed);
                    try {
                        return (String) method.invoke(null, argArray);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            Object owner = com.jetbrains.codeWithMe.model.i.c(587220907697067966L, seed).get(this);
            Object[] argArray = com.jetbrains.codeWithMe.model.i.a(handler);
            Method method = com.jetbrains.codeWithMe.model.i.d(803787036560997811L, seed);
            try {
                return (String) method.invoke(owner, argArray);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private JPanel A(JList list, SelectablePanel content, @Nls String titleText, byte keyByte, boolean hideLine, long seed) {
        try {
            long key = (long) keyByte << 56 | seed << 8 >>> 8;
            Box group = new JBBox(0);
            group.setOpaque(com.jetbrains.codeWithMe.model.i.c(1041034251697511643L, key).getBoolean(this));
            group.setBackground(list.getBackground());
            GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
            separator.setCaption(titleText);
            separator.setHideLine(hideLine);
            separator.setCaptionCentered(false);
            group.add(separator);
            JPanel groupPanel = new k(this, new BorderLayout());
            try {
                groupPanel.add(content, a(-193590390 - -(char) -16966, 193590390 - (char) -29791, (int) key));
                groupPanel.add(group, a(-193590390 - -(char) -16965, 193590390 - 30530, (int) key));
                if (groupPanel == null) {
                    Object[] argArray = com.jetbrains.codeWithMe.model.i.a(0);
                    Method method = com.jetbrains.codeWithMe.model.i.d(1041710413089143239L, key);
                    try {
                        method.invoke(null, argArray);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return groupPanel;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private boolean A(com.intellij.ide.g.w handler, byte keyByte, long seed) {
        try {
            long key = (long) keyByte << 56 | seed << 8 >>> 8;
            long key2 = key ^ 0x34bdd3cf8fbeL;
            int state = Ah.A();
            try {
                Object owner = com.jetbrains.codeWithMe.model.i.c(1578884166691342961L, key).get(this);
                Object[] argArray = com.jetbrains.codeWithMe.model.i.a(key2);
                Method method = com.jetbrains.codeWithMe.model.i.d(1654209321491676837L, key);
                com.intellij.ide.g.w currentHandle;
                try {
                    currentHandle = (com.intellij.ide.g.w) method.invoke(owner, argArray);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                boolean equals = handler.equals(currentHandle);
                if (state == 0) {
                    equals = !equals;
                }
                return equals;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NlsContexts.Label
    private String A(com.intellij.ide.g.w handler, long seed) {
        try {
            long key = seed ^ 0x58f3befed554L;
            long key2 = seed ^ 0x3b2daef39cc7L;
            long key3 = seed ^ 0x79bd92a725e6L;
            int state = (int) (key3 >>> 56);
            long key4 = key3 << 8 >>> 8;
            long key5 = seed ^ 0x52a4593b284eL;
            int state2 = (int) (key5 >>> 56);
            long key6 = key5 << 8 >>> 8;
            long key7 = seed ^ 0x9fbf3b19862L;
            long key8 = seed ^ 0x6f20c75f6f0eL;
            int state3 = (int) (key8 >>> 56);
            long key9 = key8 << 8 >>> 8;
            long key10 = seed ^ 0x4f87cfd9b836L;
            int state4 = (int) (key10 >>> 56);
            long key11 = key10 << 8 >>> 8;
            int state5 = Ah.g();
            com.intellij.ide.g.w handlerRef;
            compared: {
                notSpecial: {
                    IllegalStateException e;
                    try {
                        handlerRef = handler;
                        if (state5 == 0) {
                            break compared;
                        }
                        if (handlerRef != (com.intellij.ide.g.w) com.jetbrains.codeWithMe.model.i.c(4437259834843380131L, seed)
                                .get(null)) {
                            break notSpecial;
                        }
                    } catch (IllegalStateException error) {
                        try {
                            throw a(error);
                        } catch (IllegalStateException caught) {
                            e = caught;
                            throw a(e);
                        }
                    }
                    try {
                        return " ";
                    } catch (IllegalStateException error) {
                        e = error;
                    }
                    throw a(e);
                }
                handlerRef = handler;
            }
            try {
                Object[] argArray = com.jetbrains.codeWithMe.model.i.a(key, handlerRef);
                Method method = com.jetbrains.codeWithMe.model.i.d(4455225099188815202L, seed);
                boolean booleanValue;
                try {
                    booleanValue = (Boolean) method.invoke(null, argArray);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (booleanValue) {
                    return " ";
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            Object owner = com.jetbrains.codeWithMe.model.i.c(4442520023698465343L, seed).get(this);
            Object[] argArray = com.jetbrains.codeWithMe.model.i.a(handler, key2);
            Method method = com.jetbrains.codeWithMe.model.i.d(4487274747595149137L, seed);
            com.intellij.ide.g.P connector;
            try {
                connector = (com.intellij.ide.g.P) method.invoke(owner, argArray);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.A.V.V session;
            sessionResolved: {
                com.intellij.ide.g.P connectorRef;
                int branch;
                byteReady: {
                    connectorReady: {
                        connectorPresent: {
                            IllegalStateException e;
                            try {
                                connectorRef = connector;
                                branch = state5;
                                if (seed <= 0L) {
                                    break byteReady;
                                }
                                if (branch == 0) {
                                    break connectorReady;
                                }
                                if (connectorRef != null) {
                                    break connectorPresent;
                                }
                            } catch (IllegalStateException error) {
                                try {
                                    throw a(error);
                                } catch (IllegalStateException caught) {
                                    e = caught;
                                    throw a(e);
                                }
                            }
                            try {
                                session = null;
                                break sessionResolved;
                            } catch (IllegalStateException error) {
                                e = error;
                            }
                            throw a(e);
                        }
                        connectorRef = connector;
                    }
                    branch = (byte) state;
                }
                Object[] argArray2 = com.jetbrains.codeWithMe.model.i.a((byte) branch, key4);
                Method method2 = com.jetbrains.codeWithMe.model.i.d(4487762666328560963L, seed);
                com.intellij.ide.g.P connectorTarget = connectorRef;
                try {
                    session = (com.intellij.A.V.V) method2.invoke(connectorTarget, argArray2);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            com.intellij.A.V.V sessionValue = session;
            IllegalStateException e;
            IllegalStateException error;
            failed: {
                com.intellij.A.V.V sessionRef;
                int branch;
                dateByteReady: {
                    sessionCheck: {
                        sessionPresent: {
                            IllegalStateException caught;
                            IllegalStateException rethrown;
                            failedLookup: {
                                try {
                                    sessionRef = sessionValue;
                                    branch = state5;
                                    if (seed <= 0L) {
                                        break dateByteReady;
                                    }
                                    if (branch == 0) {
                                        break sessionCheck;
                                    }
                                    if (sessionRef != null) {
                                        break sessionPresent;
                                    }
                                } catch (IllegalStateException nested) {
                                    try {
                                        throw a(nested);
                                    } catch (IllegalStateException inner) {
                                        caught = inner;
                                        break failedLookup;
                                    }
                                }
                                notCurrent: {
                                    try {
                                        try {
                                            Object[] argArray2 = com.jetbrains.codeWithMe.model.i.a(handler, (byte) state2, key6);
                                            Method method2 = com.jetbrains.codeWithMe.model.i.d(4442401536284143652L, seed);
                                            boolean booleanValue;
                                            try {
                                                booleanValue = (Boolean) method2.invoke(this, argArray2);
                                            } catch (InvocationTargetException nested) {
                                                throw nested.getTargetException();
                                            }
                                            if (!booleanValue) {
                                                break notCurrent;
                                            }
                                        } catch (IllegalStateException nested) {
                                            caught = nested;
                                            break failedLookup;
                                        }
                                        Object[] argArray2 = com.jetbrains.codeWithMe.model.i.a(a(282980130 - (char) -2941,
                                                -282849060 + -(char) -24556, (int) seed), key7, new Object[0]);
                                        Method method2 = com.jetbrains.codeWithMe.model.i.d(4517053513032962193L, seed);
                                        try {
                                            return (String) method2.invoke(null, argArray2);
                                        } catch (InvocationTargetException nested) {
                                            throw nested.getTargetException();
                                        }
                                    } catch (IllegalStateException nested) {
                                        rethrown = nested;
                                        throw a(rethrown);
                                    }
                                }
                                Object[] argArray2 = com.jetbrains.codeWithMe.model.i.a(a(282980130 - (char) -2940,
                                        -282849060 + -(char) -6286, (int) seed), key7, new Object[0]);
                                Method method2 = com.jetbrains.codeWithMe.model.i.d(4517053513032962193L, seed);
                                try {
                                    return (String) method2.invoke(null, argArray2);
                                } catch (InvocationTargetException nested) {
                                    throw nested.getTargetException();
                                }
                            }
                            try {
                                throw a(caught);
                            } catch (IllegalStateException nested) {
                                rethrown = nested;
                            }
                            throw a(rethrown);
                        }
                        sessionRef = sessionValue;
                    }
                    try {
                        branch = state5;
                    } catch (IllegalStateException caught) {
                        e = caught;
                        break failed;
                    }
                }
                dateFallback: {
                    sessionDate: {
                        notExpired: {
                            try {
                                if (seed <= 0L) {
                                    break dateFallback;
                                }
                                if (branch == 0) {
                                    break sessionDate;
                                }
                                Object[] argArray2 = com.jetbrains.codeWithMe.model.i.a((byte) state3, key9);
                                Method method2 = com.jetbrains.codeWithMe.model.i.d(4488568124482688787L, seed);
                                com.intellij.A.V.V sessionTarget = sessionRef;
                                boolean booleanValue;
                                try {
                                    booleanValue = (Boolean) method2.invoke(sessionTarget, argArray2);
                                } catch (InvocationTargetException caught) {
                                    throw caught.getTargetException();
                                }
                                if (!booleanValue) {
                                    break notExpired;
                                }
                            } catch (IllegalStateException caught) {
                                e = caught;
                                break failed;
                            }
                            try {
                                Object[] argArray2 = com.jetbrains.codeWithMe.model.i.a(a(282980130 - (char) -2939,
                                        282849060 + (char) -4385, (int) seed), key7, new Object[0]);
                                Method method2 = com.jetbrains.codeWithMe.model.i.d(4517053513032962193L, seed);
                                try {
                                    return (String) method2.invoke(null, argArray2);
                                } catch (InvocationTargetException caught) {
                                    throw caught.getTargetException();
                                }
                            } catch (IllegalStateException caught) {
                                error = caught;
                                throw a(error);
                            }
                        }
                        sessionRef = sessionValue;
                    }
                    branch = (byte) state4;
                }
                Object[] argArray2 = com.jetbrains.codeWithMe.model.i.a((byte) branch, key11);
                Method method2 = com.jetbrains.codeWithMe.model.i.d(4514424550936925775L, seed);
                com.intellij.A.V.V sessionTarget = sessionRef;
                Date date;
                try {
                    date = (Date) method2.invoke(sessionTarget, argArray2);
                } catch (InvocationTargetException caught) {
                    throw caught.getTargetException();
                }
                InvocationTargetException caught;
                IllegalStateException rethrown;
                invokeFailed: {
                    Object value;
                    formatted: {
                        noDate: {
                            int selector;
                            try {
                                value = date;
                                if (seed <= 0L) {
                                    break formatted;
                                }
                                if (value == null) {
                                    break noDate;
                                }
                                selector = sessionValue instanceof com.intellij.ide.account.Af ? 1 : 0;
                                if (seed >= 0L) {
                                    if (selector != 0) {
                                        break noDate;
                                    }
                                    selector = 282980130 - (char) -2937;
                                }
                            } catch (IllegalStateException nested) {
                                try {
                                    throw a(nested);
                                } catch (IllegalStateException inner) {
                                    rethrown = inner;
                                    throw a(rethrown);
                                }
                            }
                            Object[] argArray3 = com.jetbrains.codeWithMe.model.i.a(a(selector, -282849060 + -(char) -1804, (int) seed),
                                    key7, new Object[]{NlsMessages.formatDateLong(date)});
                            Method method3 = com.jetbrains.codeWithMe.model.i.d(4517053513032962193L, seed);
                            try {
                                return (String) method3.invoke(null, argArray3);
                            } catch (InvocationTargetException nested) {
                                throw nested.getTargetException();
                            }
                        }
                        try {
                            Object[] argArray3 = com.jetbrains.codeWithMe.model.i.a(a(282980130 - (char) -2938,
                                    282849060 + (char) -22869, (int) seed), key7, new Object[0]);
                            Method method3 = com.jetbrains.codeWithMe.model.i.d(4517053513032962193L, seed);
                            try {
                                value = method3.invoke(null, argArray3);
                            } catch (InvocationTargetException nested) {
                                caught = nested;
                                break invokeFailed;
                            }
                        } catch (IllegalStateException nested) {
                            rethrown = nested;
                            throw a(rethrown);
                        }
                    }
                    try {
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            return (String) value;
                        } catch (InvocationTargetException nested) {
                            caught = nested;
                        }
                    } catch (IllegalStateException nested) {
                        rethrown = nested;
                        throw a(rethrown);
                    }
                }
                try {
                    throw caught.getTargetException();
                } catch (IllegalStateException nested) {
                    rethrown = nested;
                }
                throw a(rethrown);
            }
            try {
                throw a(e);
            } catch (IllegalStateException caught) {
                error = caught;
            }
            throw a(error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private Icon A(com.intellij.ide.g.w handler, long seed, boolean isDisabled) {
        try {
            long key = seed ^ 0x530ddbc1deb5L;
            int state = (int) (key >>> 56);
            long key2 = key << 8 >>> 8;
            long key3 = seed ^ 0x668640340ce6L;
            int state2 = Ah.A();
            Icon icon;
            resolved: {
                Object candidate;
                cached: {
                    applicationIcon: {
                        IllegalStateException e;
                        try {
                            candidate = this;
                            if (state2 != 0) {
                                break cached;
                            }
                            Object[] argArray = com.jetbrains.codeWithMe.model.i.a(handler, (byte) state, key2);
                            Method method = com.jetbrains.codeWithMe.model.i.d(-3792711481575389473L, seed);
                            Object target = candidate;
                            boolean booleanValue;
                            try {
                                booleanValue = (Boolean) method.invoke(target, argArray);
                            } catch (InvocationTargetException error) {
                                throw error.getTargetException();
                            }
                            if (!booleanValue) {
                                break applicationIcon;
                            }
                        } catch (IllegalStateException error) {
                            try {
                                throw a(error);
                            } catch (IllegalStateException caught) {
                                e = caught;
                                throw a(e);
                            }
                        }
                        try {
                            Object cache = com.jetbrains.codeWithMe.model.i.c(-3792635878019330616L, seed).get(this);
                            Object[] argArray = com.jetbrains.codeWithMe.model.i.a(key3);
                            Method method = com.jetbrains.codeWithMe.model.i.d(-3983344545198552361L, seed);
                            Object productCode;
                            try {
                                productCode = method.invoke(handler, argArray);
                            } catch (InvocationTargetException error) {
                                throw error.getTargetException();
                            }
                            Object[] argArray2 = com.jetbrains.codeWithMe.model.i.a(productCode);
                            Method method2 = com.jetbrains.codeWithMe.model.i.d(-3997652618938488907L, seed);
                            try {
                                candidate = method2.invoke(cache, argArray2);
                                break cached;
                            } catch (InvocationTargetException error) {
                                throw error.getTargetException();
                            }
                        } catch (IllegalStateException error) {
                            e = error;
                        }
                        throw a(e);
                    }
                    icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
                    break resolved;
                }
                icon = (Icon) candidate;
            }
            Object result = icon;
            if (seed > 0L && handler
                    == (com.intellij.ide.g.w) com.jetbrains.codeWithMe.model.i.c(-3787718709468442792L, seed).get(null)) {
                result = AllIcons.Plugins.PluginLogo;
            }
            fallbackApplied: {
                Object resultRef;
                fallbackSkipped: {
                    try {
                        resultRef = result;
                        if (state2 != 0) {
                            break fallbackSkipped;
                        }
                        if (resultRef != null) {
                            break fallbackApplied;
                        }
                    } catch (IllegalStateException e) {
                        throw a(e);
                    }
                    resultRef = AllIcons.Plugins.PluginLogo;
                }
                result = resultRef;
            }
            if (isDisabled) {
                LayeredIcon layered = new LayeredIcon(2);
                layered.setIcon((Icon) result, 0, 0);
                layered.setIcon(AllIcons.Plugins.Disabled, 1, 6);
                result = layered;
            }
            return (Icon) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JBColor g(long seed) {
        try {
            try {
                JBColor color = JBColor.namedColor(a(1493149440 + 31526, 1493149440 + 28738, (int) seed),
                        new JBColor(new Color(13050413), DarculaColors.RED));
                if (seed >= 0L && color == null) {
                    Object[] argArray = com.jetbrains.codeWithMe.model.i.a(1);
                    Method method = com.jetbrains.codeWithMe.model.i.d(-1937127654608727378L, seed);
                    try {
                        method.invoke(null, argArray);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return color;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static JBColor A() {
        return JBColor.PINK;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
        try {
            long seed = 136028801271772L;
            long key = seed ^ 0x690a6049a09fL;
            Object[] argArray = com.jetbrains.codeWithMe.model.i.a(list, (com.intellij.ide.g.w) value, index, isSelected,
                    (byte) (int) (key >>> 56), key << 8 >>> 8, hasFocus);
            Method method = com.jetbrains.codeWithMe.model.i.d(398186867494991605L, seed);
            try {
                return (Component) method.invoke(this, argArray);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void A(int code) {
        long seed = 121465459313713L;
        int state = Ah.A();
        String formatTemplate;
        Object[] messageArgs;
        ready: {
            IllegalStateException e;
            secondArg: {
                IllegalStateException error;
                failed: {
                    try {
                        formatTemplate = a(510779790 - 6186, -510779790 - -2262, (int) seed);
                        messageArgs = new Object[2];
                        messageArgs[0] = a(510779790 - 6185, 510779790 - 2795, (int) seed);
                        if (state != 0) {
                            break ready;
                        }
                        switch (code) {
                            case 1:
                                break secondArg;
                            default:
                                break;
                        }
                    } catch (IllegalStateException caught) {
                        try {
                            throw a(caught);
                        } catch (IllegalStateException rethrown) {
                            error = rethrown;
                            break failed;
                        }
                    }
                    try {
                        try {
                            messageArgs[1] = a(510779790 - 6164, -510779790 - -14208, (int) seed);
                            if (state != 0) {
                                break secondArg;
                            }
                            break ready;
                        } catch (IllegalStateException caught) {
                            error = caught;
                        }
                    } catch (IllegalStateException caught) {
                        e = caught;
                        throw a(e);
                    }
                }
                try {
                    throw a(error);
                } catch (IllegalStateException caught) {
                    e = caught;
                    throw a(e);
                }
            }
            try {
                messageArgs[1] = a(510779790 - 6163, -510779790 - 4109, (int) seed);
                break ready;
            } catch (IllegalStateException error) {
                e = error;
            }
            throw a(e);
        }
        String message = String.format(formatTemplate, messageArgs);
        throw new IllegalStateException(message);
    }

    private static IllegalStateException a(IllegalStateException e) {
        return e;
    }

    // decrypts a string table entry and caches it
    private static String a(int id, int mix, int seed) {
        int idx = (id ^ seed ^ 0xffffc55b) & 0xffff;
        if (b[idx] == null) {
            char[] data = a[idx].toCharArray();
            int base;
            switch (data[0] & 0xff) {
                case 0:
                    base = 126;
                    break;
                case 1:
                    base = 244;
                    break;
                case 2:
                    base = 128;
                    break;
                case 3:
                    base = 121;
                    break;
                case 4:
                    base = 134;
                    break;
                case 5:
                    base = 137;
                    break;
                case 6:
                    base = 72;
                    break;
                case 7:
                    base = 149;
                    break;
                case 8:
                    base = 213;
                    break;
                case 9:
                    base = 139;
                    break;
                case 10:
                    base = 245;
                    break;
                case 11:
                    base = 123;
                    break;
                case 12:
                    base = 116;
                    break;
                case 13:
                    base = 37;
                    break;
                case 14:
                    base = 104;
                    break;
                case 15:
                    base = 79;
                    break;
                case 16:
                    base = 75;
                    break;
                case 17:
                    base = 178;
                    break;
                case 18:
                    base = 118;
                    break;
                case 19:
                    base = 45;
                    break;
                case 20:
                    base = 186;
                    break;
                case 21:
                    base = 67;
                    break;
                case 22:
                    base = 89;
                    break;
                case 23:
                    base = 61;
                    break;
                case 24:
                    base = 39;
                    break;
                case 25:
                    base = 43;
                    break;
                case 26:
                    base = 93;
                    break;
                case 27:
                    base = 233;
                    break;
                case 28:
                    base = 180;
                    break;
                case 29:
                    base = 218;
                    break;
                case 30:
                    base = 145;
                    break;
                case 31:
                    base = 98;
                    break;
                case 32:
                    base = 88;
                    break;
                case 33:
                    base = 158;
                    break;
                case 34:
                    base = 217;
                    break;
                case 35:
                    base = 214;
                    break;
                case 36:
                    base = 179;
                    break;
                case 37:
                    base = 100;
                    break;
                case 38:
                    base = 40;
                    break;
                case 39:
                    base = 21;
                    break;
                case 40:
                    base = 148;
                    break;
                case 41:
                    base = 4;
                    break;
                case 42:
                    base = 154;
                    break;
                case 43:
                    base = 53;
                    break;
                case 44:
                    base = 129;
                    break;
                case 45:
                    base = 94;
                    break;
                case 46:
                    base = 136;
                    break;
                case 47:
                    base = 232;
                    break;
                case 48:
                    base = 105;
                    break;
                case 49:
                    base = 69;
                    break;
                case 50:
                    base = 50;
                    break;
                case 51:
                    base = 59;
                    break;
                case 52:
                    base = 109;
                    break;
                case 53:
                    base = 81;
                    break;
                case 54:
                    base = 113;
                    break;
                case 55:
                    base = 168;
                    break;
                case 56:
                    base = 86;
                    break;
                case 57:
                    base = 255;
                    break;
                case 58:
                    base = 24;
                    break;
                case 59:
                    base = 242;
                    break;
                case 60:
                    base = 82;
                    break;
                case 61:
                    base = 181;
                    break;
                case 62:
                    base = 172;
                    break;
                case 63:
                    base = 99;
                    break;
                case 64:
                    base = 102;
                    break;
                case 65:
                    base = 142;
                    break;
                case 66:
                    base = 141;
                    break;
                case 67:
                    base = 29;
                    break;
                case 68:
                    base = 206;
                    break;
                case 69:
                    base = 239;
                    break;
                case 70:
                    base = 74;
                    break;
                case 71:
                    base = 9;
                    break;
                case 72:
                    base = 210;
                    break;
                case 73:
                    base = 166;
                    break;
                case 74:
                    base = 221;
                    break;
                case 75:
                    base = 162;
                    break;
                case 76:
                    base = 14;
                    break;
                case 77:
                    base = 223;
                    break;
                case 78:
                    base = 188;
                    break;
                case 79:
                    base = 26;
                    break;
                case 80:
                    base = 55;
                    break;
                case 81:
                    base = 22;
                    break;
                case 82:
                    base = 175;
                    break;
                case 83:
                    base = 103;
                    break;
                case 84:
                    base = 107;
                    break;
                case 85:
                    base = 226;
                    break;
                case 86:
                    base = 153;
                    break;
                case 87:
                    base = 49;
                    break;
                case 88:
                    base = 254;
                    break;
                case 89:
                    base = 68;
                    break;
                case 90:
                    base = 70;
                    break;
                case 91:
                    base = 20;
                    break;
                case 92:
                    base = 236;
                    break;
                case 93:
                    base = 171;
                    break;
                case 94:
                    base = 204;
                    break;
                case 95:
                    base = 241;
                    break;
                case 96:
                    base = 177;
                    break;
                case 97:
                    base = 27;
                    break;
                case 98:
                    base = 3;
                    break;
                case 99:
                    base = 58;
                    break;
                case 100:
                    base = 198;
                    break;
                case 101:
                    base = 18;
                    break;
                case 102:
                    base = 191;
                    break;
                case 103:
                    base = 131;
                    break;
                case 104:
                    base = 200;
                    break;
                case 105:
                    base = 130;
                    break;
                case 106:
                    base = 119;
                    break;
                case 107:
                    base = 187;
                    break;
                case 108:
                    base = 32;
                    break;
                case 109:
                    base = 238;
                    break;
                case 110:
                    base = 215;
                    break;
                case 111:
                    base = 25;
                    break;
                case 112:
                    base = 199;
                    break;
                case 113:
                    base = 151;
                    break;
                case 114:
                    base = 87;
                    break;
                case 115:
                    base = 190;
                    break;
                case 116:
                    base = 34;
                    break;
                case 117:
                    base = 46;
                    break;
                case 118:
                    base = 51;
                    break;
                case 119:
                    base = 8;
                    break;
                case 120:
                    base = 240;
                    break;
                case 121:
                    base = 124;
                    break;
                case 122:
                    base = 96;
                    break;
                case 123:
                    base = 56;
                    break;
                case 124:
                    base = 65;
                    break;
                case 125:
                    base = 5;
                    break;
                case 126:
                    base = 251;
                    break;
                case 127:
                    base = 209;
                    break;
                case 128:
                    base = 170;
                    break;
                case 129:
                    base = 54;
                    break;
                case 130:
                    base = 2;
                    break;
                case 131:
                    base = 227;
                    break;
                case 132:
                    base = 115;
                    break;
                case 133:
                    base = 48;
                    break;
                case 134:
                    base = 161;
                    break;
                case 135:
                    base = 228;
                    break;
                case 136:
                    base = 114;
                    break;
                case 137:
                    base = 63;
                    break;
                case 138:
                    base = 47;
                    break;
                case 139:
                    base = 64;
                    break;
                case 140:
                    base = 160;
                    break;
                case 141:
                    base = 60;
                    break;
                case 142:
                    base = 229;
                    break;
                case 143:
                    base = 38;
                    break;
                case 144:
                    base = 157;
                    break;
                case 145:
                    base = 97;
                    break;
                case 146:
                    base = 250;
                    break;
                case 147:
                    base = 248;
                    break;
                case 148:
                    base = 83;
                    break;
                case 149:
                    base = 207;
                    break;
                case 150:
                    base = 169;
                    break;
                case 151:
                    base = 192;
                    break;
                case 152:
                    base = 84;
                    break;
                case 153:
                    base = 57;
                    break;
                case 154:
                    base = 183;
                    break;
                case 155:
                    base = 42;
                    break;
                case 156:
                    base = 80;
                    break;
                case 157:
                    base = 73;
                    break;
                case 158:
                    base = 135;
                    break;
                case 159:
                    base = 225;
                    break;
                case 160:
                    base = 91;
                    break;
                case 161:
                    base = 237;
                    break;
                case 162:
                    base = 230;
                    break;
                case 163:
                    base = 163;
                    break;
                case 164:
                    base = 30;
                    break;
                case 165:
                    base = 125;
                    break;
                case 166:
                    base = 31;
                    break;
                case 167:
                    base = 165;
                    break;
                case 168:
                    base = 216;
                    break;
                case 169:
                    base = 150;
                    break;
                case 170:
                    base = 201;
                    break;
                case 171:
                    base = 19;
                    break;
                case 172:
                    base = 185;
                    break;
                case 173:
                    base = 108;
                    break;
                case 174:
                    base = 76;
                    break;
                case 175:
                    base = 189;
                    break;
                case 176:
                    base = 249;
                    break;
                case 177:
                    base = 182;
                    break;
                case 178:
                    base = 52;
                    break;
                case 179:
                    base = 208;
                    break;
                case 180:
                    base = 132;
                    break;
                case 181:
                    base = 95;
                    break;
                case 182:
                    base = 222;
                    break;
                case 183:
                    base = 203;
                    break;
                case 184:
                    base = 194;
                    break;
                case 185:
                    base = 16;
                    break;
                case 186:
                    base = 112;
                    break;
                case 187:
                    base = 220;
                    break;
                case 188:
                    base = 146;
                    break;
                case 189:
                    base = 235;
                    break;
                case 190:
                    base = 92;
                    break;
                case 191:
                    base = 156;
                    break;
                case 192:
                    base = 6;
                    break;
                case 193:
                    base = 41;
                    break;
                case 194:
                    base = 90;
                    break;
                case 195:
                    base = 174;
                    break;
                case 196:
                    base = 28;
                    break;
                case 197:
                    base = 120;
                    break;
                case 198:
                    base = 71;
                    break;
                case 199:
                    base = 11;
                    break;
                case 200:
                    base = 36;
                    break;
                case 201:
                    base = 196;
                    break;
                case 202:
                    base = 111;
                    break;
                case 203:
                    base = 122;
                    break;
                case 204:
                    base = 231;
                    break;
                case 205:
                    base = 133;
                    break;
                case 206:
                    base = 35;
                    break;
                case 207:
                    base = 7;
                    break;
                case 208:
                    base = 193;
                    break;
                case 209:
                    base = 184;
                    break;
                case 210:
                    base = 117;
                    break;
                case 211:
                    base = 77;
                    break;
                case 212:
                    base = 140;
                    break;
                case 213:
                    base = 159;
                    break;
                case 214:
                    base = 202;
                    break;
                case 215:
                    base = 247;
                    break;
                case 216:
                    base = 138;
                    break;
                case 217:
                    base = 127;
                    break;
                case 218:
                    base = 155;
                    break;
                case 219:
                    base = 78;
                    break;
                case 220:
                    base = 33;
                    break;
                case 221:
                    base = 211;
                    break;
                case 222:
                    base = 219;
                    break;
                case 223:
                    base = 147;
                    break;
                case 224:
                    base = 1;
                    break;
                case 225:
                    base = 17;
                    break;
                case 226:
                    base = 253;
                    break;
                case 227:
                    base = 195;
                    break;
                case 228:
                    base = 224;
                    break;
                case 229:
                    base = 152;
                    break;
                case 230:
                    base = 110;
                    break;
                case 231:
                    base = 167;
                    break;
                case 232:
                    base = 44;
                    break;
                case 233:
                    base = 15;
                    break;
                case 234:
                    base = 176;
                    break;
                case 235:
                    base = 12;
                    break;
                case 236:
                    base = 85;
                    break;
                case 237:
                    base = 143;
                    break;
                case 238:
                    base = 246;
                    break;
                case 239:
                    base = 212;
                    break;
                case 240:
                    base = 62;
                    break;
                case 241:
                    base = 13;
                    break;
                case 242:
                    base = 234;
                    break;
                case 243:
                    base = 173;
                    break;
                case 244:
                    base = 205;
                    break;
                case 245:
                    base = 0;
                    break;
                case 246:
                    base = 106;
                    break;
                case 247:
                    base = 197;
                    break;
                case 248:
                    base = 23;
                    break;
                case 249:
                    base = 144;
                    break;
                case 250:
                    base = 164;
                    break;
                case 251:
                    base = 252;
                    break;
                case 252:
                    base = 66;
                    break;
                case 253:
                    base = 243;
                    break;
                case 254:
                    base = 10;
                    break;
                default:
                    base = 101;
                    break;
            }
            int baseValue = base;
            int mixed;
            int keyLo = ((mixed = mix ^ seed) & 0xff) - baseValue;
            if (keyLo < 0) {
                keyLo += 256;
            }
            int keyHi = ((mixed & 0xffff) >>> 8) - baseValue;
            if (keyHi < 0) {
                keyHi += 256;
            }
            for (int i = 0; i < data.length; i++) {
                int parity = i % 2;
                int slot = i;
                char ch = data[slot];
                if (parity == 0) {
                    data[slot] = (char) (ch ^ keyLo);
                    keyLo = ((keyLo >>> 3 | keyLo << 5) ^ data[i]) & 0xff;
                } else {
                    data[slot] = (char) (ch ^ keyHi);
                    keyHi = ((keyHi >>> 3 | keyHi << 5) ^ data[i]) & 0xff;
                }
            }
            b[idx] = new String(data).intern();
        }
        return b[idx];
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
