package com.A.format.messages;

import com.account.client.plugins.LookupResult;
import com.account.client.plugins.Messages2;
import com.account.client.plugins.ProjectContext;
import com.A.n.n.proxy.AssetLocation;
import com.account.license.model.Asset;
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
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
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

public final class PluginListRenderer implements ListCellRenderer {
    private final Map<String, Icon> iconCache;
    private final DialogModel helper;
    private boolean selectable;
    private static final String[] strings;
    private static final String[] internedStrings;

    // Decodes the encoded string table.
    static {
        String[] decoded = new String[18];
        int count = 0;
        String data = "";
        int length = ""
                .length();
        char chunkLength = '\u0004';
        int position = -1;
        outer:
        while (true) {
            int key = 40;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int mode = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int i = 0;
                do {
                    int mask;
                    switch (i % 7) {
                        case 0:
                            mask = 127;
                            break;
                        case 1:
                            mask = 29;
                            break;
                        case 2:
                            mask = 41;
                            break;
                        case 3:
                            mask = 85;
                            break;
                        case 4:
                            mask = 65;
                            break;
                        case 5:
                            mask = 22;
                            break;
                        default:
                            mask = 42;
                            break;
                    }
                    chars[i] = (char) (chars[i] ^ (key ^ mask));
                    i++;
                } while (i < chars.length);
                String value = new String(chars).intern();
                switch (mode) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += chunkLength) < length) {
                            chunkLength = data.charAt(position);
                            break;
                        }
                        strings = decoded;
                        internedStrings = new String[18];
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((position += chunkLength) < length) {
                            chunkLength = data.charAt(position);
                            continue outer;
                        }
                        data = "";
                        length = ""
                                .length();
                        chunkLength = '\u0011';
                        position = -1;
                        break;
                }
                key = 119;
                position++;
                chunk = data.substring(position, position + chunkLength);
                mode = 0;
            }
        }
    }

    // Passes the plugin list to the consumer, waiting for plugin loading if needed.
    private static void loadPlugins(Consumer<List<? extends IdeaPluginDescriptor>> consumer) {
        if (PluginManagerCore.arePluginsInitialized()) {
            consumer.accept(Arrays.asList(PluginManagerCore.getPlugins()));
            return;
        }
        CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
        enabledPluginRawList.thenAcceptAsync(consumer, (Executor) runnable -> SwingUtilities.invokeLater(runnable));
    }

    public PluginListRenderer(char keyHigh, int keyMiddle, DialogModel helper, int keyLow) {
        iconCache = new HashMap<>();
        selectable = true;
        loadPlugins(list -> {
            for (IdeaPluginDescriptor descriptor : list) {
                if (descriptor.getProductCode() == null) {
                    continue;
                }
                Icon icon = PluginLogoApi.getIcon(descriptor, 40, 40, null);
                iconCache.put(descriptor.getProductCode(), icon);
            }
        });
        this.helper = helper;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public Component getRendererComponent(JList list, ProjectContext value, int index, boolean selected,
            boolean cellHasFocus, long key) {
        long titleKey = key ^ 0x70015872feaeL;
        long dateKey = key ^ 0x6a98f3221a53L;
        long colorKey = key ^ 0x6920d0c77f33L;
        long separatorKey = key ^ 0x18dbddf0c04eL;
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        Color listForeground = UIUtil.getListForeground(selected, true);
        LookupResult result = helper.lookup(value);
        Asset license = result == null ? null : result.getLicense();
        boolean disabled = !LicenseUtil.isDefaultLicense(value) && (license == null || license.isExpired());
        Icon icon = getPluginIcon(value, disabled);
        JLabel iconLabel = new JLabel(icon);
        iconLabel.setBorder(JBUI.Borders.empty(6, 10));
        panel.add(iconLabel, lookupString(1072939020 + 901, -1072939020 - 15069, (int) key));
        Box box = new JBBox(1);
        box.add(Box.createVerticalGlue());
        box.setBorder(JBUI.Borders.emptyRight(10));
        JLabel titleLabel = new JLabel(getTitle(value, titleKey));
        titleLabel.setFont(titleLabel.getFont().deriveFont(13.0F).deriveFont(1));
        titleLabel.setForeground(listForeground);
        box.add(titleLabel);
        box.add(Box.createVerticalStrut(JBUI.scale(3)));
        JLabel dateLabel = new JLabel(getDateLabel(dateKey, value));
        Color dateColor;
        if (license != null && license.isExpired()) {
            dateColor = selected ? getHighlightColor() : getNamedColor(colorKey);
        } else {
            dateColor = listForeground;
        }
        dateLabel.setForeground(dateColor);
        if (!SystemInfo.isWindows) {
            Font font = dateLabel.getFont();
            dateLabel.setFont(font.deriveFont(font.getSize() - 1.0F));
        }
        box.add(dateLabel);
        box.add(Box.createVerticalGlue());
        panel.add(box, lookupString(1072939020 + 900, 1072939020 + 15738, (int) key));
        SelectablePanel selectablePanel = SelectablePanel.wrap(panel);
        if (!selectable) {
            selectablePanel.setOpaque(false);
        }
        if (selected) {
            selectablePanel.setSelectionColor(UIUtil.getListBackground(selected, true));
        }
        selectablePanel.setBackground(UIUtil.getListBackground());
        selectablePanel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
        JBInsets insets = JBUI.insets(0, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
        selectablePanel.setSelectionInsets(insets);
        selectablePanel.setBorder(JBUI.Borders.empty(insets));
        Component component = selectablePanel;
        // Group headers: one above the first plugin, one above the list when it starts with the application
        if (isPlugin(value) && (index == 0 || !isPlugin((ProjectContext) list.getModel().getElementAt(index - 1)))) {
            component = wrapWithSeparator(list, selectablePanel,
                    Messages2.message(lookupString(1072939020 + 903, -1072939020 - -13546, (int) key)), separatorKey,
                    false);
        } else if (!isPlugin(value) && index == 0) {
            component = wrapWithSeparator(list, selectablePanel,
                    Messages2.message(lookupString(1072939020 + 902, -1072939020 - 6942, (int) key)), separatorKey,
                    true);
        }
        ((JPanel) component).getAccessibleContext()
                .setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(titleLabel.getText(),
                        lookupString(1072939020 + 905, 1072939020 + 7846, (int) key), dateLabel.getText()));
        if (!selectable) {
            ((JPanel) component).setOpaque(false);
        }
        return component;
    }

    @Nls
    private String getTitle(ProjectContext value, long key) {
        if (value == LicenseUtil.CURRENT_LICENSE) {
            return Messages2.message(lookupString(1736546430 - 23364, 1736546430 - 20089, (int) key));
        }
        return helper.getDisplayName(value);
    }

    @NotNull
    private JPanel wrapWithSeparator(JList list, SelectablePanel panel, @Nls String caption, long key,
            boolean hideLine) {
        Box box = new JBBox(0);
        box.setOpaque(selectable);
        box.setBackground(list.getBackground());
        GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
        separator.setCaption(caption);
        separator.setHideLine(hideLine);
        separator.setCaptionCentered(false);
        box.add(separator);
        JPanel wrapper = new AccessiblePanel(this, new BorderLayout());
        wrapper.add(panel, lookupString(-503177730 - -(char) -6693, -503046660 + -(char) -20799, (int) key));
        wrapper.add(box, lookupString(-503177730 - -(char) -6694, -503046660 + -(char) -13437, (int) key));
        return wrapper;
    }

    private boolean isPlugin(ProjectContext value) {
        return !value.equals(helper.getApplicationEntry());
    }

    @NlsContexts.Label
    private String getDateLabel(long key, ProjectContext value) {
        if (value == LicenseUtil.CURRENT_LICENSE) {
            return " ";
        }
        if (LicenseUtil.isDefaultLicense(value)) {
            return " ";
        }
        LookupResult result = helper.lookup(value);
        Asset license = result == null ? null : result.getLicense();
        if (license == null) {
            if (isPlugin(value)) {
                return Messages2.message(lookupString(-858639570 - 22884, -858639570 + -(char) -22865, (int) key));
            }
            return Messages2.message(lookupString(-858639570 - 22883, -858639570 - 18126, (int) key));
        }
        if (license.isExpired()) {
            return Messages2.message(lookupString(-858639570 - 22886, 858639570 + 15241, (int) key));
        }
        Date date = license.getExpirationDate();
        if (date == null || license instanceof AssetLocation) {
            return Messages2.message(lookupString(-858639570 - 22885, -858639570 - 32005, (int) key));
        }
        return Messages2.message(lookupString(-858639570 - 22880, -858639570 - 30466, (int) key),
                NlsMessages.formatDateLong(date));
    }

    private Icon getPluginIcon(ProjectContext value, boolean disabled) {
        Icon icon;
        if (isPlugin(value)) {
            icon = iconCache.get(value.getProductCode());
        } else {
            icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
        }
        if (value == LicenseUtil.CURRENT_LICENSE) {
            icon = AllIcons.Plugins.PluginLogo;
        }
        if (icon == null) {
            return null;
        }
        if (disabled) {
            LayeredIcon layeredIcon = new LayeredIcon(2);
            layeredIcon.setIcon(icon, 0, 0);
            layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
            icon = layeredIcon;
        }
        return icon;
    }

    @NotNull
    private static JBColor getNamedColor(long key) {
        return JBColor.namedColor(lookupString(-281800500 - -(char) -21533, 281800500 - 29033, (int) key),
                new JBColor(new Color(13050413), DarculaColors.RED));
    }

    private static JBColor getHighlightColor() {
        return JBColor.PINK;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
            boolean cellHasFocus) {
        return getRendererComponent(list, (ProjectContext) value, index, selected, cellHasFocus,
                0x48b6449b3da6L ^ 0x88984974d09L);
    }

    // Decodes the table entry selected by the keys and caches the result.
    private static String lookupString(int indexKey, int cipherKey, int seed) {
        int index = (indexKey ^ seed ^ 0xffffb33e) & 0xffff;
        if (internedStrings[index] == null) {
            char[] chars = strings[index].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0: {
                    offset = 92;
                    break;
                }
                case 1: {
                    offset = 86;
                    break;
                }
                case 2: {
                    offset = 124;
                    break;
                }
                case 3: {
                    offset = 163;
                    break;
                }
                case 4: {
                    offset = 137;
                    break;
                }
                case 5: {
                    offset = 64;
                    break;
                }
                case 6: {
                    offset = 136;
                    break;
                }
                case 7: {
                    offset = 63;
                    break;
                }
                case 8: {
                    offset = 114;
                    break;
                }
                case 9: {
                    offset = 218;
                    break;
                }
                case 10: {
                    offset = 39;
                    break;
                }
                case 11: {
                    offset = 51;
                    break;
                }
                case 12: {
                    offset = 77;
                    break;
                }
                case 13: {
                    offset = 75;
                    break;
                }
                case 14: {
                    offset = 46;
                    break;
                }
                case 15: {
                    offset = 61;
                    break;
                }
                case 16: {
                    offset = 165;
                    break;
                }
                case 17: {
                    offset = 82;
                    break;
                }
                case 18: {
                    offset = 17;
                    break;
                }
                case 19: {
                    offset = 178;
                    break;
                }
                case 20: {
                    offset = 142;
                    break;
                }
                case 21: {
                    offset = 231;
                    break;
                }
                case 22: {
                    offset = 33;
                    break;
                }
                case 23: {
                    offset = 56;
                    break;
                }
                case 24: {
                    offset = 168;
                    break;
                }
                case 25: {
                    offset = 199;
                    break;
                }
                case 26: {
                    offset = 2;
                    break;
                }
                case 27: {
                    offset = 71;
                    break;
                }
                case 28: {
                    offset = 74;
                    break;
                }
                case 29: {
                    offset = 158;
                    break;
                }
                case 30: {
                    offset = 222;
                    break;
                }
                case 31: {
                    offset = 16;
                    break;
                }
                case 32: {
                    offset = 88;
                    break;
                }
                case 33: {
                    offset = 13;
                    break;
                }
                case 34: {
                    offset = 242;
                    break;
                }
                case 35: {
                    offset = 35;
                    break;
                }
                case 36: {
                    offset = 102;
                    break;
                }
                case 37: {
                    offset = 125;
                    break;
                }
                case 38: {
                    offset = 220;
                    break;
                }
                case 39: {
                    offset = 209;
                    break;
                }
                case 40: {
                    offset = 26;
                    break;
                }
                case 41: {
                    offset = 247;
                    break;
                }
                case 42: {
                    offset = 76;
                    break;
                }
                case 43: {
                    offset = 174;
                    break;
                }
                case 44: {
                    offset = 60;
                    break;
                }
                case 45: {
                    offset = 10;
                    break;
                }
                case 46: {
                    offset = 170;
                    break;
                }
                case 47: {
                    offset = 154;
                    break;
                }
                case 48: {
                    offset = 173;
                    break;
                }
                case 49: {
                    offset = 224;
                    break;
                }
                case 50: {
                    offset = 221;
                    break;
                }
                case 51: {
                    offset = 205;
                    break;
                }
                case 52: {
                    offset = 113;
                    break;
                }
                case 53: {
                    offset = 57;
                    break;
                }
                case 54: {
                    offset = 155;
                    break;
                }
                case 55: {
                    offset = 122;
                    break;
                }
                case 56: {
                    offset = 195;
                    break;
                }
                case 57: {
                    offset = 14;
                    break;
                }
                case 58: {
                    offset = 24;
                    break;
                }
                case 59: {
                    offset = 208;
                    break;
                }
                case 60: {
                    offset = 250;
                    break;
                }
                case 61: {
                    offset = 139;
                    break;
                }
                case 62: {
                    offset = 132;
                    break;
                }
                case 63: {
                    offset = 40;
                    break;
                }
                case 64: {
                    offset = 37;
                    break;
                }
                case 65: {
                    offset = 239;
                    break;
                }
                case 66: {
                    offset = 164;
                    break;
                }
                case 67: {
                    offset = 25;
                    break;
                }
                case 68: {
                    offset = 31;
                    break;
                }
                case 69: {
                    offset = 202;
                    break;
                }
                case 70: {
                    offset = 212;
                    break;
                }
                case 71: {
                    offset = 106;
                    break;
                }
                case 72: {
                    offset = 206;
                    break;
                }
                case 73: {
                    offset = 130;
                    break;
                }
                case 74: {
                    offset = 152;
                    break;
                }
                case 75: {
                    offset = 117;
                    break;
                }
                case 76: {
                    offset = 34;
                    break;
                }
                case 77: {
                    offset = 104;
                    break;
                }
                case 78: {
                    offset = 15;
                    break;
                }
                case 79: {
                    offset = 194;
                    break;
                }
                case 80: {
                    offset = 96;
                    break;
                }
                case 81: {
                    offset = 162;
                    break;
                }
                case 82: {
                    offset = 87;
                    break;
                }
                case 83: {
                    offset = 181;
                    break;
                }
                case 84: {
                    offset = 59;
                    break;
                }
                case 85: {
                    offset = 19;
                    break;
                }
                case 86: {
                    offset = 197;
                    break;
                }
                case 87: {
                    offset = 55;
                    break;
                }
                case 88: {
                    offset = 22;
                    break;
                }
                case 89: {
                    offset = 207;
                    break;
                }
                case 90: {
                    offset = 179;
                    break;
                }
                case 91: {
                    offset = 253;
                    break;
                }
                case 92: {
                    offset = 149;
                    break;
                }
                case 93: {
                    offset = 50;
                    break;
                }
                case 94: {
                    offset = 167;
                    break;
                }
                case 95: {
                    offset = 21;
                    break;
                }
                case 96: {
                    offset = 169;
                    break;
                }
                case 97: {
                    offset = 156;
                    break;
                }
                case 98: {
                    offset = 41;
                    break;
                }
                case 99: {
                    offset = 105;
                    break;
                }
                case 100: {
                    offset = 251;
                    break;
                }
                case 101: {
                    offset = 79;
                    break;
                }
                case 102: {
                    offset = 186;
                    break;
                }
                case 103: {
                    offset = 135;
                    break;
                }
                case 104: {
                    offset = 143;
                    break;
                }
                case 105: {
                    offset = 108;
                    break;
                }
                case 106: {
                    offset = 171;
                    break;
                }
                case 107: {
                    offset = 185;
                    break;
                }
                case 108: {
                    offset = 62;
                    break;
                }
                case 109: {
                    offset = 110;
                    break;
                }
                case 110: {
                    offset = 215;
                    break;
                }
                case 111: {
                    offset = 95;
                    break;
                }
                case 112: {
                    offset = 219;
                    break;
                }
                case 113: {
                    offset = 229;
                    break;
                }
                case 114: {
                    offset = 193;
                    break;
                }
                case 115: {
                    offset = 66;
                    break;
                }
                case 116: {
                    offset = 211;
                    break;
                }
                case 117: {
                    offset = 81;
                    break;
                }
                case 118: {
                    offset = 126;
                    break;
                }
                case 119: {
                    offset = 121;
                    break;
                }
                case 120: {
                    offset = 28;
                    break;
                }
                case 121: {
                    offset = 192;
                    break;
                }
                case 122: {
                    offset = 190;
                    break;
                }
                case 123: {
                    offset = 30;
                    break;
                }
                case 124: {
                    offset = 172;
                    break;
                }
                case 125: {
                    offset = 184;
                    break;
                }
                case 126: {
                    offset = 216;
                    break;
                }
                case 127: {
                    offset = 129;
                    break;
                }
                case 128: {
                    offset = 109;
                    break;
                }
                case 129: {
                    offset = 254;
                    break;
                }
                case 130: {
                    offset = 72;
                    break;
                }
                case 131: {
                    offset = 234;
                    break;
                }
                case 132: {
                    offset = 49;
                    break;
                }
                case 133: {
                    offset = 249;
                    break;
                }
                case 134: {
                    offset = 0;
                    break;
                }
                case 135: {
                    offset = 101;
                    break;
                }
                case 136: {
                    offset = 85;
                    break;
                }
                case 137: {
                    offset = 166;
                    break;
                }
                case 138: {
                    offset = 238;
                    break;
                }
                case 139: {
                    offset = 187;
                    break;
                }
                case 140: {
                    offset = 159;
                    break;
                }
                case 141: {
                    offset = 48;
                    break;
                }
                case 142: {
                    offset = 116;
                    break;
                }
                case 143: {
                    offset = 223;
                    break;
                }
                case 144: {
                    offset = 89;
                    break;
                }
                case 145: {
                    offset = 83;
                    break;
                }
                case 146: {
                    offset = 12;
                    break;
                }
                case 147: {
                    offset = 177;
                    break;
                }
                case 148: {
                    offset = 91;
                    break;
                }
                case 149: {
                    offset = 115;
                    break;
                }
                case 150: {
                    offset = 228;
                    break;
                }
                case 151: {
                    offset = 128;
                    break;
                }
                case 152: {
                    offset = 7;
                    break;
                }
                case 153: {
                    offset = 226;
                    break;
                }
                case 154: {
                    offset = 1;
                    break;
                }
                case 155: {
                    offset = 246;
                    break;
                }
                case 156: {
                    offset = 99;
                    break;
                }
                case 157: {
                    offset = 243;
                    break;
                }
                case 158: {
                    offset = 227;
                    break;
                }
                case 159: {
                    offset = 52;
                    break;
                }
                case 160: {
                    offset = 118;
                    break;
                }
                case 161: {
                    offset = 70;
                    break;
                }
                case 162: {
                    offset = 45;
                    break;
                }
                case 163: {
                    offset = 98;
                    break;
                }
                case 164: {
                    offset = 53;
                    break;
                }
                case 165: {
                    offset = 241;
                    break;
                }
                case 166: {
                    offset = 73;
                    break;
                }
                case 167: {
                    offset = 230;
                    break;
                }
                case 168: {
                    offset = 148;
                    break;
                }
                case 169: {
                    offset = 161;
                    break;
                }
                case 170: {
                    offset = 131;
                    break;
                }
                case 171: {
                    offset = 213;
                    break;
                }
                case 172: {
                    offset = 3;
                    break;
                }
                case 173: {
                    offset = 210;
                    break;
                }
                case 174: {
                    offset = 8;
                    break;
                }
                case 175: {
                    offset = 183;
                    break;
                }
                case 176: {
                    offset = 237;
                    break;
                }
                case 177: {
                    offset = 18;
                    break;
                }
                case 178: {
                    offset = 127;
                    break;
                }
                case 179: {
                    offset = 151;
                    break;
                }
                case 180: {
                    offset = 138;
                    break;
                }
                case 181: {
                    offset = 153;
                    break;
                }
                case 182: {
                    offset = 4;
                    break;
                }
                case 183: {
                    offset = 245;
                    break;
                }
                case 184: {
                    offset = 203;
                    break;
                }
                case 185: {
                    offset = 32;
                    break;
                }
                case 186: {
                    offset = 144;
                    break;
                }
                case 187: {
                    offset = 182;
                    break;
                }
                case 188: {
                    offset = 217;
                    break;
                }
                case 189: {
                    offset = 248;
                    break;
                }
                case 190: {
                    offset = 103;
                    break;
                }
                case 191: {
                    offset = 146;
                    break;
                }
                case 192: {
                    offset = 112;
                    break;
                }
                case 193: {
                    offset = 225;
                    break;
                }
                case 194: {
                    offset = 134;
                    break;
                }
                case 195: {
                    offset = 188;
                    break;
                }
                case 196: {
                    offset = 58;
                    break;
                }
                case 197: {
                    offset = 150;
                    break;
                }
                case 198: {
                    offset = 133;
                    break;
                }
                case 199: {
                    offset = 180;
                    break;
                }
                case 200: {
                    offset = 23;
                    break;
                }
                case 201: {
                    offset = 54;
                    break;
                }
                case 202: {
                    offset = 204;
                    break;
                }
                case 203: {
                    offset = 68;
                    break;
                }
                case 204: {
                    offset = 157;
                    break;
                }
                case 205: {
                    offset = 65;
                    break;
                }
                case 206: {
                    offset = 175;
                    break;
                }
                case 207: {
                    offset = 232;
                    break;
                }
                case 208: {
                    offset = 90;
                    break;
                }
                case 209: {
                    offset = 191;
                    break;
                }
                case 210: {
                    offset = 44;
                    break;
                }
                case 211: {
                    offset = 141;
                    break;
                }
                case 212: {
                    offset = 233;
                    break;
                }
                case 213: {
                    offset = 200;
                    break;
                }
                case 214: {
                    offset = 235;
                    break;
                }
                case 215: {
                    offset = 67;
                    break;
                }
                case 216: {
                    offset = 29;
                    break;
                }
                case 217: {
                    offset = 97;
                    break;
                }
                case 218: {
                    offset = 198;
                    break;
                }
                case 219: {
                    offset = 145;
                    break;
                }
                case 220: {
                    offset = 100;
                    break;
                }
                case 221: {
                    offset = 140;
                    break;
                }
                case 222: {
                    offset = 176;
                    break;
                }
                case 223: {
                    offset = 9;
                    break;
                }
                case 224: {
                    offset = 84;
                    break;
                }
                case 225: {
                    offset = 160;
                    break;
                }
                case 226: {
                    offset = 27;
                    break;
                }
                case 227: {
                    offset = 201;
                    break;
                }
                case 228: {
                    offset = 6;
                    break;
                }
                case 229: {
                    offset = 38;
                    break;
                }
                case 230: {
                    offset = 120;
                    break;
                }
                case 231: {
                    offset = 93;
                    break;
                }
                case 232: {
                    offset = 255;
                    break;
                }
                case 233: {
                    offset = 5;
                    break;
                }
                case 234: {
                    offset = 119;
                    break;
                }
                case 235: {
                    offset = 252;
                    break;
                }
                case 236: {
                    offset = 244;
                    break;
                }
                case 237: {
                    offset = 123;
                    break;
                }
                case 238: {
                    offset = 78;
                    break;
                }
                case 239: {
                    offset = 36;
                    break;
                }
                case 240: {
                    offset = 69;
                    break;
                }
                case 241: {
                    offset = 43;
                    break;
                }
                case 242: {
                    offset = 196;
                    break;
                }
                case 243: {
                    offset = 20;
                    break;
                }
                case 244: {
                    offset = 236;
                    break;
                }
                case 245: {
                    offset = 42;
                    break;
                }
                case 246: {
                    offset = 80;
                    break;
                }
                case 247: {
                    offset = 94;
                    break;
                }
                case 248: {
                    offset = 11;
                    break;
                }
                case 249: {
                    offset = 147;
                    break;
                }
                case 250: {
                    offset = 240;
                    break;
                }
                case 251: {
                    offset = 47;
                    break;
                }
                case 252: {
                    offset = 214;
                    break;
                }
                case 253: {
                    offset = 107;
                    break;
                }
                case 254: {
                    offset = 189;
                    break;
                }
                default: {
                    offset = 111;
                    break;
                }
            }
            int combined = cipherKey ^ seed;
            int evenKey = (combined & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((combined & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            internedStrings[index] = new String(chars).intern();
        }
        return internedStrings[index];
    }
}
