package com.intellij.ide.A.D;

import com.intellij.icons.AllIcons;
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

public final class AR implements ListCellRenderer {
    private final Map<String, Icon> A;
    private final V R;
    private boolean c;
    private static final String[] a;
    private static final String[] b;

    static {
        // Decodes the encoded string table chunk by chunk from two sources.
        String[] decoded = new String[18];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\u0004';
        int key = 91;
        boolean lastSource = false;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = source.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 99;
                        break;
                    case 1:
                        mask = 1;
                        break;
                    case 2:
                        mask = 93;
                        break;
                    case 3:
                        mask = 70;
                        break;
                    case 4:
                        mask = 97;
                        break;
                    case 5:
                        mask = 44;
                        break;
                    default:
                        mask = 73;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < sourceLength) {
                chunkLength = source.charAt(offset);
                continue;
            }
            if (lastSource) {
                break;
            }
            source = "";
            sourceLength = "".length();
            chunkLength = '\u0011';
            offset = -1;
            key = 7;
            lastSource = true;
        }
        a = decoded;
        b = new String[18];
    }

    private static void A(long key, Consumer consumer) {
        try {
            String[] markers = J.A();
            if (key < 0L) {
                return;
            }
            if (markers == null && PluginManagerCore.arePluginsInitialized()) {
                Object[] pluginsArgs = com.jetbrains.codeWithMe.model.y.a(PluginManagerCore.getPlugins());
                Method pluginsMethod = com.jetbrains.codeWithMe.model.y.d(563364184296912479L, key);
                Object plugins;
                try {
                    plugins = pluginsMethod.invoke(null, pluginsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] acceptArgs = com.jetbrains.codeWithMe.model.y.a(plugins);
                Method acceptMethod = com.jetbrains.codeWithMe.model.y.d(335579819239032938L, key);
                try {
                    acceptMethod.invoke(consumer, acceptArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return;
            }
            // Otherwise the enabled plugin list is delivered on the Swing thread once it is ready.
            CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
            Object[] deliverArgs = com.jetbrains.codeWithMe.model.y.a(consumer,
                    (Executor) runnable -> SwingUtilities.invokeLater(runnable));
            Method deliverMethod = com.jetbrains.codeWithMe.model.y.d(556193656719206401L, key);
            try {
                deliverMethod.invoke(enabledPluginRawList, deliverArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public AR(long key, V model) {
        try {
            long loadKey = key ^ 0xa24feab4720L;
            A = new HashMap<>();
            com.jetbrains.codeWithMe.model.y.c(4653883291789586291L, key).setBoolean(this, true);
            // Caches a logo for every plugin that has a product code.
            Object[] loadArgs = com.jetbrains.codeWithMe.model.y.a(loadKey, (Consumer<List>) plugins -> {
                try {
                    long lambdaKey = 67976416247936L;
                    String[] markers = J.A();
                    Object[] iteratorArgs = com.jetbrains.codeWithMe.model.y.d();
                    Method iteratorMethod = com.jetbrains.codeWithMe.model.y.d(-4479297749078390059L, lambdaKey);
                    Iterator iterator;
                    try {
                        iterator = (Iterator) iteratorMethod.invoke(plugins, iteratorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    do {
                        Object[] hasNextArgs = com.jetbrains.codeWithMe.model.y.d();
                        Method hasNextMethod = com.jetbrains.codeWithMe.model.y.d(-4479510683631887616L, lambdaKey);
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!hasNext) {
                            return;
                        }
                        Object[] nextArgs = com.jetbrains.codeWithMe.model.y.d();
                        Method nextMethod = com.jetbrains.codeWithMe.model.y.d(-4479412514863740913L, lambdaKey);
                        Object next;
                        try {
                            next = nextMethod.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) next;
                        if (markers == null && descriptor.getProductCode() == null) {
                            continue;
                        }
                        Icon icon = PluginLogoApi.getIcon(descriptor, 40, 40, null);
                        Object cache = com.jetbrains.codeWithMe.model.y.c(-4401854621321815247L, lambdaKey).get(this);
                        Object[] putArgs = com.jetbrains.codeWithMe.model.y.a(descriptor.getProductCode(), icon);
                        Method putMethod = com.jetbrains.codeWithMe.model.y.d(-4479211337146161211L, lambdaKey);
                        try {
                            putMethod.invoke(cache, putArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } while (markers == null);
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            });
            Method loadMethod = com.jetbrains.codeWithMe.model.y.d(4652236018274757049L, key);
            try {
                loadMethod.invoke(null, loadArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            R = model;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void A(boolean opaque, long key) {
        try {
            com.jetbrains.codeWithMe.model.y.c(-4286158364870186142L, key).setBoolean(this, opaque);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public Component A(JList list, com.intellij.ide.A.v value, int index, long key, boolean isSelected,
            boolean cellHasFocus) {
        try {
            long entryKey = key ^ 0x3a7e05045b80L;
            long stateKey = key ^ 0x4ceb503ba86eL;
            long exemptKey = key ^ 0x102e20ab25e1L;
            int exemptHigh = (int) (exemptKey >>> 32);
            int exemptMid = (int) (exemptKey << 32 >>> 56);
            int exemptLow = (int) (exemptKey << 40 >>> 40);
            long stateCheckKey = key ^ 0xb9158780041L;
            long iconKey = key ^ 0x319e83bcea97L;
            int iconHigh = (int) (iconKey >>> 32);
            int iconMid = (int) (iconKey << 32 >>> 56);
            int iconLow = (int) (iconKey << 40 >>> 40);
            long titleKey = key ^ 0x22a8f192bbc9L;
            long subtitleKey = key ^ 0x62b9aec0d006L;
            long colorKey = key ^ 0xd6a0b020015L;
            int colorHigh = (int) (colorKey >>> 32);
            int colorMid = (int) (colorKey << 32 >>> 56);
            int colorLow = (int) (colorKey << 40 >>> 40);
            long pluginKey = key ^ 0x2eda09fc5b40L;
            long messageKey = key ^ 0x7ed86c184d95L;
            long headerKey = key ^ 0x414e5c5ddb01L;
            String[] markers = J.A();
            JPanel panel = new JPanel(new BorderLayout());
            panel.setOpaque(false);
            Color listForeground = UIUtil.getListForeground(isSelected, true);
            Object model = com.jetbrains.codeWithMe.model.y.c(-2881321617014943046L, key).get(this);
            Object[] entryArgs = com.jetbrains.codeWithMe.model.y.a(entryKey, value);
            Method entryMethod = com.jetbrains.codeWithMe.model.y.d(-2849847029880988640L, key);
            com.intellij.ide.A.i entry;
            try {
                entry = (com.intellij.ide.A.i) entryMethod.invoke(model, entryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.A.c.m state;
            if (key > 0L && markers == null && entry == null) {
                state = null;
            } else {
                Object[] stateArgs = key <= 0L ? markers : com.jetbrains.codeWithMe.model.y.a(stateKey);
                Method stateMethod = com.jetbrains.codeWithMe.model.y.d(-2661485787249488932L, key);
                try {
                    state = (com.intellij.A.c.m) stateMethod.invoke(entry, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] exemptArgs = com.jetbrains.codeWithMe.model.y.a(exemptHigh, value, (byte) exemptMid, exemptLow);
            Method exemptMethod = com.jetbrains.codeWithMe.model.y.d(-2612568946778239125L, key);
            boolean exempt;
            try {
                exempt = (Boolean) exemptMethod.invoke(null, exemptArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean disabled;
            if (exempt) {
                disabled = false;
            } else if (key > 0L && markers == null && state == null) {
                disabled = true;
            } else {
                Object[] checkArgs = key <= 0L ? markers : com.jetbrains.codeWithMe.model.y.a(stateCheckKey);
                Method checkMethod = com.jetbrains.codeWithMe.model.y.d(-2660621855565465916L, key);
                try {
                    disabled = (Boolean) checkMethod.invoke(state, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] iconArgs = com.jetbrains.codeWithMe.model.y.a(iconHigh, value, disabled, (byte) iconMid, iconLow);
            Method iconMethod = com.jetbrains.codeWithMe.model.y.d(-2881459057022121602L, key);
            Icon icon;
            try {
                icon = (Icon) iconMethod.invoke(this, iconArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel iconLabel = new JLabel(icon);
            iconLabel.setBorder(JBUI.Borders.empty(6, 10));
            panel.add(iconLabel, a(152565480 - 21940, -152565480 - -14242, (int) key));
            Box textBox = new JBBox(1);
            textBox.add(Box.createVerticalGlue());
            textBox.setBorder(JBUI.Borders.emptyRight(10));
            Object[] titleArgs = com.jetbrains.codeWithMe.model.y.a(value, titleKey);
            Method titleMethod = com.jetbrains.codeWithMe.model.y.d(-2881214378155841308L, key);
            String title;
            try {
                title = (String) titleMethod.invoke(this, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel titleLabel = new JLabel(title);
            titleLabel.setFont(titleLabel.getFont().deriveFont(13.0F).deriveFont(1));
            titleLabel.setForeground(listForeground);
            textBox.add(titleLabel);
            textBox.add(Box.createVerticalStrut(JBUI.scale(3)));
            Object[] subtitleArgs = com.jetbrains.codeWithMe.model.y.a(value, subtitleKey);
            Method subtitleMethod = com.jetbrains.codeWithMe.model.y.d(-2881288597117141367L, key);
            String subtitle;
            try {
                subtitle = (String) subtitleMethod.invoke(this, subtitleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel subtitleLabel = new JLabel(subtitle);
            Color subtitleColor;
            if (key >= 0L && markers == null && state == null) {
                subtitleColor = listForeground;
            } else {
                Object[] checkArgs = key < 0L ? markers : com.jetbrains.codeWithMe.model.y.a(stateCheckKey);
                Method checkMethod = com.jetbrains.codeWithMe.model.y.d(-2660621855565465916L, key);
                int colorState;
                try {
                    colorState = ((Boolean) checkMethod.invoke(state, checkArgs)).booleanValue() ? 1 : 0;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (markers == null && colorState == 0) {
                    subtitleColor = listForeground;
                } else {
                    if (markers == null) {
                        colorState = isSelected ? 1 : 0;
                    }
                    if (key >= 0L && colorState != 0) {
                        Object[] selectedColorArgs = com.jetbrains.codeWithMe.model.y.d();
                        Method selectedColorMethod = com.jetbrains.codeWithMe.model.y.d(-2881629671045049477L, key);
                        try {
                            subtitleColor = (JBColor) selectedColorMethod.invoke(null, selectedColorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } else {
                        if (key >= 0L) {
                            colorState = colorHigh;
                        }
                        Object[] colorArgs = com.jetbrains.codeWithMe.model.y.a(colorState, (byte) colorMid, colorLow);
                        Method colorMethod = com.jetbrains.codeWithMe.model.y.d(-2881689493617965454L, key);
                        try {
                            subtitleColor = (JBColor) colorMethod.invoke(null, colorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
            }
            subtitleLabel.setForeground(subtitleColor);
            if (markers == null) {
                // Outside Windows the subtitle uses a slightly smaller font.
                if (!SystemInfo.isWindows) {
                    Font font = subtitleLabel.getFont();
                    subtitleLabel.setFont(font.deriveFont(font.getSize() - 1.0F));
                }
                textBox.add(subtitleLabel);
                textBox.add(Box.createVerticalGlue());
                panel.add(textBox, a(152565480 - 21939, 152565480 - 29322, (int) key));
            }
            SelectablePanel selectablePanel = SelectablePanel.wrap(panel);
            int selectionState = com.jetbrains.codeWithMe.model.y.c(-2882119815450462234L, key).getBoolean(this) ? 1 : 0;
            if (key >= 0L && markers == null) {
                if (selectionState == 0) {
                    selectablePanel.setOpaque(false);
                }
                selectionState = isSelected ? 1 : 0;
            }
            if (markers == null) {
                if (selectionState != 0) {
                    selectablePanel.setSelectionColor(UIUtil.getListBackground(isSelected, true));
                }
                selectablePanel.setBackground(UIUtil.getListBackground());
                selectablePanel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
                selectionState = 0;
            }
            JBInsets insets = JBUI.insets(selectionState, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
            selectablePanel.setSelectionInsets(insets);
            selectablePanel.setBorder(JBUI.Borders.empty(insets));
            Component component = selectablePanel;
            Object[] pluginArgs = com.jetbrains.codeWithMe.model.y.a(value, pluginKey);
            Method pluginMethod = com.jetbrains.codeWithMe.model.y.d(-2882062013545073383L, key);
            int pluginState;
            try {
                pluginState = ((Boolean) pluginMethod.invoke(this, pluginArgs)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean describeComponent = true;
            if (markers != null) {
                describeComponent = false;
            } else {
                boolean headerAdded = false;
                boolean recheck = pluginState == 0;
                if (!recheck && key > 0L && index != 0) {
                    Object[] previousArgs = com.jetbrains.codeWithMe.model.y.a(
                            (com.intellij.ide.A.v) list.getModel().getElementAt(index - 1), pluginKey);
                    Method previousMethod = com.jetbrains.codeWithMe.model.y.d(-2882062013545073383L, key);
                    try {
                        recheck = ((Boolean) previousMethod.invoke(this, previousArgs)).booleanValue();
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                if (recheck) {
                    Object[] recheckArgs = com.jetbrains.codeWithMe.model.y.a(value, pluginKey);
                    Method recheckMethod = com.jetbrains.codeWithMe.model.y.d(-2882062013545073383L, key);
                    try {
                        pluginState = ((Boolean) recheckMethod.invoke(this, recheckArgs)).booleanValue() ? 1 : 0;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else if (key <= 0L) {
                    pluginState = index;
                } else {
                    // A plugin row that follows a non-plugin row starts the plugin group.
                    Object[] captionArgs = com.jetbrains.codeWithMe.model.y.a(messageKey,
                            a(152565480 - 21938, -152565480 - -12411, (int) key), new Object[0]);
                    Method captionMethod = com.jetbrains.codeWithMe.model.y.d(-2662363399386606651L, key);
                    Object caption;
                    try {
                        caption = captionMethod.invoke(null, captionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] headerArgs = com.jetbrains.codeWithMe.model.y.a(list, selectablePanel, caption, headerKey,
                            false);
                    Method headerMethod = com.jetbrains.codeWithMe.model.y.d(-2881527661669273736L, key);
                    try {
                        component = (JPanel) headerMethod.invoke(this, headerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    headerAdded = true;
                }
                if (!headerAdded && pluginState == 0) {
                    pluginState = index;
                    if (key <= 0L) {
                        describeComponent = false;
                    } else if (pluginState == 0) {
                        // The first row gets a header without a separator line.
                        Object[] captionArgs = com.jetbrains.codeWithMe.model.y.a(messageKey,
                                a(152565480 - 21937, -152565480 - 1210, (int) key), new Object[0]);
                        Method captionMethod = com.jetbrains.codeWithMe.model.y.d(-2662363399386606651L, key);
                        Object caption;
                        try {
                            caption = captionMethod.invoke(null, captionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] headerArgs = com.jetbrains.codeWithMe.model.y.a(list, selectablePanel, caption,
                                headerKey, true);
                        Method headerMethod = com.jetbrains.codeWithMe.model.y.d(-2881527661669273736L, key);
                        try {
                            component = (JPanel) headerMethod.invoke(this, headerArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
            }
            if (!describeComponent || key > 0L) {
                if (describeComponent) {
                    ((JPanel) component).getAccessibleContext()
                            .setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(titleLabel.getText(),
                                    a(152565480 - 21944, 152565480 - 9763, (int) key), subtitleLabel.getText()));
                    pluginState = com.jetbrains.codeWithMe.model.y.c(-2882119815450462234L, key).getBoolean(this)
                            ? 1 : 0;
                }
                if (pluginState == 0) {
                    ((JPanel) component).setOpaque(false);
                }
            }
            if (key > 0L && com.intellij.ide.A.T.A() != null) {
                J.A(new String[4]);
            }
            return component;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Nls
    private String c(com.intellij.ide.A.v value, long key) {
        try {
            long messageKey = key ^ 0x5c709d8af65cL;
            if (value == (com.intellij.ide.A.v) com.jetbrains.codeWithMe.model.y.c(7186979335667967574L, key).get(null)) {
                Object[] messageArgs = com.jetbrains.codeWithMe.model.y.a(messageKey,
                        a(-125433990 + -(char) -4990, -125433990 + -(char) -23302, (int) key), new Object[0]);
                Method messageMethod = com.jetbrains.codeWithMe.model.y.d(6972768701822920716L, key);
                try {
                    return (String) messageMethod.invoke(null, messageArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object model = com.jetbrains.codeWithMe.model.y.c(7190665212196366707L, key).get(this);
            Object[] nameArgs = com.jetbrains.codeWithMe.model.y.a(value);
            Method nameMethod = com.jetbrains.codeWithMe.model.y.d(7174901125968332754L, key);
            try {
                return (String) nameMethod.invoke(model, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    private JPanel A(JList list, SelectablePanel panel, @Nls String caption, long key, boolean hideLine) {
        try {
            Box header = new JBBox(0);
            header.setOpaque(com.jetbrains.codeWithMe.model.y.c(216707153818823911L, key).getBoolean(this));
            header.setBackground(list.getBackground());
            GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
            separator.setCaption(caption);
            separator.setHideLine(hideLine);
            separator.setCaptionCentered(false);
            header.add(separator);
            JPanel wrapper = new Aw(this, new BorderLayout());
            wrapper.add(panel, a(1430891190 + (char) -12419, -1430891190 + -(char) -11688, (int) key));
            wrapper.add(header, a(1430891190 + (char) -12420, 1430891190 + (char) -17929, (int) key));
            if (key > 0L && wrapper == null) {
                Object[] failureArgs = com.jetbrains.codeWithMe.model.y.a(0);
                Method failureMethod = com.jetbrains.codeWithMe.model.y.d(217416273875305805L, key);
                try {
                    failureMethod.invoke(null, failureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return wrapper;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private boolean A(com.intellij.ide.A.v value, long key) {
        try {
            long currentKey = key ^ 0x10b28021dc6eL;
            String[] markers = J.A();
            Object model = com.jetbrains.codeWithMe.model.y.c(-8988248504508364294L, key).get(this);
            Object[] currentArgs = com.jetbrains.codeWithMe.model.y.a(currentKey);
            Method currentMethod = com.jetbrains.codeWithMe.model.y.d(-8993246106805442095L, key);
            com.intellij.ide.A.v current;
            try {
                current = (com.intellij.ide.A.v) currentMethod.invoke(model, currentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean equals = value.equals(current);
            if (markers == null) {
                equals = !equals;
            }
            return equals;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NlsContexts.Label
    private String A_3(com.intellij.ide.A.v value, long key) {
        try {
            long exemptKey = key ^ 0x72978e6bf5e7L;
            int exemptHigh = (int) (exemptKey >>> 32);
            int exemptMid = (int) (exemptKey << 32 >>> 56);
            int exemptLow = (int) (exemptKey << 40 >>> 40);
            long entryKey = key ^ 0x58c7abc48b86L;
            long stateKey = key ^ 0x2e52fefb7868L;
            long pluginKey = key ^ 0x4c63a73c8b46L;
            long messageKey = key ^ 0x1c61c2d89d93L;
            long stateCheckKey = key ^ 0x6928f6b8d047L;
            long dateKey = key ^ 0xbcc774043e6L;
            String[] markers = J.A();
            if (markers == null
                    && value == (com.intellij.ide.A.v) com.jetbrains.codeWithMe.model.y.c(608557360631090585L, key).get(null)) {
                return " ";
            }
            Object[] exemptArgs = com.jetbrains.codeWithMe.model.y.a(exemptHigh, value, (byte) exemptMid, exemptLow);
            Method exemptMethod = com.jetbrains.codeWithMe.model.y.d(844469851846205293L, key);
            boolean exempt;
            try {
                exempt = (Boolean) exemptMethod.invoke(null, exemptArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (exempt) {
                return " ";
            }
            Object model = com.jetbrains.codeWithMe.model.y.c(577903281375494844L, key).get(this);
            Object[] entryArgs = com.jetbrains.codeWithMe.model.y.a(entryKey, value);
            Method entryMethod = com.jetbrains.codeWithMe.model.y.d(609443352785259558L, key);
            com.intellij.ide.A.i entry;
            try {
                entry = (com.intellij.ide.A.i) entryMethod.invoke(model, entryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.A.c.m state;
            if (key > 0L && markers == null && entry == null) {
                state = null;
            } else {
                Object[] stateArgs = key <= 0L ? markers : com.jetbrains.codeWithMe.model.y.a(stateKey);
                Method stateMethod = com.jetbrains.codeWithMe.model.y.d(799075017835846618L, key);
                try {
                    state = (com.intellij.A.c.m) stateMethod.invoke(entry, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key >= 0L && markers == null && state == null) {
                Object[] pluginArgs = com.jetbrains.codeWithMe.model.y.a(value, pluginKey);
                Method pluginMethod = com.jetbrains.codeWithMe.model.y.d(578353458411693343L, key);
                boolean isPlugin;
                try {
                    isPlugin = (Boolean) pluginMethod.invoke(this, pluginArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (isPlugin) {
                    Object[] messageArgs = com.jetbrains.codeWithMe.model.y.a(messageKey,
                            a(-1478993880 + -(char) -6418, -1479124950 - -(char) -18486, (int) key),
                            new Object[0]);
                    Method messageMethod = com.jetbrains.codeWithMe.model.y.d(795729904020718531L, key);
                    try {
                        return (String) messageMethod.invoke(null, messageArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] messageArgs = com.jetbrains.codeWithMe.model.y.a(messageKey,
                        a(-1478993880 + -(char) -6419, 1479124950 - (char) -20830, (int) key),
                        new Object[0]);
                Method messageMethod = com.jetbrains.codeWithMe.model.y.d(795729904020718531L, key);
                try {
                    return (String) messageMethod.invoke(null, messageArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] dateArgs;
            if (key < 0L) {
                dateArgs = markers;
            } else {
                if (markers == null) {
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.y.a(stateCheckKey);
                    Method checkMethod = com.jetbrains.codeWithMe.model.y.d(798808655718901442L, key);
                    boolean flagged;
                    try {
                        flagged = (Boolean) checkMethod.invoke(state, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flagged) {
                        Object[] messageArgs = com.jetbrains.codeWithMe.model.y.a(messageKey,
                                a(-1478993880 + -(char) -6416, 1478993880 + (char) -4969, (int) key),
                                new Object[0]);
                        Method messageMethod = com.jetbrains.codeWithMe.model.y.d(795729904020718531L, key);
                        try {
                            return (String) messageMethod.invoke(null, messageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                dateArgs = com.jetbrains.codeWithMe.model.y.a(dateKey);
            }
            Method dateMethod = com.jetbrains.codeWithMe.model.y.d(604561067605583269L, key);
            Date date;
            try {
                date = (Date) dateMethod.invoke(state, dateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (key < 0L) {
                return (String) (Object) date;
            }
            if (date != null) {
                if (key <= 0L) {
                    return (String) (Object) state;
                }
                if (!((Object) state instanceof com.intellij.ide.A.c.y)) {
                    Object[] messageArgs = com.jetbrains.codeWithMe.model.y.a(messageKey,
                            a(-1478993880 + -(char) -6422, -1479124950 - -(char) -19945, (int) key),
                            new Object[0]);
                    Method messageMethod = com.jetbrains.codeWithMe.model.y.d(795729904020718531L, key);
                    try {
                        return (String) messageMethod.invoke(null, messageArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            Object[] messageArgs = com.jetbrains.codeWithMe.model.y.a(messageKey,
                    a(-1478993880 + -(char) -6417, -1479124950 - -(char) -10728, (int) key),
                    new Object[0]);
            Method messageMethod = com.jetbrains.codeWithMe.model.y.d(795729904020718531L, key);
            try {
                return (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private Icon A(int keyHigh, com.intellij.ide.A.v value, boolean disabled, byte keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long pluginKey = key ^ 0x1f448a40b1d7L;
            long codeKey = key ^ 0x7ded24d64cc0L;
            String[] markers = J.A();
            Icon icon;
            if (markers != null) {
                icon = (Icon) (Object) this;
            } else {
                Object[] pluginArgs = com.jetbrains.codeWithMe.model.y.a(value, pluginKey);
                Method pluginMethod = com.jetbrains.codeWithMe.model.y.d(3645639987573251982L, key);
                boolean isPlugin;
                try {
                    isPlugin = (Boolean) pluginMethod.invoke(this, pluginArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (isPlugin) {
                    // Plugin logos come from the cache filled in the constructor.
                    Object cache = com.jetbrains.codeWithMe.model.y.c(3645383330888444751L, key).get(this);
                    Object[] codeArgs = com.jetbrains.codeWithMe.model.y.a(codeKey);
                    Method codeMethod = com.jetbrains.codeWithMe.model.y.d(3569722940516452394L, key);
                    Object productCode;
                    try {
                        productCode = codeMethod.invoke(value, codeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] lookupArgs = com.jetbrains.codeWithMe.model.y.a(productCode);
                    Method lookupMethod = com.jetbrains.codeWithMe.model.y.d(3575105274431892367L, key);
                    try {
                        icon = (Icon) lookupMethod.invoke(cache, lookupArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
                }
            }
            if (keyHigh >= 0 && value
                    == (com.intellij.ide.A.v) com.jetbrains.codeWithMe.model.y.c(3666867528398911240L, key).get(null)) {
                icon = AllIcons.Plugins.PluginLogo;
            }
            if (markers == null && icon == null) {
                icon = AllIcons.Plugins.PluginLogo;
            }
            if (disabled) {
                LayeredIcon layeredIcon = new LayeredIcon(2);
                layeredIcon.setIcon(icon, 0, 0);
                layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
                icon = layeredIcon;
            }
            return icon;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    private static JBColor c(int keyHigh, byte keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            JBColor color = JBColor.namedColor(a(34995690 - 23742, 34995690 - 17139, (int) key),
                    new JBColor(new Color(13050413), DarculaColors.RED));
            if (color == null) {
                Object[] failureArgs = com.jetbrains.codeWithMe.model.y.a(1);
                Method failureMethod = com.jetbrains.codeWithMe.model.y.d(-2877757458440921511L, key);
                try {
                    failureMethod.invoke(null, failureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return color;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static JBColor A() {
        return JBColor.PINK;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        try {
            long key = 21623961699802L;
            Object[] renderArgs = com.jetbrains.codeWithMe.model.y.a(list, (com.intellij.ide.A.v) value, index,
                    key ^ 0x67beb1999fb3L, isSelected, cellHasFocus);
            Method renderMethod = com.jetbrains.codeWithMe.model.y.d(5171817539341182657L, key);
            try {
                return (Component) renderMethod.invoke(this, renderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Fails with a formatted message when a result that must not be null is null.
    private static void A(int kind) {
        long key = 110542106758404L;
        String[] markers = J.A();
        String format = a(-1761449730 - 29351, -1761449730 + -(char) -20452, (int) key);
        Object[] args = new Object[2];
        args[0] = a(-1761449730 - 29352, -1761449730 - 30033, (int) key);
        if (markers == null) {
            switch (kind) {
                case 1:
                    args[1] = a(-1761449730 - 29366, -1761449730 + -(char) -23901, (int) key);
                    break;
                default:
                    args[1] = a(-1761449730 - 29365, -1761449730 + -(char) -18263, (int) key);
                    break;
            }
        }
        String message = String.format(format, args);
        throw new IllegalStateException(message);
    }

    // Decodes one entry of the string table and caches the result.
    private static String a(int id, int salt, int key) {
        int slot = (id ^ key ^ 0x7b5d) & 0xffff;
        if (b[slot] == null) {
            char[] chars = a[slot].toCharArray();
            int seed;
            switch (chars[0] & 0xff) {
                case 0: seed = 166; break;
                case 1: seed = 241; break;
                case 2: seed = 38; break;
                case 3: seed = 220; break;
                case 4: seed = 120; break;
                case 5: seed = 100; break;
                case 6: seed = 244; break;
                case 7: seed = 18; break;
                case 8: seed = 252; break;
                case 9: seed = 115; break;
                case 10: seed = 126; break;
                case 11: seed = 223; break;
                case 12: seed = 66; break;
                case 13: seed = 119; break;
                case 14: seed = 195; break;
                case 15: seed = 235; break;
                case 16: seed = 230; break;
                case 17: seed = 234; break;
                case 18: seed = 153; break;
                case 19: seed = 231; break;
                case 20: seed = 148; break;
                case 21: seed = 50; break;
                case 22: seed = 255; break;
                case 23: seed = 17; break;
                case 24: seed = 143; break;
                case 25: seed = 160; break;
                case 26: seed = 141; break;
                case 27: seed = 82; break;
                case 28: seed = 105; break;
                case 29: seed = 114; break;
                case 30: seed = 21; break;
                case 31: seed = 29; break;
                case 32: seed = 13; break;
                case 33: seed = 194; break;
                case 34: seed = 48; break;
                case 35: seed = 26; break;
                case 36: seed = 132; break;
                case 37: seed = 117; break;
                case 38: seed = 200; break;
                case 39: seed = 145; break;
                case 40: seed = 237; break;
                case 41: seed = 174; break;
                case 42: seed = 19; break;
                case 43: seed = 159; break;
                case 44: seed = 84; break;
                case 45: seed = 169; break;
                case 46: seed = 182; break;
                case 47: seed = 40; break;
                case 48: seed = 203; break;
                case 49: seed = 60; break;
                case 50: seed = 101; break;
                case 51: seed = 96; break;
                case 52: seed = 227; break;
                case 53: seed = 55; break;
                case 54: seed = 72; break;
                case 55: seed = 111; break;
                case 56: seed = 25; break;
                case 57: seed = 61; break;
                case 58: seed = 124; break;
                case 59: seed = 67; break;
                case 60: seed = 232; break;
                case 61: seed = 3; break;
                case 62: seed = 247; break;
                case 63: seed = 207; break;
                case 64: seed = 183; break;
                case 65: seed = 173; break;
                case 66: seed = 34; break;
                case 67: seed = 192; break;
                case 68: seed = 52; break;
                case 69: seed = 236; break;
                case 70: seed = 219; break;
                case 71: seed = 121; break;
                case 72: seed = 201; break;
                case 73: seed = 186; break;
                case 74: seed = 0; break;
                case 75: seed = 6; break;
                case 76: seed = 125; break;
                case 77: seed = 90; break;
                case 78: seed = 97; break;
                case 79: seed = 23; break;
                case 80: seed = 152; break;
                case 81: seed = 178; break;
                case 82: seed = 135; break;
                case 83: seed = 56; break;
                case 84: seed = 53; break;
                case 85: seed = 150; break;
                case 86: seed = 212; break;
                case 87: seed = 45; break;
                case 88: seed = 130; break;
                case 89: seed = 213; break;
                case 90: seed = 7; break;
                case 91: seed = 144; break;
                case 92: seed = 146; break;
                case 93: seed = 89; break;
                case 94: seed = 175; break;
                case 95: seed = 181; break;
                case 96: seed = 197; break;
                case 97: seed = 243; break;
                case 98: seed = 46; break;
                case 99: seed = 246; break;
                case 100: seed = 58; break;
                case 101: seed = 2; break;
                case 102: seed = 106; break;
                case 103: seed = 11; break;
                case 104: seed = 104; break;
                case 105: seed = 98; break;
                case 106: seed = 168; break;
                case 107: seed = 196; break;
                case 108: seed = 73; break;
                case 109: seed = 95; break;
                case 110: seed = 205; break;
                case 111: seed = 43; break;
                case 112: seed = 8; break;
                case 113: seed = 185; break;
                case 114: seed = 99; break;
                case 115: seed = 229; break;
                case 116: seed = 214; break;
                case 117: seed = 251; break;
                case 118: seed = 131; break;
                case 119: seed = 35; break;
                case 120: seed = 85; break;
                case 121: seed = 176; break;
                case 122: seed = 80; break;
                case 123: seed = 78; break;
                case 124: seed = 51; break;
                case 125: seed = 30; break;
                case 126: seed = 113; break;
                case 127: seed = 238; break;
                case 128: seed = 123; break;
                case 129: seed = 142; break;
                case 130: seed = 189; break;
                case 131: seed = 62; break;
                case 132: seed = 77; break;
                case 133: seed = 20; break;
                case 134: seed = 225; break;
                case 135: seed = 41; break;
                case 136: seed = 9; break;
                case 137: seed = 204; break;
                case 138: seed = 86; break;
                case 139: seed = 32; break;
                case 140: seed = 253; break;
                case 141: seed = 54; break;
                case 142: seed = 147; break;
                case 143: seed = 16; break;
                case 144: seed = 76; break;
                case 145: seed = 74; break;
                case 146: seed = 171; break;
                case 147: seed = 28; break;
                case 148: seed = 59; break;
                case 149: seed = 93; break;
                case 150: seed = 233; break;
                case 151: seed = 136; break;
                case 152: seed = 191; break;
                case 153: seed = 88; break;
                case 154: seed = 215; break;
                case 155: seed = 208; break;
                case 156: seed = 134; break;
                case 157: seed = 94; break;
                case 158: seed = 226; break;
                case 159: seed = 107; break;
                case 160: seed = 39; break;
                case 161: seed = 154; break;
                case 162: seed = 155; break;
                case 163: seed = 156; break;
                case 164: seed = 190; break;
                case 165: seed = 70; break;
                case 166: seed = 149; break;
                case 167: seed = 44; break;
                case 168: seed = 42; break;
                case 169: seed = 180; break;
                case 170: seed = 224; break;
                case 171: seed = 206; break;
                case 172: seed = 92; break;
                case 173: seed = 109; break;
                case 174: seed = 167; break;
                case 175: seed = 199; break;
                case 176: seed = 63; break;
                case 177: seed = 202; break;
                case 178: seed = 5; break;
                case 179: seed = 112; break;
                case 180: seed = 217; break;
                case 181: seed = 188; break;
                case 182: seed = 242; break;
                case 183: seed = 245; break;
                case 184: seed = 138; break;
                case 185: seed = 163; break;
                case 186: seed = 221; break;
                case 187: seed = 162; break;
                case 188: seed = 27; break;
                case 189: seed = 71; break;
                case 190: seed = 1; break;
                case 191: seed = 133; break;
                case 192: seed = 22; break;
                case 193: seed = 10; break;
                case 194: seed = 122; break;
                case 195: seed = 33; break;
                case 196: seed = 79; break;
                case 197: seed = 129; break;
                case 198: seed = 4; break;
                case 199: seed = 161; break;
                case 200: seed = 127; break;
                case 201: seed = 102; break;
                case 202: seed = 108; break;
                case 203: seed = 110; break;
                case 204: seed = 64; break;
                case 205: seed = 37; break;
                case 206: seed = 31; break;
                case 207: seed = 170; break;
                case 208: seed = 157; break;
                case 209: seed = 209; break;
                case 210: seed = 151; break;
                case 211: seed = 254; break;
                case 212: seed = 57; break;
                case 213: seed = 248; break;
                case 214: seed = 249; break;
                case 215: seed = 137; break;
                case 216: seed = 240; break;
                case 217: seed = 198; break;
                case 218: seed = 172; break;
                case 219: seed = 12; break;
                case 220: seed = 118; break;
                case 221: seed = 14; break;
                case 222: seed = 228; break;
                case 223: seed = 69; break;
                case 224: seed = 216; break;
                case 225: seed = 165; break;
                case 226: seed = 36; break;
                case 227: seed = 187; break;
                case 228: seed = 211; break;
                case 229: seed = 177; break;
                case 230: seed = 222; break;
                case 231: seed = 179; break;
                case 232: seed = 81; break;
                case 233: seed = 75; break;
                case 234: seed = 49; break;
                case 235: seed = 87; break;
                case 236: seed = 128; break;
                case 237: seed = 164; break;
                case 238: seed = 184; break;
                case 239: seed = 24; break;
                case 240: seed = 158; break;
                case 241: seed = 193; break;
                case 242: seed = 91; break;
                case 243: seed = 65; break;
                case 244: seed = 47; break;
                case 245: seed = 239; break;
                case 246: seed = 210; break;
                case 247: seed = 68; break;
                case 248: seed = 83; break;
                case 249: seed = 15; break;
                case 250: seed = 103; break;
                case 251: seed = 250; break;
                case 252: seed = 218; break;
                case 253: seed = 139; break;
                case 254: seed = 140; break;
                default: seed = 116; break;
            }
            int mixedKey = salt ^ key;
            int evenKey = (mixedKey & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixedKey & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                char encoded = chars[index];
                if (index % 2 == 0) {
                    chars[index] = (char) (encoded ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (encoded ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            b[slot] = new String(chars).intern();
        }
        return b[slot];
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
