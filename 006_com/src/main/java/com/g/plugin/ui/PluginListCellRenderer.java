package com.g.plugin.ui;

import com.g.common.model.CacheEntry;
import com.plugin.core.common.AccountSession;
import com.plugin.core.common.License2;
import com.plugin.core.common.LicenseState;
import com.plugin.core.common.Messages;
import com.g.A.W.cache.LicenseFile;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * List cell renderer for the plugin license list.
 */
public final class PluginListCellRenderer implements ListCellRenderer {

    private final Map<String, Icon> iconCache;
    private final LicenseContext pluginModel;
    private boolean selectable;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Unpacks the encrypted string table.
    static {
        String[] table = new String[18];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int key = 124;
        boolean lastBlock = false;
        int position = -1;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 114;
                        break;
                    case 1:
                        mask = 59;
                        break;
                    case 2:
                        mask = 8;
                        break;
                    case 3:
                        mask = 12;
                        break;
                    case 4:
                        mask = 35;
                        break;
                    case 5:
                        mask = 66;
                        break;
                    default:
                        mask = 54;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            table[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0011';
            position = -1;
            key = 95;
            lastBlock = true;
        }
        encryptedStrings = table;
        decryptedStrings = new String[18];
    }

    public PluginListCellRenderer(long seed, LicenseContext licenseContext) {
        final long pluginKey = seed ^ 0x7DCB2812CE67L;
        this.iconCache = new HashMap<>();
        this.selectable = true;
        loadPlugins(pluginKey, (Consumer<List>) list -> {
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                final IdeaPluginDescriptor ideaPluginDescriptor = (IdeaPluginDescriptor) iterator.next();
                if (ideaPluginDescriptor.getProductCode() == null) {
                    continue;
                }
                final Icon icon = PluginLogoApi.getIcon(ideaPluginDescriptor, 40, 40, null);
                iconCache.put(ideaPluginDescriptor.getProductCode(), icon);
            }
        });
        this.pluginModel = licenseContext;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public Component buildCellComponent(byte keyHigh, JList list, License2 license, int index, boolean isSelected, boolean cellHasFocus, long keyLow) {
        final long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
        final long iconKey = key ^ 0x102DBDAF8A89L;
        final long vendorKey = key ^ 0x2161DFE8BE30L;
        final long statusKey = key ^ 0x443019147ABDL;
        final long colorKey = key ^ 0x1C740DE27605L;
        final long sectionKey = key ^ 0x3732F29400B5L;
        final int sectionKeyHigh = (int) (sectionKey >>> 56);
        final long sectionKeyLow = sectionKey << 8 >>> 8;

        final JPanel mainPanel = new JPanel(new BorderLayout());

        mainPanel.setOpaque(false);

        final Color color = UIUtil.getListForeground(isSelected, true);

        final LicenseState state = pluginModel.getState(license);

        final CacheEntry entry = state == null ? null : state.getEntry();

        boolean enabled = !LicenseDefaults.isDefault(license) && (entry == null || entry.isActive());

        final Icon icon = getPluginIcon(license, iconKey, enabled);

        final JLabel iconLabel = new JLabel(icon);

        iconLabel.setBorder(JBUI.Borders.empty(6, 10));

        mainPanel.add(iconLabel, decryptString(106035630 - (char) -32059, -106035630 - -(char) -27394, (int) key));

        final Box textPanel = new JBBox(BoxLayout.Y_AXIS);
        textPanel.add(Box.createVerticalGlue());
        textPanel.setBorder(JBUI.Borders.emptyRight(10));

        final JLabel nameLabel = new JLabel(getVendorText(vendorKey, license));
        nameLabel.setFont(nameLabel.getFont().deriveFont(13f).deriveFont(Font.BOLD));
        nameLabel.setForeground(color);
        textPanel.add(nameLabel);

        textPanel.add(Box.createVerticalStrut(JBUI.scale(3)));

        final JLabel vendorLabel = new JLabel(getStatusText(statusKey, license));
        final Color color2 = entry != null && entry.isActive() ? isSelected ? getHighlightColor() : getErrorColor(colorKey) : color;
        vendorLabel.setForeground(color2);
        if (!SystemInfo.isWindows) {
            final Font font = vendorLabel.getFont();
            vendorLabel.setFont(font.deriveFont((float) font.getSize() - 1));
        }
        textPanel.add(vendorLabel);
        textPanel.add(Box.createVerticalGlue());

        mainPanel.add(textPanel, decryptString(106035630 - (char) -32058, -106035630 - -(char) -31050, (int) key));

        final SelectablePanel selectablePanel = SelectablePanel.wrap(mainPanel);
        if (!selectable) {
            selectablePanel.setOpaque(false);
        }
        if (isSelected) {
            selectablePanel.setSelectionColor(UIUtil.getListBackground(isSelected, true));
        }
        selectablePanel.setBackground(UIUtil.getListBackground());
        selectablePanel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());

        final JBInsets selectionInsets = JBUI.insets(0, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
        selectablePanel.setSelectionInsets(selectionInsets);
        selectablePanel.setBorder(JBUI.Borders.empty(selectionInsets));
        Component panel = selectablePanel;

        if (isCurrentPlugin(license)) {
            if (index == 0 || !isCurrentPlugin((License2) list.getModel().getElementAt(index - 1))) {
                panel = createSectionPanel(list, selectablePanel, (byte) sectionKeyHigh, sectionKeyLow,
                        Messages.message(decryptString(106035630 - (char) -32061, -106035630 - -(char) -28341, (int) key)), false);
            }
        } else if (index == 0) {
            panel = createSectionPanel(list, selectablePanel, (byte) sectionKeyHigh, sectionKeyLow,
                    Messages.message(decryptString(106035630 - (char) -32060, 106035630 - (char) -5497, (int) key)), true);
        }

        ((JPanel) panel).getAccessibleContext().setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(nameLabel.getText(),
                decryptString(106035630 - (char) -32063, -106035630 - -(char) -9680, (int) key), vendorLabel.getText()));
        if (!selectable) {
            ((JPanel) panel).setOpaque(false);
        }

        if (!AccountSession.isReady())
            SessionMarker.set("");

        return panel;
    }


    @Nls
    private String getVendorText(long key, License2 license) {
        if (license == LicenseDefaults.GLOBAL) {
            return Messages.message(decryptString(-642111930 - 23914, -642111930 + -(char) -27400, (int) key));
        }
        return pluginModel.getLabel(license);
    }

    @NotNull
    private JPanel createSectionPanel(JList list, SelectablePanel component, byte keyHigh, long keyLow, @Nls String text, boolean isFirst) {
        final long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;

        final Box bottomPanel = new JBBox(BoxLayout.X_AXIS);
        bottomPanel.setOpaque(selectable);
        bottomPanel.setBackground(list.getBackground());

        final GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
        separator.setCaption(text);
        separator.setHideLine(isFirst);
        separator.setCaptionCentered(false);
        bottomPanel.add(separator);

        final JPanel panel = new PluginSectionPanel(this, new BorderLayout());

        panel.add(component, decryptString(-188347590 + -(char) -27424, -188347590 + -(char) -1521, (int) key));
        panel.add(bottomPanel, decryptString(-188347590 + -(char) -27425, 188347590 + (char) -6747, (int) key));
        return panel;
    }

    private boolean isCurrentPlugin(License2 plugin) {
        return !plugin.equals(pluginModel.getDefault());
    }

    @NlsContexts.Label
    private String getStatusText(long key, License2 license) {
        if (license == LicenseDefaults.GLOBAL || LicenseDefaults.isDefault(license)) {
            return " ";
        }
        final LicenseState state = pluginModel.getState(license);
        final CacheEntry entry = state == null ? null : state.getEntry();
        if (entry == null) {
            return isCurrentPlugin(license)
                    ? Messages.message(decryptString(524673210 - (char) -11170, -524673210 - -(char) -15634, (int) key))
                    : Messages.message(decryptString(524673210 - (char) -11171, 524673210 - (char) -21660, (int) key));
        } else if (entry.isActive()) {
            return Messages.message(decryptString(524673210 - (char) -11172, 524673210 - (char) -25829, (int) key));
        }
        final Date date = entry.getDate();
        if (date != null && !(entry instanceof LicenseFile)) {
            return Messages.message(decryptString(524673210 - (char) -11166, 524673210 - (char) -32610, (int) key),
                    NlsMessages.formatDateLong(date));
        }

        return Messages.message(decryptString(524673210 - (char) -11173, -524673210 - -(char) -30540, (int) key));
    }

    private Icon getPluginIcon(License2 license, long key, boolean enabled) {
        Icon icon;
        if (isCurrentPlugin(license)) {
            icon = iconCache.get(license.getKey());
        } else {
            icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
        }
        if (license == LicenseDefaults.GLOBAL) {
            icon = AllIcons.Plugins.PluginLogo;
        }
        if (icon == null) {
            icon = AllIcons.Plugins.PluginLogo;
        }
        if (enabled) {
            final LayeredIcon layeredIcon = new LayeredIcon(2);
            layeredIcon.setIcon(icon, 0, 0);
            layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
            icon = layeredIcon;
        }
        return icon;
    }

    @NotNull
    private static JBColor getErrorColor(long key) {
        return JBColor.namedColor(decryptString(196342860 - (char) -3221, -196342860 - -(char) -28609, (int) key),
                new JBColor(new Color(0xC7222D), DarculaColors.RED));
    }

    private static JBColor getHighlightColor() {
        return JBColor.PINK;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        final long key = 0x5bb6bce8ca1dL ^ 0x65be45465adaL;
        return buildCellComponent((byte) (int) (key >>> 56), list, (License2) value, index, isSelected, cellHasFocus, key << 8 >>> 8);
    }

    private static void loadPlugins(long key, final Consumer callback) {
        if (PluginManagerCore.arePluginsInitialized()) {
            callback.accept(Arrays.asList(PluginManagerCore.getPlugins()));
            return;
        }

        CompletableFuture future = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
        future.thenAcceptAsync(callback, (Executor) runnable -> SwingUtilities.invokeLater(runnable));
    }

    // Decrypts an entry of the string table once and caches the result.
    private static String decryptString(int id, int salt, int key) {
        int slot = (id ^ key ^ 0xffffe62e) & 0xffff;
        if (decryptedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int seed;
            switch (chars[0] & 0xff) {
                case 0: seed = 229; break;
                case 1: seed = 76; break;
                case 2: seed = 38; break;
                case 3: seed = 231; break;
                case 4: seed = 14; break;
                case 5: seed = 58; break;
                case 6: seed = 44; break;
                case 7: seed = 151; break;
                case 8: seed = 209; break;
                case 9: seed = 15; break;
                case 10: seed = 164; break;
                case 11: seed = 43; break;
                case 12: seed = 64; break;
                case 13: seed = 28; break;
                case 14: seed = 200; break;
                case 15: seed = 112; break;
                case 16: seed = 176; break;
                case 17: seed = 182; break;
                case 18: seed = 120; break;
                case 19: seed = 69; break;
                case 20: seed = 162; break;
                case 21: seed = 161; break;
                case 22: seed = 132; break;
                case 23: seed = 6; break;
                case 24: seed = 192; break;
                case 25: seed = 230; break;
                case 26: seed = 84; break;
                case 27: seed = 52; break;
                case 28: seed = 186; break;
                case 29: seed = 18; break;
                case 30: seed = 190; break;
                case 31: seed = 177; break;
                case 32: seed = 180; break;
                case 33: seed = 109; break;
                case 34: seed = 106; break;
                case 35: seed = 35; break;
                case 36: seed = 158; break;
                case 37: seed = 60; break;
                case 38: seed = 172; break;
                case 39: seed = 71; break;
                case 40: seed = 73; break;
                case 41: seed = 21; break;
                case 42: seed = 236; break;
                case 43: seed = 98; break;
                case 44: seed = 99; break;
                case 45: seed = 48; break;
                case 46: seed = 145; break;
                case 47: seed = 174; break;
                case 48: seed = 5; break;
                case 49: seed = 225; break;
                case 50: seed = 34; break;
                case 51: seed = 134; break;
                case 52: seed = 17; break;
                case 53: seed = 157; break;
                case 54: seed = 13; break;
                case 55: seed = 63; break;
                case 56: seed = 81; break;
                case 57: seed = 216; break;
                case 58: seed = 97; break;
                case 59: seed = 201; break;
                case 60: seed = 121; break;
                case 61: seed = 56; break;
                case 62: seed = 49; break;
                case 63: seed = 203; break;
                case 64: seed = 170; break;
                case 65: seed = 254; break;
                case 66: seed = 221; break;
                case 67: seed = 111; break;
                case 68: seed = 19; break;
                case 69: seed = 96; break;
                case 70: seed = 124; break;
                case 71: seed = 245; break;
                case 72: seed = 82; break;
                case 73: seed = 240; break;
                case 74: seed = 228; break;
                case 75: seed = 42; break;
                case 76: seed = 67; break;
                case 77: seed = 9; break;
                case 78: seed = 241; break;
                case 79: seed = 235; break;
                case 80: seed = 131; break;
                case 81: seed = 244; break;
                case 82: seed = 138; break;
                case 83: seed = 119; break;
                case 84: seed = 90; break;
                case 85: seed = 215; break;
                case 86: seed = 72; break;
                case 87: seed = 91; break;
                case 88: seed = 160; break;
                case 89: seed = 93; break;
                case 90: seed = 213; break;
                case 91: seed = 220; break;
                case 92: seed = 142; break;
                case 93: seed = 118; break;
                case 94: seed = 79; break;
                case 95: seed = 234; break;
                case 96: seed = 54; break;
                case 97: seed = 4; break;
                case 98: seed = 7; break;
                case 99: seed = 30; break;
                case 100: seed = 255; break;
                case 101: seed = 24; break;
                case 102: seed = 80; break;
                case 103: seed = 2; break;
                case 104: seed = 57; break;
                case 105: seed = 45; break;
                case 106: seed = 171; break;
                case 107: seed = 149; break;
                case 108: seed = 59; break;
                case 109: seed = 51; break;
                case 110: seed = 75; break;
                case 111: seed = 156; break;
                case 112: seed = 107; break;
                case 113: seed = 173; break;
                case 114: seed = 253; break;
                case 115: seed = 183; break;
                case 116: seed = 127; break;
                case 117: seed = 102; break;
                case 118: seed = 22; break;
                case 119: seed = 250; break;
                case 120: seed = 191; break;
                case 121: seed = 0; break;
                case 122: seed = 139; break;
                case 123: seed = 184; break;
                case 124: seed = 40; break;
                case 125: seed = 101; break;
                case 126: seed = 237; break;
                case 127: seed = 113; break;
                case 128: seed = 36; break;
                case 129: seed = 207; break;
                case 130: seed = 165; break;
                case 131: seed = 227; break;
                case 132: seed = 32; break;
                case 133: seed = 153; break;
                case 134: seed = 226; break;
                case 135: seed = 208; break;
                case 136: seed = 41; break;
                case 137: seed = 141; break;
                case 138: seed = 222; break;
                case 139: seed = 154; break;
                case 140: seed = 31; break;
                case 141: seed = 133; break;
                case 142: seed = 55; break;
                case 143: seed = 179; break;
                case 144: seed = 105; break;
                case 145: seed = 251; break;
                case 146: seed = 195; break;
                case 147: seed = 86; break;
                case 148: seed = 23; break;
                case 149: seed = 50; break;
                case 150: seed = 130; break;
                case 151: seed = 65; break;
                case 152: seed = 95; break;
                case 153: seed = 224; break;
                case 154: seed = 143; break;
                case 155: seed = 211; break;
                case 156: seed = 167; break;
                case 157: seed = 243; break;
                case 158: seed = 217; break;
                case 159: seed = 233; break;
                case 160: seed = 199; break;
                case 161: seed = 125; break;
                case 162: seed = 140; break;
                case 163: seed = 16; break;
                case 164: seed = 8; break;
                case 165: seed = 110; break;
                case 166: seed = 194; break;
                case 167: seed = 26; break;
                case 168: seed = 61; break;
                case 169: seed = 147; break;
                case 170: seed = 20; break;
                case 171: seed = 104; break;
                case 172: seed = 247; break;
                case 173: seed = 210; break;
                case 174: seed = 249; break;
                case 175: seed = 146; break;
                case 176: seed = 114; break;
                case 177: seed = 1; break;
                case 178: seed = 137; break;
                case 179: seed = 85; break;
                case 180: seed = 37; break;
                case 181: seed = 169; break;
                case 182: seed = 205; break;
                case 183: seed = 181; break;
                case 184: seed = 10; break;
                case 185: seed = 129; break;
                case 186: seed = 188; break;
                case 187: seed = 128; break;
                case 188: seed = 178; break;
                case 189: seed = 108; break;
                case 190: seed = 202; break;
                case 191: seed = 116; break;
                case 192: seed = 238; break;
                case 193: seed = 198; break;
                case 194: seed = 168; break;
                case 195: seed = 204; break;
                case 196: seed = 77; break;
                case 197: seed = 223; break;
                case 198: seed = 242; break;
                case 199: seed = 232; break;
                case 200: seed = 218; break;
                case 201: seed = 33; break;
                case 202: seed = 12; break;
                case 203: seed = 152; break;
                case 204: seed = 47; break;
                case 205: seed = 212; break;
                case 206: seed = 70; break;
                case 207: seed = 144; break;
                case 208: seed = 87; break;
                case 209: seed = 189; break;
                case 210: seed = 27; break;
                case 211: seed = 187; break;
                case 212: seed = 103; break;
                case 213: seed = 25; break;
                case 214: seed = 53; break;
                case 215: seed = 78; break;
                case 216: seed = 246; break;
                case 217: seed = 100; break;
                case 218: seed = 115; break;
                case 219: seed = 206; break;
                case 220: seed = 175; break;
                case 221: seed = 136; break;
                case 222: seed = 122; break;
                case 223: seed = 123; break;
                case 224: seed = 214; break;
                case 225: seed = 193; break;
                case 226: seed = 126; break;
                case 227: seed = 3; break;
                case 228: seed = 135; break;
                case 229: seed = 74; break;
                case 230: seed = 150; break;
                case 231: seed = 148; break;
                case 232: seed = 117; break;
                case 233: seed = 239; break;
                case 234: seed = 94; break;
                case 235: seed = 39; break;
                case 236: seed = 62; break;
                case 237: seed = 155; break;
                case 238: seed = 46; break;
                case 239: seed = 89; break;
                case 240: seed = 166; break;
                case 241: seed = 252; break;
                case 242: seed = 219; break;
                case 243: seed = 92; break;
                case 244: seed = 11; break;
                case 245: seed = 68; break;
                case 246: seed = 197; break;
                case 247: seed = 83; break;
                case 248: seed = 185; break;
                case 249: seed = 163; break;
                case 250: seed = 248; break;
                case 251: seed = 66; break;
                case 252: seed = 196; break;
                case 253: seed = 159; break;
                case 254: seed = 29; break;
                default: seed = 88; break;
            }
            int mixed = salt ^ key;
            int evenKey = (mixed & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                if (index % 2 == 0) {
                    chars[index] = (char) (chars[index] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (chars[index] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }

}
