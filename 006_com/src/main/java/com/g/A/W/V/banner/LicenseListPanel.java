package com.g.A.W.V.banner;

import com.g.plugin.core.License2;
import com.plugin.core.common.Messages;
import com.g.A.W.cache.CacheEntry;
import com.g.plugin.ui.Credentials;
import com.g.plugin.ui.ItemPresenter;
import com.g.plugin.ui.ViewContext;
import com.garralia.dialog.BoolValue;
import com.garralia.dialog.DialogKeys;
import com.garralia.dialog.LicenseController;
import com.g.plugin.core.ui.dialog.ListenerScope;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicenseListPanel extends SelectionPanel<LicenseController> {
    @NotNull
    private final ItemPresenter context;
    private static final String[] decodedStrings;
    private static final String[] decodedCache;

    // Builds the string table from segments of the packed data.
    static {
        String[] table = new String[38];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int segmentLength = '\u0006';
        int position = -1;
        int mask = 30;
        boolean secondPart = false;
        while (true) {
            String segment = data.substring(++position, position + segmentLength);
            char[] chars = segment.toCharArray();
            int index = 0;
            do {
                int salt;
                switch (index % 7) {
                    case 0:
                        salt = 89;
                        break;
                    case 1:
                        salt = 87;
                        break;
                    case 2:
                        salt = 65;
                        break;
                    case 3:
                        salt = 41;
                        break;
                    case 4:
                        salt = 47;
                        break;
                    case 5:
                        salt = 116;
                        break;
                    default:
                        salt = 74;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (mask ^ salt));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            if ((position += segmentLength) < dataLength) {
                segmentLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            data = "";
            dataLength = "".length();
            segmentLength = '\n';
            position = -1;
            mask = 74;
        }
        decodedStrings = table;
        decodedCache = new String[38];
    }

    private static int gapSize() {
        return 8;
    }

    LicenseListPanel(@NotNull ViewContext context, @NotNull LicenseController model, @NotNull ItemPresenter itemContext, long key) {
        super(model);
        // Derives the per-call keys used to decode the string table.
        long observeKey = key ^ 0x6c609f19def3L;
        int observeKeyHigh = (int) (observeKey >>> 56);
        long observeKeyLow = observeKey << 8 >>> 8;
        this.setLayout(new BorderLayout());
        this.context = itemContext;
        this.setBorder(this.getPanelBorder());
        model.observe(LicenseController.EVENT, ListenerScope.DEFAULT, (byte) observeKeyHigh, observeKeyLow, (Consumer<Pair>) data -> {
            long baseKey = 33858299823619L;
            long headerKey = baseKey ^ 0x1e00ae7e551dL;
            long showKey = baseKey ^ 0xd23c990af73L;
            long infoKey = baseKey ^ 0xeb9b7be1e57L;
            int infoKeyHigh = (int) (infoKey >>> 56);
            long infoKeyLow = infoKey << 8 >>> 8;
            long itemKey = baseKey ^ 0x621d44405a11L;
            long listKey = baseKey ^ 0x381bd630a991L;
            this.setBorder(this.getPanelBorder());
            BoolValue hasSessionValue = (BoolValue) data.getFirst();
            License2 activeItem = (License2) data.getSecond();
            if (hasSessionValue == null || hasSessionValue.isEnabled()) {
                this.showContent(createHeaderRow(hasSessionValue, headerKey), showKey);
                return;
            }

            List entries = (List) hasSessionValue.getValue();
            if (entries == null) {
                return;
            }

            if (entries.isEmpty()) {
                this.showContent(this.createInfoRow((byte) infoKeyHigh, infoKeyLow), showKey);
                return;
            }

            if (entries.size() == 1) {
                this.showContent(this.createItemRow(itemKey, (CacheEntry) entries.get(0), activeItem), showKey);
                return;
            }

            this.showContent(this.createRadioGroup(listKey, entries, activeItem), showKey);
        });
    }

    @NotNull
    final Border getPanelBorder() {
        return JBUI.Borders.empty(this.createInsets());
    }

    @NotNull
    private JBInsets createInsets() {
        return new JBInsets(JBUI.scale(Sizes.getGap()), this.getSideInset(), 0, this.getSideInset());
    }

    @NotNull
    final Border getInnerBorder() {
        int sideInset = this.getSideInset() - getBorderPadding();
        return JBUI.Borders.empty(4, sideInset, 8, sideInset);
    }

    static int getBorderPadding() {
        return 16;
    }

    @Override
    void doRefresh(long key) {
    }

    private void showContent(@NotNull JComponent content, long key) {
        this.removeAll();
        this.add(content, decode(159381120 + 26345, -159381120 - 10701, (int) key));
        this.revalidate();
        this.repaint();
    }

    @NotNull
    private static JComponent createHeaderRow(BoolValue authVM, long key) {
        JBPanel panel = ComponentFactory.createFlowPanel();
        panel.setBorder(createRowBorder());
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontalGroup);
        layout.setVerticalGroup(verticalGroup);
        JLabel label = new JLabel(Messages.get(decode(1852805520 - (char) -5494, 1852805520 - (char) -17014, (int) key)));
        label.setIcon(AnimatedIcon.Default.INSTANCE);
        ActionLink link = ComponentFactory.createActionLink(Messages.get(decode(1852805520 - (char) -5493, 1852805520 - (char) -13239, (int) key)), (e) -> {
            authVM.toggle();
        });
        horizontalGroup.addComponent(label).addGap(JBUI.scale(16)).addComponent(link).addGap(0, 0, 32767);
        verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label).addComponent(link)).addGap(0, 0, 32767);
        return panel;
    }

    @NotNull
    private static JBEmptyBorder createRowBorder() {
        return JBUI.Borders.empty(15, 0, 18, 0);
    }

    @NotNull
    private JComponent createInfoRow(byte keyHigh, long key) {
        long fullKey = (long) keyHigh << 56 | key << 8 >>> 8;
        long authKey = fullKey ^ 0x6901edf4bc59L;
        long buttonKey = fullKey ^ 0x3b4c3349f5b6L;
        long secondaryKey = fullKey ^ 0xd2949f0eff0L;
        long linkKey = fullKey ^ 0xddc7c7fbbbL;
        int linkKeyHigh = (int) (linkKey >>> 56);
        long linkKeyLow = linkKey << 8 >>> 8;
        long rowKey = fullKey ^ 0x57c9b566ca01L;
        int rowKeyHigh = (int) (rowKey >>> 56);
        long rowKeyLow = rowKey << 8 >>> 8;
        BoolValue authVM = (BoolValue) this.model.get(authKey, DialogKeys.CREDENTIALS);
        Credentials credentials = authVM != null ? (Credentials) authVM.getValue() : null;
        String password = credentials != null ? credentials.getPassword() : null;
        JLabel label = new JLabel(Messages.get(decode(2007992400 - (char) -25598, 2007992400 - (char) -11441, (int) fullKey), StringUtil.notNullize(password)));
        JButton button = ComponentFactory.createExternalLinkButton(Messages.get(decode(2007992400 - (char) -25593, 2007992400 - (char) -20676, (int) fullKey)), linkTarget);

        button.addActionListener((e) -> {
            ((LicenseController) this.model).submit(0x4ca947c59f4cL ^ 0x57c73b815a56L);
        });
        this.configureButton(button, buttonKey);
        this.styleButton(button);
        return stackComponents(label, ComponentFactory.createGroupedRow((byte) rowKeyHigh, rowKeyLow, button, this.createSecondaryComponent(secondaryKey), this.createLink((byte) linkKeyHigh, linkKeyLow)));
    }

    @NotNull
    private JComponent createItemRow(long key, @NotNull CacheEntry itemView, @Nullable License2 activeItem) {
        long renderKey = key ^ 0x77e05a5d996dL;
        long buttonKey = key ^ 0x5098b6d314ffL;
        int buttonKeyHigh = (int) (buttonKey >>> 56);
        long buttonKeyLow = buttonKey << 8 >>> 8;
        long secondaryKey = key ^ 0x618dba0eabb6L;
        long linkKey = key ^ 0x6c793439bffdL;
        int linkKeyHigh = (int) (linkKey >>> 56);
        long linkKeyLow = linkKey << 8 >>> 8;
        long rowKey = key ^ 0x3b6d46988e47L;
        int rowKeyHigh = (int) (rowKey >>> 56);
        long rowKeyLow = rowKey << 8 >>> 8;

        ItemRenderer renderer = this.createItemView(activeItem);
        JBBox horizontalBox = JBBox.createHorizontalBox();
        horizontalBox.add(renderer.renderItem(itemView, false, renderKey));
        horizontalBox.add(Box.createHorizontalGlue());
        return stackComponents(horizontalBox, ComponentFactory.createGroupedRow((byte) rowKeyHigh, rowKeyLow, this.createButton((byte) buttonKeyHigh, () -> {
            return itemView;
        }, buttonKeyLow), this.createSecondaryComponent(secondaryKey), this.createLink((byte) linkKeyHigh, linkKeyLow)));
    }

    private ItemRenderer createItemView(@Nullable License2 activeItem) {
        return (new ItemRenderer(this.context)).bind(activeItem).layout().render();
    }

    @NotNull
    private JComponent createRadioGroup(long key, @NotNull List items, @Nullable License2 activeItem) {
        long renderKey = key ^ 0x61f89393bc47L;
        long buttonKey = key ^ 0xa9e24a3e77fL;
        int buttonKeyHigh = (int) (buttonKey >>> 56);
        long buttonKeyLow = buttonKey << 8 >>> 8;
        long secondaryKey = key ^ 0x3b8b287e5836L;
        long linkKey = key ^ 0x367fa6494c7dL;
        int linkKeyHigh = (int) (linkKey >>> 56);
        long linkKeyLow = linkKey << 8 >>> 8;
        long rowKey = key ^ 0x616bd4e87dc7L;
        int rowKeyHigh = (int) (rowKey >>> 56);
        long rowKeyLow = rowKey << 8 >>> 8;

        ItemRenderer renderer = this.createItemView(activeItem).build();
        JBPanel panel = ComponentFactory.createFlowPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup verticalGroupLayout = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontalGroup);
        layout.setVerticalGroup(verticalGroupLayout);
        ButtonGroup buttonGroup = new ButtonGroup();
        AtomicReference<CacheEntry> selected = new AtomicReference<>();

        for (int i = 0; i < items.size(); ++i) {
            CacheEntry content = (CacheEntry) items.get(i);
            verticalGroupLayout.addGap(JBUI.scale(gapSize()));
            JRadioButton button = (JRadioButton) Objects.requireNonNull(renderer.addItem(content, layout, horizontalGroup, renderKey, verticalGroupLayout, false));
            buttonGroup.add(button);
            if (i == 0) {
                button.setSelected(true);
                selected.set(content);
            }

            button.addActionListener((e) -> {
                selected.set(content);
            });
            verticalGroupLayout.addGap(JBUI.scale(gapSize()));
        }

        JComponent row = ComponentFactory.createGroupedRow((byte) rowKeyHigh, rowKeyLow, this.createButton((byte) buttonKeyHigh, selected::get, buttonKeyLow), this.createSecondaryComponent(secondaryKey), this.createLink((byte) linkKeyHigh, linkKeyLow));
        return stackComponents(this.wrapWithScrollBars(ComponentFactory.createScrollPane(panel), row), row);
    }

    @NotNull
    private JComponent wrapWithScrollBars(@NotNull JScrollPane content, @NotNull JComponent context) {
        JBPanel panel = ComponentFactory.createFlowPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontalGroup);
        layout.setVerticalGroup(verticalGroup);
        JScrollBar scrollBar = content.getVerticalScrollBar();
        JSeparator topSeparator = createSeparator(scrollBar.isVisible());
        JSeparator bottomSeparator = createSeparator(scrollBar.isVisible());
        int height = JBUI.scale(1);
        JBEmptyBorder contentBorder = JBUI.Borders.emptyTop(Sizes.getGap() - gapSize());
        Border border = scrollBar.isVisible() ? this.getInnerBorder() : this.getPanelBorder();
        this.setBorder(border);
        JBEmptyBorder viewportBorder = scrollBar.isVisible() ? contentBorder : null;
        applyViewportBorder(content, viewportBorder);
        JBEmptyBorder scrollPaneBorder = scrollBar.isVisible() ? JBUI.Borders.empty(0, getBorderPadding()) : null;
        content.setBorder(scrollPaneBorder);
        JBEmptyBorder contentPanelBorder = scrollBar.isVisible() ? JBUI.Borders.empty(0, getBorderPadding()) : null;
        context.setBorder(contentPanelBorder);
        scrollBar.addComponentListener(new ScrollListener(this, topSeparator, bottomSeparator, content, contentBorder, context));
        horizontalGroup.addComponent(topSeparator).addComponent(content, -1, -1, 32767).addComponent(bottomSeparator);
        verticalGroup.addComponent(topSeparator, height, height, height).addComponent(content).addComponent(bottomSeparator, height, height, height);
        return panel;
    }

    private static void applyViewportBorder(@NotNull JScrollPane content, @Nullable Border border) {
        Component viewContent = content.getViewport().getView();
        if (viewContent instanceof JComponent) {
            ((JComponent) viewContent).setBorder(border);
        }

    }

    @NotNull
    static JSeparator createSeparator(boolean visible) {
        JSeparator separator = new JSeparator(0);
        separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
        separator.setVisible(visible);
        separator.setOpaque(true);
        return separator;
    }

    @NotNull
    private static JComponent stackComponents(@NotNull JComponent top, @NotNull JComponent bottom) {
        JBPanel panel = ComponentFactory.createFlowPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontalGroup);
        layout.setVerticalGroup(verticalGroup);
        horizontalGroup.addComponent(top).addComponent(bottom);
        verticalGroup.addComponent(top, -1, -1, -2).addGap(JBUI.scale(16)).addComponent(bottom, -1, -1, -2);
        if (!(top instanceof JScrollPane)) {
            verticalGroup.addGap(0, 0, 32767);
        }

        return panel;
    }

    @NotNull
    private JButton createButton(byte keyHigh, @NotNull Supplier supplier, long key) {
        long fullKey = (long) keyHigh << 56 | key << 8 >>> 8;
        long buttonKey = fullKey ^ 0x5f0b220f3b3bL;

        JButton button = this.createAsyncButton(buttonKey, Messages.get(decode(847498620 - 4235, 847498620 + 2479, (int) fullKey)), () -> {
            long baseKey = 118549487778370L;
            long selectKey = baseKey ^ 0x336a9bc8eac6L;
            int selectKeyHigh = (int) (selectKey >>> 56);
            long selectKeyLow = selectKey << 8 >>> 8;
            LicenseController controller = (LicenseController) this.model;
            controller.select((byte) selectKeyHigh, (CacheEntry) supplier.get(), selectKeyLow);
        });
        this.styleButton(button);
        return button;
    }

    @NotNull
    private JComponent createLink(byte keyHigh, long key) {
        long fullKey = (long) keyHigh << 56 | key << 8 >>> 8;
        ActionLink link = ComponentFactory.createActionLink(Messages.get(decode(-1335341160 - -(char) -14248, 1335341160 - (char) -5118, (int) fullKey)), (e) -> {
            ((LicenseController) this.model).cancel(0x53ef49d6331L ^ 0x1c6059c562c3L);
        });
        return link;
    }

    // Decodes an entry of the string table, caching the result.
    private static String decode(int first, int second, int key) {
        int index = (first ^ key ^ 0xfffff419) & 0xffff;
        if (decodedCache[index] == null) {
            char[] str = decodedStrings[index].toCharArray();
            int shift;
            switch (str[0] & 0xff) {
                case 0: shift = 27; break;
                case 1: shift = 220; break;
                case 2: shift = 218; break;
                case 3: shift = 254; break;
                case 4: shift = 186; break;
                case 5: shift = 113; break;
                case 6: shift = 104; break;
                case 7: shift = 245; break;
                case 8: shift = 120; break;
                case 9: shift = 114; break;
                case 10: shift = 32; break;
                case 11: shift = 65; break;
                case 12: shift = 193; break;
                case 13: shift = 241; break;
                case 14: shift = 253; break;
                case 15: shift = 70; break;
                case 16: shift = 6; break;
                case 17: shift = 184; break;
                case 18: shift = 24; break;
                case 19: shift = 77; break;
                case 20: shift = 170; break;
                case 21: shift = 83; break;
                case 22: shift = 11; break;
                case 23: shift = 117; break;
                case 24: shift = 130; break;
                case 25: shift = 68; break;
                case 26: shift = 127; break;
                case 27: shift = 100; break;
                case 28: shift = 56; break;
                case 29: shift = 223; break;
                case 30: shift = 22; break;
                case 31: shift = 189; break;
                case 32: shift = 185; break;
                case 33: shift = 88; break;
                case 34: shift = 238; break;
                case 35: shift = 99; break;
                case 36: shift = 48; break;
                case 37: shift = 211; break;
                case 38: shift = 123; break;
                case 39: shift = 221; break;
                case 40: shift = 251; break;
                case 41: shift = 198; break;
                case 42: shift = 63; break;
                case 43: shift = 237; break;
                case 44: shift = 165; break;
                case 45: shift = 38; break;
                case 46: shift = 14; break;
                case 47: shift = 151; break;
                case 48: shift = 28; break;
                case 49: shift = 144; break;
                case 50: shift = 228; break;
                case 51: shift = 232; break;
                case 52: shift = 78; break;
                case 53: shift = 140; break;
                case 54: shift = 231; break;
                case 55: shift = 247; break;
                case 56: shift = 59; break;
                case 57: shift = 93; break;
                case 58: shift = 234; break;
                case 59: shift = 199; break;
                case 60: shift = 91; break;
                case 61: shift = 244; break;
                case 62: shift = 15; break;
                case 63: shift = 201; break;
                case 64: shift = 235; break;
                case 65: shift = 58; break;
                case 66: shift = 31; break;
                case 67: shift = 101; break;
                case 68: shift = 159; break;
                case 69: shift = 111; break;
                case 70: shift = 195; break;
                case 71: shift = 156; break;
                case 72: shift = 179; break;
                case 73: shift = 5; break;
                case 74: shift = 225; break;
                case 75: shift = 109; break;
                case 76: shift = 155; break;
                case 77: shift = 4; break;
                case 78: shift = 177; break;
                case 79: shift = 118; break;
                case 80: shift = 203; break;
                case 81: shift = 7; break;
                case 82: shift = 89; break;
                case 83: shift = 213; break;
                case 84: shift = 41; break;
                case 85: shift = 44; break;
                case 86: shift = 172; break;
                case 87: shift = 143; break;
                case 88: shift = 138; break;
                case 89: shift = 57; break;
                case 90: shift = 217; break;
                case 91: shift = 240; break;
                case 92: shift = 23; break;
                case 93: shift = 62; break;
                case 94: shift = 216; break;
                case 95: shift = 72; break;
                case 96: shift = 169; break;
                case 97: shift = 45; break;
                case 98: shift = 207; break;
                case 99: shift = 75; break;
                case 100: shift = 103; break;
                case 101: shift = 49; break;
                case 102: shift = 125; break;
                case 103: shift = 226; break;
                case 104: shift = 171; break;
                case 105: shift = 0; break;
                case 106: shift = 64; break;
                case 107: shift = 157; break;
                case 108: shift = 124; break;
                case 109: shift = 110; break;
                case 110: shift = 87; break;
                case 111: shift = 166; break;
                case 112: shift = 178; break;
                case 113: shift = 224; break;
                case 114: shift = 139; break;
                case 115: shift = 43; break;
                case 116: shift = 96; break;
                case 117: shift = 208; break;
                case 118: shift = 147; break;
                case 119: shift = 192; break;
                case 120: shift = 76; break;
                case 121: shift = 205; break;
                case 122: shift = 74; break;
                case 123: shift = 233; break;
                case 124: shift = 152; break;
                case 125: shift = 133; break;
                case 126: shift = 121; break;
                case 127: shift = 19; break;
                case 128: shift = 29; break;
                case 129: shift = 173; break;
                case 130: shift = 85; break;
                case 131: shift = 202; break;
                case 132: shift = 2; break;
                case 133: shift = 79; break;
                case 134: shift = 16; break;
                case 135: shift = 115; break;
                case 136: shift = 206; break;
                case 137: shift = 126; break;
                case 138: shift = 209; break;
                case 139: shift = 18; break;
                case 140: shift = 255; break;
                case 141: shift = 142; break;
                case 142: shift = 71; break;
                case 143: shift = 9; break;
                case 144: shift = 215; break;
                case 145: shift = 131; break;
                case 146: shift = 37; break;
                case 147: shift = 141; break;
                case 148: shift = 219; break;
                case 149: shift = 229; break;
                case 150: shift = 66; break;
                case 151: shift = 119; break;
                case 152: shift = 25; break;
                case 153: shift = 181; break;
                case 154: shift = 21; break;
                case 155: shift = 52; break;
                case 156: shift = 154; break;
                case 157: shift = 136; break;
                case 158: shift = 230; break;
                case 159: shift = 212; break;
                case 160: shift = 42; break;
                case 161: shift = 200; break;
                case 162: shift = 168; break;
                case 163: shift = 145; break;
                case 164: shift = 134; break;
                case 165: shift = 182; break;
                case 166: shift = 108; break;
                case 167: shift = 40; break;
                case 168: shift = 236; break;
                case 169: shift = 222; break;
                case 170: shift = 248; break;
                case 171: shift = 128; break;
                case 172: shift = 60; break;
                case 173: shift = 214; break;
                case 174: shift = 82; break;
                case 175: shift = 196; break;
                case 176: shift = 81; break;
                case 177: shift = 105; break;
                case 178: shift = 246; break;
                case 179: shift = 163; break;
                case 180: shift = 26; break;
                case 181: shift = 191; break;
                case 182: shift = 106; break;
                case 183: shift = 150; break;
                case 184: shift = 10; break;
                case 185: shift = 33; break;
                case 186: shift = 30; break;
                case 187: shift = 94; break;
                case 188: shift = 107; break;
                case 189: shift = 161; break;
                case 190: shift = 242; break;
                case 191: shift = 227; break;
                case 192: shift = 116; break;
                case 193: shift = 129; break;
                case 194: shift = 148; break;
                case 195: shift = 54; break;
                case 196: shift = 188; break;
                case 197: shift = 51; break;
                case 198: shift = 132; break;
                case 199: shift = 47; break;
                case 200: shift = 84; break;
                case 201: shift = 98; break;
                case 202: shift = 158; break;
                case 203: shift = 12; break;
                case 204: shift = 176; break;
                case 205: shift = 8; break;
                case 206: shift = 1; break;
                case 207: shift = 46; break;
                case 208: shift = 190; break;
                case 209: shift = 73; break;
                case 210: shift = 194; break;
                case 211: shift = 153; break;
                case 212: shift = 162; break;
                case 213: shift = 50; break;
                case 214: shift = 80; break;
                case 215: shift = 36; break;
                case 216: shift = 252; break;
                case 217: shift = 102; break;
                case 218: shift = 243; break;
                case 219: shift = 210; break;
                case 220: shift = 197; break;
                case 221: shift = 90; break;
                case 222: shift = 239; break;
                case 223: shift = 167; break;
                case 224: shift = 180; break;
                case 225: shift = 160; break;
                case 226: shift = 112; break;
                case 227: shift = 69; break;
                case 228: shift = 86; break;
                case 229: shift = 92; break;
                case 230: shift = 55; break;
                case 231: shift = 164; break;
                case 232: shift = 61; break;
                case 233: shift = 122; break;
                case 234: shift = 35; break;
                case 235: shift = 149; break;
                case 236: shift = 34; break;
                case 237: shift = 3; break;
                case 238: shift = 95; break;
                case 239: shift = 174; break;
                case 240: shift = 39; break;
                case 241: shift = 204; break;
                case 242: shift = 183; break;
                case 243: shift = 20; break;
                case 244: shift = 97; break;
                case 245: shift = 17; break;
                case 246: shift = 249; break;
                case 247: shift = 175; break;
                case 248: shift = 13; break;
                case 249: shift = 135; break;
                case 250: shift = 53; break;
                case 251: shift = 250; break;
                case 252: shift = 67; break;
                case 253: shift = 187; break;
                case 254: shift = 146; break;
                default: shift = 137; break;
            }

            int mixed = second ^ key;
            int state1 = (mixed & 0xff) - shift;
            if (state1 < 0) {
                state1 += 256;
            }

            int state2 = ((mixed & 0xffff) >>> 8) - shift;
            if (state2 < 0) {
                state2 += 256;
            }

            for (int j = 0; j < str.length; ++j) {
                if (j % 2 == 0) {
                    str[j] = (char) (str[j] ^ state1);
                    state1 = ((state1 >>> 3 | state1 << 5) ^ str[j]) & 0xff;
                } else {
                    str[j] = (char) (str[j] ^ state2);
                    state2 = ((state2 >>> 3 | state2 << 5) ^ str[j]) & 0xff;
                }
            }

            decodedCache[index] = new String(str).intern();
        }

        return decodedCache[index];
    }
}
