/*
 * Builds the Swing content of a product's license settings banner: an HTML description, a status
 * icon row, a license card with an action button and checkboxes, and a license section that fills
 * the remaining height. createContentPanel is the entry point. It packs its three key parts into
 * one long, XORs that long with a fixed constant for each helper or model call, and splits each
 * result back into the (char, int, int) parts the callee expects. Checkboxes and the button are
 * bound to ProductComponent properties through subscribe and setValue. Every displayed text comes
 * from Messages2 with a message key that decodeString2 produces from a static table, decoding each
 * entry once and caching it.
 */
package com.dalvarel.ui;

import com.account.client.plugins.Messages2;
import com.A.format.messages.SettingsRow;
import com.A.n.n.n.render.EventPhase;
import com.A.n.n.n.render.LicenseEntry;
import com.A.n.n.n.render.ProductComponent;
import com.A.n.n.n.render.SettingsValue;
import com.dalvarel.plugin.core.settings.render.StateHolder;
import com.intellij.ide.ui.laf.darcula.ui.DarculaCheckBoxUI;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import java.awt.GridBagLayout;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

class SettingsPanel extends BannerPanel<ProductComponent> {
    /**
     * Assembles the four stacked rows of the banner and returns the GridBagLayout panel. The
     * packed key puts keyHigh in bits 48 to 63, the 32 bits of keyMiddle in bits 16 to 47 and the
     * low 16 bits of keyLow in bits 0 to 15. For example, parts 1, 2 and 3 pack to
     * 0x0001000000020003, and the unpacking shifts below give back 1, 2 and 3. A negative keyLow
     * such as -1 comes back as 65535, because only its low 16 bits survive.
     */
    @NotNull
    @Override
    JPanel createContentPanel(char keyHigh, int keyMiddle, int keyLow) {
        // the three parts form one 48-bit key
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        // Each helper gets its own sub-key, which is key XOR a distinct constant. XORing the
        // sub-key with the same constant restores key, so every callee sees a value tied to this
        // call's key. The three shifts undo the packing: >>>48 takes bits 48 to 63, <<16>>>32
        // takes bits 16 to 47, and <<48>>>48 takes bits 0 to 15.
        long buttonKey = key ^ 0x7fe6c280e35bL;
        int buttonKeyHigh = (int) (buttonKey >>> 48);
        int buttonKeyMiddle = (int) (buttonKey << 16 >>> 32);
        int buttonKeyLow = (int) (buttonKey << 48 >>> 48);
        // These sub-keys stay as single longs because their receivers take the key as one long
        // parameter instead of three parts.
        long entryKey = key ^ 0x3e20ff9049dcL;
        long componentRowKey = key ^ 0x2147548adcabL;
        long buttonRowKey = key ^ 0x2affcf605933L;
        long licensePanelKey = key ^ 0x7aa80ea2ad72L;
        long iconRowKey = key ^ 0x55f0a70e5b7fL;
        // The icon row's sub-key is split here because createIconRow takes the char, int and int
        // parts in that order and repacks them itself.
        int iconRowKeyHigh = (int) (iconRowKey >>> 48);
        int iconRowKeyMiddle = (int) (iconRowKey << 16 >>> 32);
        int iconRowKeyLow = (int) (iconRowKey << 48 >>> 48);
        long sectionKey = key ^ 0x1c6a9b3b75abL;
        // GridBag defaults are fill 1 (GridBagConstraints.BOTH), anchor 18 (NORTHWEST) and weightx
        // 1.0. With these, each row stretches to the panel's width and sticks to the top-left
        // corner.
        JBPanel panel = ComponentFactory.createPanel(new GridBagLayout());
        GridBag bag = (new GridBag()).setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0D);
        // The message key comes from decodeString2. Its last argument, (int)key, keeps only bits 0
        // to 31 of the packed key, which are the low 16 bits of keyMiddle followed by keyLow. A
        // different key therefore selects a different table slot and decoding seed.
        String buttonText = Messages2.message(decodeString2((-(char)-17945 + -2037221010), ((char)-27366 + 2037221010), (int)key));
        // The button gets dispatcher.runAction as its action. Its enabled state is wired later, in
        // createButtonRow, through the ENABLED subscription.
        JButton button = this.createActionButton((char) buttonKeyHigh, buttonText, this.dispatcher::runAction, buttonKeyMiddle, buttonKeyLow);
        JEditorPane pane = (new SwingHelper.HtmlViewerBuilder()).create();
        // The default style sheet gets two more sheets loaded from decoded resource names. Both
        // are added before the editor kit is built, so the kit renders with the combined rules.
        StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
        styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString2(((-(char)-17942 + -2037221010)), ((-(char)-31235 + -2037221010)), (int)key)));
        styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString2(((-(char)-17943 + -2037221010)), ((-(char)-5212 + -2037221010)), (int)key)));
        // setEditorKit replaces the pane's document, so the text has to be set afterwards. Text
        // set before this call would be dropped.
        pane.setEditorKit((new HTMLEditorKitBuilder()).withStyleSheet(styleSheet).build());
        pane.setText(Messages2.message(decodeString2((-(char)-17940 + -2037221010), ((char)-25201 + 2037221010), (int)key)));
        // The label shows the default animated spinner icon. The value 10 is
        // SwingConstants.LEADING, which aligns the text and icon to the leading edge.
        JLabel label = new JLabel(Messages2.message(decodeString2((-(char)-17941 + -2037221010), (-(char)-9794 + -2037221010), (int)key)), AnimatedIcon.Default.INSTANCE, 10);
        label.setBorder(JBUI.Borders.emptyTop(14));
        // The label starts hidden and stays hidden until the subscription below reports an entry
        // that is non-null and in progress. A null entry hides it again.
        label.setVisible(false);
        this.dispatcher.subscribe(EventPhase.LICENSE_ENTRY, entryKey,
                (Consumer<LicenseEntry>) entry -> label.setVisible(entry != null && entry.isInProgress()));
        // The status panel stacks an empty component row above the progress label.
        // createGroupPanel pushes both to the top of any extra height.
        JPanel statusPanel = createGroupPanel(ComponentFactory.createComponentRow(componentRowKey, new JComponent[0]), label);
        // The license card receives the button row built from the dispatcher. That row holds the
        // action button, the enable checkbox and, when present, the option checkbox.
        AuthCardPanel licensePanel = ComponentFactory.createLicensePanel(this.licenseType, this.dispatcher, new JBPanel(), this.createButtonRow(this.dispatcher, buttonRowKey, button), licensePanelKey, null, null, false);
        // Rows are added top to bottom in this order: description pane, icon row, license card and
        // license section. Each nextLine().next() starts a new grid row, and coverLine() makes the
        // cell span the full width.
        panel.add(pane, bag.nextLine().next().coverLine());
        // The dispatcher is passed where createIconRow expects a ProductComponent, so the status
        // row reads its value from the same model the rest of the panel uses.
        panel.add(createIconRow((char) iconRowKeyHigh, iconRowKeyMiddle, this.dispatcher, iconRowKeyLow), bag.nextLine().next());
        panel.add(licensePanel, bag.nextLine().next());
        // The dispatcher is cast to StateHolder here, so it must implement that type, otherwise
        // the cast throws ClassCastException. weighty(1.0) makes this last row take all spare
        // vertical space, and insetTop(16) separates it from the card.
        panel.add(this.createLicenseSection((StateHolder) this.dispatcher, statusPanel, sectionKey, Messages2.message(decodeString2((-(char)-17938 + -2037221010), ((char)-5739 + 2037221010), (int)key)), null, false),
                bag.nextLine().next().coverLine().insetTop(16).weighty(1.0D));
        return panel;
    }

    /**
     * Stacks top above bottom in a GroupLayout, both aligned to the leading edge. The trailing gap
     * (min 0, preferred 0, max 32767) absorbs any extra height, so the two components stay packed
     * at the top and do not stretch.
     */
    @NotNull
    private static JPanel createGroupPanel(@NotNull JComponent top, @NotNull JComponent bottom) {
        JBPanel panel = ComponentFactory.createFlowPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);
        horizontal.addComponent(top).addComponent(bottom);
        vertical.addComponent(top).addComponent(bottom).addGap(0, 0, 32767);
        return panel;
    }

    /**
     * Repacks the three key parts in the same bit layout createContentPanel uses and derives the
     * sub-keys for reading the model. It then wraps the model's STATUS value in a SettingsRow. The
     * value is cast to SettingsValue, so the model must store that type under STATUS.
     */
    @NotNull
    private static JComponent createIconRow(@NotNull char keyHigh, int keyMiddle, @NotNull ProductComponent model, int keyLow) {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        long valueKey = key ^ 0x4852aa232ed6L;
        int valueKeyHigh = (int) (valueKey >>> 48);
        int valueKeyMiddle = (int) (valueKey << 16 >>> 32);
        int valueKeyLow = (int) (valueKey << 48 >>> 48);
        long rowKey = key ^ 0x198059a550baL;
        // getValue takes the value key split into char, int and int around the property constant,
        // in the same order the other helpers use.
        return new SettingsRow(rowKey, (SettingsValue) model.getValue((char) valueKeyHigh, valueKeyMiddle, valueKeyLow, ProductComponent.STATUS));
    }

    /**
     * Builds a GroupLayout panel holding the enable checkbox row and, when the model provides an
     * OPTION_STATUS value, the option checkbox row. It also ties the passed button's enabled state
     * to the model's ENABLED property.
     */
    @NotNull
    private JComponent createButtonRow(@NotNull ProductComponent model, @NotNull long key, @NotNull JButton button) {
        // The four sub-keys come from the single long key. Only the option value key is split,
        // because getValue takes three parts while subscribe and the row helpers take a long.
        long enabledKey = key ^ 0x14df30f010efL;
        long checkBoxKey = key ^ 0x648844696079L;
        long optionKey = key ^ 0x375dc24d2c9aL;
        int optionKeyHigh = (int) (optionKey >>> 48);
        int optionKeyMiddle = (int) (optionKey << 16 >>> 32);
        int optionKeyLow = (int) (optionKey << 48 >>> 48);
        long optionRowKey = key ^ 0x34eb0273bc1eL;
        JBPanel panel = ComponentFactory.createFlowPanel();
        GroupLayout layout = new GroupLayout(panel);
        GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);
        // The horizontal and vertical groups were attached to the layout above. The helpers add
        // components to these same group objects, and the layout reads them through those
        // references.
        panel.setLayout(layout);
        // The button follows ENABLED. The checkbox in layoutCheckBox writes that same property, so
        // if the model publishes the change to subscribers, ticking the box also enables the
        // button.
        model.subscribe(ProductComponent.ENABLED, enabledKey, (Consumer<Boolean>) enabled -> button.setEnabled(enabled));
        this.layoutCheckBox(model, layout, horizontal, checkBoxKey, vertical);
        SettingsValue option = (SettingsValue) model.getValue((char) optionKeyHigh, optionKeyMiddle, optionKeyLow, ProductComponent.OPTION_STATUS);
        // The option row is added only when the model has a non-null OPTION_STATUS value.
        // Otherwise the panel ends after the description pane.
        if (option != null) {
            layoutOptionRow(optionRowKey, model, layout, horizontal, vertical, option);
        }

        return panel;
    }

    /**
     * Lays out the enable checkbox with its status row on one line and a hyperlinked description
     * below it. The checkbox is bound both ways to the model's ENABLED property. All components
     * are added to the caller's groups instead of a panel of their own, so this must run while the
     * caller is still building its layout.
     */
    private void layoutCheckBox(@NotNull ProductComponent model, @NotNull GroupLayout layout, @NotNull GroupLayout.ParallelGroup horizontal, @NotNull long key, @NotNull GroupLayout.SequentialGroup vertical) {
        long enabledKey = key ^ 0x705774997096L;
        long paneKey = key ^ 0x32df84369fffL;
        int paneKeyHigh = (int) (paneKey >>> 48);
        int paneKeyMiddle = (int) (paneKey << 16 >>> 32);
        int paneKeyLow = (int) (paneKey << 48 >>> 48);
        long valueKey = key ^ 0x53d586244ce3L;
        int valueKeyHigh = (int) (valueKey >>> 48);
        int valueKeyMiddle = (int) (valueKey << 16 >>> 32);
        int valueKeyLow = (int) (valueKey << 48 >>> 48);
        long rowKey = key ^ 0x20775a2328fL;
        // The checkbox label is a Messages2 message whose key is decoded with the low 32 bits of
        // this method's key.
        JCheckBox checkBox = ComponentFactory.createCheckBox(Messages2.message(decodeString2(228061800 + (char) -27549, 228192870 - (char) -505, (int) key)) + "");
        // Model-to-view direction: each ENABLED update sets the checkbox. setSelected does not
        // fire ActionListeners, so this update does not call setValue back and no feedback loop
        // forms.
        model.subscribe(ProductComponent.ENABLED, enabledKey, (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
        // View-to-model direction: a user click writes the new selection into ENABLED.
        checkBox.addActionListener(event -> {
            // The setter key comes from two fixed constants, not from this method's key, so it is
            // the same on every click. It is split into the char, int and int parts that setValue
            // takes around the property and value.
            long setterKey = 0xfb223c5e5f4L ^ 0xfde71e98ffbL;
            model.setValue((char) (int) (setterKey >>> 48), ProductComponent.ENABLED, Boolean.valueOf(checkBox.isSelected()),
                    (int) (setterKey << 16 >>> 32), (int) (setterKey << 48 >>> 48));
        });
        // styleComponent is applied before layout, so the checkbox's UI is settled when
        // getCheckBoxTextOffset reads it below.
        this.styleComponent(checkBox);
        // The description pane uses JBFont.medium and a Messages2 text. The pane key's parts go
        // around the text in createHtmlPane's parameter order.
        JEditorPane pane = ComponentFactory.createHtmlPane((char) paneKeyHigh,
                Messages2.message(decodeString2(228061800 + (char) -27556, 228061800 + (char) -5725, (int) key)), paneKeyMiddle, paneKeyLow,
                JBFont.medium());
        // Hyperlinks in the description open through BrowserHyperlinkListener, which passes
        // activated links to the system browser.
        pane.addHyperlinkListener(new BrowserHyperlinkListener());
        // The status row shows the model's ENABLED_STATUS value next to the checkbox.
        SettingsRow row = new SettingsRow(rowKey, (SettingsValue) model.getValue((char) valueKeyHigh, valueKeyMiddle, valueKeyLow, ProductComponent.ENABLED_STATUS));
        // The second horizontal row indents the pane so its text starts where the checkbox's label
        // text starts. The indent is the scaled text offset minus the pane's own left inset. For
        // example, with the fallback offset 28 at scale 1.0 and a pane inset of 3, the gap is 25.
        horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(row))
                .addGroup(layout.createSequentialGroup().addGap(JBUI.scale(getCheckBoxTextOffset(checkBox)) - pane.getInsets().left)
                .addComponent(pane));
        // Vertically the block has a scaled 14 gap above it. The checkbox and status row share a
        // baseline so their texts line up, and a 1-unit gap separates them from the description.
        vertical.addGap(JBUI.scale(14)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox).addComponent(row)).addGap(JBUI.scale(1)).addComponent(pane);
    }

    /**
     * Returns the x position of the checkbox's label text, in pixels, relative to the checkbox.
     * The value is used to indent the description under that text.
     */
    private static int getCheckBoxTextOffset(@NotNull JCheckBox checkBox) {
        ButtonUI ui = checkBox.getUI();
        // Only DarculaCheckBoxUI exposes getTextRect. For any other UI the fixed offset below is
        // used.
        if (ui instanceof DarculaCheckBoxUI) {
            return ((DarculaCheckBoxUI) ui).getTextRect(checkBox).x;
        }

        // fallback text offset for other look-and-feels
        return 28;
    }

    /**
     * Adds the option checkbox and its status row as one more baseline-aligned line below the
     * enable block, with a scaled 3 gap between them. The checkbox is bound both ways to
     * OPTION_ENABLED in the same way the enable checkbox is bound to ENABLED. The row shows the
     * SettingsValue the caller already fetched, so it is not read from the model again here.
     */
    private static void layoutOptionRow(@NotNull long key, @NotNull ProductComponent model, @NotNull GroupLayout layout, @NotNull GroupLayout.ParallelGroup horizontal, @NotNull GroupLayout.SequentialGroup vertical, @NotNull SettingsValue option) {
        long selectedKey = key ^ 0x20343283acf1L;
        long rowKey = key ^ 0x526433b8eee8L;
        JCheckBox checkBox = ComponentFactory.createCheckBox(Messages2.message(decodeString2(1266791550 + (char) -23004, 1266791550 + 29230, (int) key)) + "");
        // Updates from the model call setSelected, which fires no ActionEvent, so they are not
        // written back by the listener below.
        model.subscribe(ProductComponent.OPTION_ENABLED, selectedKey, (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
        checkBox.addActionListener(event -> {
            // As in layoutCheckBox, this setter key is built from constants alone and is split
            // into setValue's char, int and int parts.
            long setterKey = 0x2c417401af1aL ^ 0x2c2d262dc515L;
            model.setValue((char) (int) (setterKey >>> 48), ProductComponent.OPTION_ENABLED, Boolean.valueOf(checkBox.isSelected()),
                    (int) (setterKey << 16 >>> 32), (int) (setterKey << 48 >>> 48));
        });
        SettingsRow row = new SettingsRow(rowKey, option);
        // The option line has no description pane, so it takes only one horizontal group, with the
        // checkbox followed by its status row.
        horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(row));
        vertical.addGap(JBUI.scale(3)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox).addComponent(row));
    }

    /**
     * Passes the model and a Messages2 message to BannerPanel. The message key is decoded with the
     * low 32 bits of the key packed inline from the three parts, in the same layout
     * createContentPanel uses.
     */
    SettingsPanel(@NotNull char keyHigh, int keyMiddle, @NotNull ProductComponent model, int keyLow) {
        super(model, Messages2.message(decodeString2(((-(char)-3786 + -938854410)), ((-(char)-2168 + 938985480)),
                (int) ((long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48))));
    }

    /**
     * Returns the string for table slot index, decoding it on first use and returning the cached
     * interned copy afterwards. The slot is the low 16 bits of id ^ key ^ 0x1121. Both tables have
     * 33 entries, so the caller's id and key must combine to an index below 33, or the array
     * access throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString2(int id, int seed, int key) {
        final int index = (id ^ key ^ 0x1121) & 0xFFFF;
        // A null slot means the entry has not been decoded yet. Once a slot is filled, later calls
        // skip straight to the return.
        if(decodedStrings2[index] == null) {
            final char[] chars = encodedStrings2[index].toCharArray();
            int offset;
            // The low byte of the entry's first char selects an offset between 0 and 255 from this
            // table. That offset is subtracted from both starting keys below, so the choice of
            // offset changes how every char of the entry is decoded.
            switch(chars[0] & 0xFF){
                case 0: {
                    offset = 76;
                    break;
                }
                case 1: {
                    offset = 12;
                    break;
                }
                case 2: {
                    offset = 151;
                    break;
                }
                case 3: {
                    offset = 138;
                    break;
                }
                case 4: {
                    offset = 89;
                    break;
                }
                case 5: {
                    offset = 100;
                    break;
                }
                case 6: {
                    offset = 128;
                    break;
                }
                case 7: {
                    offset = 43;
                    break;
                }
                case 8: {
                    offset = 1;
                    break;
                }
                case 9: {
                    offset = 20;
                    break;
                }
                case 10: {
                    offset = 161;
                    break;
                }
                case 11: {
                    offset = 26;
                    break;
                }
                case 12: {
                    offset = 227;
                    break;
                }
                case 13: {
                    offset = 106;
                    break;
                }
                case 14: {
                    offset = 139;
                    break;
                }
                case 15: {
                    offset = 189;
                    break;
                }
                case 16: {
                    offset = 198;
                    break;
                }
                case 17: {
                    offset = 166;
                    break;
                }
                case 18: {
                    offset = 108;
                    break;
                }
                case 19: {
                    offset = 132;
                    break;
                }
                case 20: {
                    offset = 247;
                    break;
                }
                case 21: {
                    offset = 173;
                    break;
                }
                case 22: {
                    offset = 250;
                    break;
                }
                case 23: {
                    offset = 66;
                    break;
                }
                case 24: {
                    offset = 55;
                    break;
                }
                case 25: {
                    offset = 152;
                    break;
                }
                case 26: {
                    offset = 222;
                    break;
                }
                case 27: {
                    offset = 105;
                    break;
                }
                case 28: {
                    offset = 103;
                    break;
                }
                case 29: {
                    offset = 146;
                    break;
                }
                case 30: {
                    offset = 144;
                    break;
                }
                case 31: {
                    offset = 98;
                    break;
                }
                case 32: {
                    offset = 87;
                    break;
                }
                case 33: {
                    offset = 4;
                    break;
                }
                case 34: {
                    offset = 110;
                    break;
                }
                case 35: {
                    offset = 75;
                    break;
                }
                case 36: {
                    offset = 179;
                    break;
                }
                case 37: {
                    offset = 244;
                    break;
                }
                case 38: {
                    offset = 114;
                    break;
                }
                case 39: {
                    offset = 14;
                    break;
                }
                case 40: {
                    offset = 157;
                    break;
                }
                case 41: {
                    offset = 118;
                    break;
                }
                case 42: {
                    offset = 60;
                    break;
                }
                case 43: {
                    offset = 141;
                    break;
                }
                case 44: {
                    offset = 25;
                    break;
                }
                case 45: {
                    offset = 194;
                    break;
                }
                case 46: {
                    offset = 125;
                    break;
                }
                case 47: {
                    offset = 80;
                    break;
                }
                case 48: {
                    offset = 204;
                    break;
                }
                case 49: {
                    offset = 234;
                    break;
                }
                case 50: {
                    offset = 239;
                    break;
                }
                case 51: {
                    offset = 63;
                    break;
                }
                case 52: {
                    offset = 2;
                    break;
                }
                case 53: {
                    offset = 29;
                    break;
                }
                case 54: {
                    offset = 215;
                    break;
                }
                case 55: {
                    offset = 10;
                    break;
                }
                case 56: {
                    offset = 190;
                    break;
                }
                case 57: {
                    offset = 120;
                    break;
                }
                case 58: {
                    offset = 23;
                    break;
                }
                case 59: {
                    offset = 37;
                    break;
                }
                case 60: {
                    offset = 226;
                    break;
                }
                case 61: {
                    offset = 61;
                    break;
                }
                case 62: {
                    offset = 170;
                    break;
                }
                case 63: {
                    offset = 148;
                    break;
                }
                case 64: {
                    offset = 172;
                    break;
                }
                case 65: {
                    offset = 171;
                    break;
                }
                case 66: {
                    offset = 223;
                    break;
                }
                case 67: {
                    offset = 129;
                    break;
                }
                case 68: {
                    offset = 210;
                    break;
                }
                case 69: {
                    offset = 117;
                    break;
                }
                case 70: {
                    offset = 218;
                    break;
                }
                case 71: {
                    offset = 193;
                    break;
                }
                case 72: {
                    offset = 217;
                    break;
                }
                case 73: {
                    offset = 176;
                    break;
                }
                case 74: {
                    offset = 113;
                    break;
                }
                case 75: {
                    offset = 11;
                    break;
                }
                case 76: {
                    offset = 73;
                    break;
                }
                case 77: {
                    offset = 200;
                    break;
                }
                case 78: {
                    offset = 56;
                    break;
                }
                case 79: {
                    offset = 40;
                    break;
                }
                case 80: {
                    offset = 130;
                    break;
                }
                case 81: {
                    offset = 214;
                    break;
                }
                case 82: {
                    offset = 96;
                    break;
                }
                case 83: {
                    offset = 233;
                    break;
                }
                case 84: {
                    offset = 174;
                    break;
                }
                case 85: {
                    offset = 16;
                    break;
                }
                case 86: {
                    offset = 252;
                    break;
                }
                case 87: {
                    offset = 77;
                    break;
                }
                case 88: {
                    offset = 150;
                    break;
                }
                case 89: {
                    offset = 238;
                    break;
                }
                case 90: {
                    offset = 164;
                    break;
                }
                case 91: {
                    offset = 49;
                    break;
                }
                case 92: {
                    offset = 31;
                    break;
                }
                case 93: {
                    offset = 224;
                    break;
                }
                case 94: {
                    offset = 28;
                    break;
                }
                case 95: {
                    offset = 54;
                    break;
                }
                case 96: {
                    offset = 34;
                    break;
                }
                case 97: {
                    offset = 9;
                    break;
                }
                case 98: {
                    offset = 178;
                    break;
                }
                case 99: {
                    offset = 143;
                    break;
                }
                case 100: {
                    offset = 30;
                    break;
                }
                case 101: {
                    offset = 119;
                    break;
                }
                case 102: {
                    offset = 97;
                    break;
                }
                case 103: {
                    offset = 27;
                    break;
                }
                case 104: {
                    offset = 6;
                    break;
                }
                case 105: {
                    offset = 248;
                    break;
                }
                case 106: {
                    offset = 136;
                    break;
                }
                case 107: {
                    offset = 65;
                    break;
                }
                case 108: {
                    offset = 86;
                    break;
                }
                case 109: {
                    offset = 182;
                    break;
                }
                case 110: {
                    offset = 199;
                    break;
                }
                case 111: {
                    offset = 145;
                    break;
                }
                case 112: {
                    offset = 72;
                    break;
                }
                case 113: {
                    offset = 177;
                    break;
                }
                case 114: {
                    offset = 123;
                    break;
                }
                case 115: {
                    offset = 0;
                    break;
                }
                case 116: {
                    offset = 134;
                    break;
                }
                case 117: {
                    offset = 21;
                    break;
                }
                case 118: {
                    offset = 169;
                    break;
                }
                case 119: {
                    offset = 39;
                    break;
                }
                case 120: {
                    offset = 38;
                    break;
                }
                case 121: {
                    offset = 183;
                    break;
                }
                case 122: {
                    offset = 209;
                    break;
                }
                case 123: {
                    offset = 188;
                    break;
                }
                case 124: {
                    offset = 41;
                    break;
                }
                case 125: {
                    offset = 230;
                    break;
                }
                case 126: {
                    offset = 45;
                    break;
                }
                case 127: {
                    offset = 163;
                    break;
                }
                case 128: {
                    offset = 69;
                    break;
                }
                case 129: {
                    offset = 219;
                    break;
                }
                case 130: {
                    offset = 112;
                    break;
                }
                case 131: {
                    offset = 137;
                    break;
                }
                case 132: {
                    offset = 135;
                    break;
                }
                case 133: {
                    offset = 156;
                    break;
                }
                case 134: {
                    offset = 57;
                    break;
                }
                case 135: {
                    offset = 3;
                    break;
                }
                case 136: {
                    offset = 74;
                    break;
                }
                case 137: {
                    offset = 197;
                    break;
                }
                case 138: {
                    offset = 8;
                    break;
                }
                case 139: {
                    offset = 175;
                    break;
                }
                case 140: {
                    offset = 207;
                    break;
                }
                case 141: {
                    offset = 186;
                    break;
                }
                case 142: {
                    offset = 220;
                    break;
                }
                case 143: {
                    offset = 17;
                    break;
                }
                case 144: {
                    offset = 245;
                    break;
                }
                case 145: {
                    offset = 243;
                    break;
                }
                case 146: {
                    offset = 203;
                    break;
                }
                case 147: {
                    offset = 68;
                    break;
                }
                case 148: {
                    offset = 64;
                    break;
                }
                case 149: {
                    offset = 104;
                    break;
                }
                case 150: {
                    offset = 142;
                    break;
                }
                case 151: {
                    offset = 116;
                    break;
                }
                case 152: {
                    offset = 184;
                    break;
                }
                case 153: {
                    offset = 206;
                    break;
                }
                case 154: {
                    offset = 202;
                    break;
                }
                case 155: {
                    offset = 102;
                    break;
                }
                case 156: {
                    offset = 242;
                    break;
                }
                case 157: {
                    offset = 18;
                    break;
                }
                case 158: {
                    offset = 22;
                    break;
                }
                case 159: {
                    offset = 42;
                    break;
                }
                case 160: {
                    offset = 7;
                    break;
                }
                case 161: {
                    offset = 58;
                    break;
                }
                case 162: {
                    offset = 229;
                    break;
                }
                case 163: {
                    offset = 195;
                    break;
                }
                case 164: {
                    offset = 162;
                    break;
                }
                case 165: {
                    offset = 254;
                    break;
                }
                case 166: {
                    offset = 140;
                    break;
                }
                case 167: {
                    offset = 107;
                    break;
                }
                case 168: {
                    offset = 59;
                    break;
                }
                case 169: {
                    offset = 192;
                    break;
                }
                case 170: {
                    offset = 232;
                    break;
                }
                case 171: {
                    offset = 94;
                    break;
                }
                case 172: {
                    offset = 84;
                    break;
                }
                case 173: {
                    offset = 147;
                    break;
                }
                case 174: {
                    offset = 88;
                    break;
                }
                case 175: {
                    offset = 51;
                    break;
                }
                case 176: {
                    offset = 83;
                    break;
                }
                case 177: {
                    offset = 32;
                    break;
                }
                case 178: {
                    offset = 33;
                    break;
                }
                case 179: {
                    offset = 71;
                    break;
                }
                case 180: {
                    offset = 246;
                    break;
                }
                case 181: {
                    offset = 13;
                    break;
                }
                case 182: {
                    offset = 196;
                    break;
                }
                case 183: {
                    offset = 159;
                    break;
                }
                case 184: {
                    offset = 126;
                    break;
                }
                case 185: {
                    offset = 131;
                    break;
                }
                case 186: {
                    offset = 46;
                    break;
                }
                case 187: {
                    offset = 149;
                    break;
                }
                case 188: {
                    offset = 44;
                    break;
                }
                case 189: {
                    offset = 253;
                    break;
                }
                case 190: {
                    offset = 185;
                    break;
                }
                case 191: {
                    offset = 158;
                    break;
                }
                case 192: {
                    offset = 240;
                    break;
                }
                case 193: {
                    offset = 154;
                    break;
                }
                case 194: {
                    offset = 225;
                    break;
                }
                case 195: {
                    offset = 92;
                    break;
                }
                case 196: {
                    offset = 111;
                    break;
                }
                case 197: {
                    offset = 155;
                    break;
                }
                case 198: {
                    offset = 216;
                    break;
                }
                case 199: {
                    offset = 24;
                    break;
                }
                case 200: {
                    offset = 78;
                    break;
                }
                case 201: {
                    offset = 47;
                    break;
                }
                case 202: {
                    offset = 85;
                    break;
                }
                case 203: {
                    offset = 235;
                    break;
                }
                case 204: {
                    offset = 165;
                    break;
                }
                case 205: {
                    offset = 62;
                    break;
                }
                case 206: {
                    offset = 168;
                    break;
                }
                case 207: {
                    offset = 153;
                    break;
                }
                case 208: {
                    offset = 211;
                    break;
                }
                case 209: {
                    offset = 82;
                    break;
                }
                case 210: {
                    offset = 201;
                    break;
                }
                case 211: {
                    offset = 90;
                    break;
                }
                case 212: {
                    offset = 53;
                    break;
                }
                case 213: {
                    offset = 52;
                    break;
                }
                case 214: {
                    offset = 221;
                    break;
                }
                case 215: {
                    offset = 70;
                    break;
                }
                case 216: {
                    offset = 180;
                    break;
                }
                case 217: {
                    offset = 208;
                    break;
                }
                case 218: {
                    offset = 50;
                    break;
                }
                case 219: {
                    offset = 251;
                    break;
                }
                case 220: {
                    offset = 67;
                    break;
                }
                case 221: {
                    offset = 255;
                    break;
                }
                case 222: {
                    offset = 124;
                    break;
                }
                case 223: {
                    offset = 212;
                    break;
                }
                case 224: {
                    offset = 237;
                    break;
                }
                case 225: {
                    offset = 127;
                    break;
                }
                case 226: {
                    offset = 122;
                    break;
                }
                case 227: {
                    offset = 109;
                    break;
                }
                case 228: {
                    offset = 91;
                    break;
                }
                case 229: {
                    offset = 121;
                    break;
                }
                case 230: {
                    offset = 181;
                    break;
                }
                case 231: {
                    offset = 79;
                    break;
                }
                case 232: {
                    offset = 19;
                    break;
                }
                case 233: {
                    offset = 35;
                    break;
                }
                case 234: {
                    offset = 241;
                    break;
                }
                case 235: {
                    offset = 133;
                    break;
                }
                case 236: {
                    offset = 48;
                    break;
                }
                case 237: {
                    offset = 205;
                    break;
                }
                case 238: {
                    offset = 99;
                    break;
                }
                case 239: {
                    offset = 95;
                    break;
                }
                case 240: {
                    offset = 93;
                    break;
                }
                case 241: {
                    offset = 15;
                    break;
                }
                case 242: {
                    offset = 236;
                    break;
                }
                case 243: {
                    offset = 160;
                    break;
                }
                case 244: {
                    offset = 36;
                    break;
                }
                case 245: {
                    offset = 115;
                    break;
                }
                case 246: {
                    offset = 101;
                    break;
                }
                case 247: {
                    offset = 249;
                    break;
                }
                case 248: {
                    offset = 231;
                    break;
                }
                case 249: {
                    offset = 187;
                    break;
                }
                case 250: {
                    offset = 5;
                    break;
                }
                case 251: {
                    offset = 191;
                    break;
                }
                case 252: {
                    offset = 228;
                    break;
                }
                case 253: {
                    offset = 81;
                    break;
                }
                case 254: {
                    offset = 213;
                    break;
                }
                // The default branch catches the one low-byte value the numbered cases leave out,
                // 255.
                default: {
                    offset = 167;
                    break;
                }
            }
            // The even-position key is the low byte of seed ^ key minus the offset, wrapped back
            // into 0 to 255. For example, a low byte of 10 with offset 76 gives -66, which the
            // next line turns into 190.
            int evenKey = ((seed ^ key) & 0xFF) - offset;
            if(evenKey < 0) evenKey = evenKey + 256;
            // The odd-position key works the same way but starts from bits 8 to 15 of seed ^ key.
            int oddKey = (((seed ^ key) & 0xFFFF) >>> 8) - offset;
            if(oddKey < 0) oddKey = oddKey + 256;
            // Even and odd positions each keep their own running key. After each char is XORed,
            // that key is rotated right by 3 within 8 bits and XORed with the decoded char. For
            // example, 190 (10111110) rotates to 215 (11010111) before the char is mixed in.
            // Because each key depends on earlier output, one wrong char disturbs every later char
            // of the same parity.
            for(int i = 0; i < chars.length; ++i){
                if(i % 2 == 0){
                    chars[i] = (char)(chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
                }else{
                    chars[i] = (char)(chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
                }
            }
            // The result is interned and stored in the slot, so later calls for this index return
            // the same String instance.
            decodedStrings2[index] = new String(chars).intern();
        }
        return decodedStrings2[index];
    }

    /**
     * Encoded entries filled by the static initializer, 33 slots that decodeString2 indexes.
     */
    private static final String[] encodedStrings2;
    /**
     * Cache of decoded entries, parallel to encodedStrings2. A null slot marks an entry not
     * decoded yet.
     */
    private static final String[] decodedStrings2;
    // Unpacks the encoded string table that decodeString2 reads from.
    static {
        // Each chunk read from a blob fills the next slot of this 33-entry table in order. count
        // tracks the next free slot.
        String[] table = new String[33];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        // The first chunk length is given here rather than read from the blob. Every later length
        // is the char that follows the previous chunk.
        char chunkLength = '\u001b';
        // position starts one before the blob because each pass first steps past the length char
        // it is standing on.
        int position = -1;
        int chunkKey = 52;
        boolean lastBlob = false;
        while(true){
            // This increment skips the length char read at the end of the previous pass. On the
            // first pass it moves from -1 to 0.
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int i = 0;
            do{
                int mask;
                // The XOR mask cycles through seven values by position within the chunk and is
                // combined with the blob's chunk key. For example, at i = 8 the mask is 14, and
                // with chunk key 52 each char is XORed with 58.
                switch(i % 7){
                    case 0:
                        mask = 120;
                        break;
                    case 1:
                        mask = 14;
                        break;
                    case 2:
                        mask = 32;
                        break;
                    case 3:
                        mask = 18;
                        break;
                    case 4:
                        mask = 123;
                        break;
                    case 5:
                        mask = 52;
                        break;
                    default:
                        mask = 36;
                }
                chars[i] = (char)(chars[i] ^ (chunkKey ^ mask));
                i++;
            }while(i < chars.length);
            table[count++] = new String(chars).intern();
            // After the chunk, position points at the next length char. If the blob still has
            // characters, that char becomes the next chunk length and the loop continues.
            if((position += chunkLength) < blobLength){
                chunkLength = blob.charAt(position);
                continue;
            }
            // When the current blob is used up, the loop stops if it was the second blob.
            // Otherwise it switches to the second blob.
            if(lastBlob) break;
            blob = "";
            blobLength = blob.length();
            // The second blob starts with a chunk length of 19 and chunk key 106. lastBlob makes
            // the end of that blob stop the loop.
            chunkLength = '\u0013';
            position = -1;
            chunkKey = 106;
            lastBlob = true;
        }
        // The table is published only after both blobs are unpacked. The decode cache starts with
        // all 33 slots null, so each entry is decoded on its first lookup.
        encodedStrings2 = table;
        decodedStrings2 = new String[33];
    }
}
