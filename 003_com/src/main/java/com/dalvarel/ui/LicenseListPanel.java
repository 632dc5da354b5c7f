/*
 * Builds the body of a license list panel and rebuilds it each time the parent LicenseComponent
 * reports a change to its LICENSE_STATE. The constructor subscribes to the parent. The callback
 * then shows one of four layouts: a progress row while loading, a summary row with a purchase
 * action when the list is empty, a single license panel, or a scrollable radio list when there are
 * several licenses. Every layout is stacked by joinComponents above a button row built by
 * ComponentFactory, and its buttons call into the inherited controller. Every label text comes
 * from decodeString, which reads the string table filled once by the static initializer.
 * wrapScrollPane and the callback share the panel's border: the first may switch it to a compact
 * form, and the second resets it.
 */
package com.dalvarel.ui;

import com.account.client.plugins.Messages2;
import com.app.plugin.licensing.ProjectContext;
import com.A.n.n.proxy.LicenseInfo;
import com.A.format.messages.DialogKind;
import com.A.format.messages.LabelText;
import com.A.format.messages.LicenseContext;
import com.app.plugin.licensing.ui.render.EntryKind;
import com.A.n.n.n.render.EventPhase;
import com.A.n.n.n.render.LicenseComponent;
import com.A.n.n.n.render.LicenseEntry;
import com.intellij.icons.AllIcons;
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
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows exactly one child at a time. setContent swaps that child out whenever the subscribed
 * license state changes.
 */
class LicenseListPanel
        extends BasePanel<LicenseComponent> {

    /**
     * Passed to every LicenseItemRenderer that buildItem creates, so all license rows render
     * against the same context.
     */
    @NotNull
    private final LicenseContext context;

    /**
     * Vertical gap in unscaled pixels. It is used above and below each radio row, and it is
     * subtracted from the top inset in wrapScrollPane so that the gap and the border together add
     * up to that inset.
     */
    private static int getSpacing() {return 8;}

    /**
     * The key arrives as a char and two ints. It is reassembled into one 64-bit value, changed by
     * XOR, and split again into the three parts that the subscription call expects.
     */
    LicenseListPanel(@NotNull DialogKind kind,
                     @NotNull LicenseComponent parent,
                     @NotNull LicenseContext context,
                     char keyHigh, int keyMid, int keyLow) {
        super(parent);
        // the caller passes the subscription key split into three parts
        long key = ((long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48) ^ 0x70a5ee4f7c28L;
        // Splits the value the same way it was built: the top 16 bits, then bits 16 to 47, then
        // the low 16 bits. For example, 0x0001_00000002_0003 splits into 1, 2 and 3.
        int subscribeHigh = (int) (key >>> 48);
        int subscribeMid = (int) (key << 16 >>> 32);
        int subscribeLow = (int) (key << 48 >>> 48);
        this.setLayout(new BorderLayout());
        this.context = context;
        // Sets the default border before any content exists, so the first state event starts from
        // the same insets that the callback restores on every later event.
        this.setBorder(createPanelBorder());

        // The callback runs only for the CHANGED phase. Its Pair carries the license entry first
        // and the project context second. The low key part is passed last, after the listener.
        parent.subscribe(LicenseComponent.LICENSE_STATE, (char) subscribeHigh, subscribeMid, EventPhase.CHANGED,
                (Consumer<Pair>) pair -> {
                    // Each layout helper receives its own key, derived from one base value by XOR
                    // with a different constant. The helpers derive further keys from it in the
                    // same way.
                    long baseKey = 43578255127004L;
                    long linkRowKey = baseKey ^ 0x5723fec5dcd2L;
                    long contentKey = baseKey ^ 0x75235b6a70edL;
                    long itemRowKey = baseKey ^ 0x7a8ef56ac1bL;
                    long itemPanelKey = baseKey ^ 0x9024ffb9ec5L;
                    long radioGroupKey = baseKey ^ 0x184427da52ceL;
                    // Restores the default border first, because an earlier radio-list layout may
                    // have switched to the compact border through wrapScrollPane. Without this
                    // reset, a later single-item or empty layout would keep the narrower insets.
                    this.setBorder(createPanelBorder());
                    // The cast does not check for null, so entry may be null here. The next branch
                    // handles that case before anything dereferences it.
                    LicenseEntry entry = (LicenseEntry) pair.getFirst();
                    ProjectContext activity = (ProjectContext) pair.getSecond();
                    // A missing entry and a loading entry both show the progress row with its
                    // cancel link. In both cases the method returns before the value is read.
                    if (entry == null || entry.isLoading()) {
                        this.setContent(contentKey, createLinkRow(linkRowKey, entry));
                        return;
                    }
                    // The entry value is expected to be a list of LicenseInfo. Its elements are
                    // cast one by one later, not here.
                    List<?> list = (List<?>) entry.getValue();
                    // A loaded entry with no list leaves whatever content is already shown, and
                    // the border reset above still applies.
                    if (list == null) {
                        return;
                    }

                    boolean empty = list.isEmpty();
                    if (empty) {
                        // With no licenses, the summary row with its external-link, purchase and
                        // settings actions replaces the content.
                        this.setContent(contentKey, createItemRow(itemRowKey));
                        return;
                    }

                    int count = list.size();
                    // Exactly one license is shown directly, without radio buttons. The list size
                    // decides the layout: 0 gives the summary row, 1 gives the item panel, and 2
                    // or more give the radio group.
                    if (count == 1) {
                        LicenseInfo detail = (LicenseInfo) list.get(0);
                        this.setContent(contentKey, createItemPanel(detail, activity, itemPanelKey));
                        return;
                    }

                    // Two or more licenses produce the radio list. The derived key is split into a
                    // char and two ints here and reassembled inside createRadioGroup.
                    this.setContent(contentKey, createRadioGroup((char) (radioGroupKey >>> 48), list, activity,
                            (int) (radioGroupKey << 16 >>> 32), (int) (radioGroupKey << 48 >>> 48)));
                }, subscribeLow);
    }

    /**
     * Empty border built from createInsets. It is the panel's normal border, used whenever no
     * vertical scroll bar is showing.
     */
    @NotNull
    final Border createPanelBorder() {
        return JBUI.Borders.empty(this.createInsets());
    }

    @NotNull
    private JBInsets createInsets() {
        // The top inset is scaled here. The sides use getPadding() as it is returned, and the
        // bottom is zero, so the button row can sit at the panel's lower edge.
        return new JBInsets(JBUI.scale(LicenseDimensions.getTopInset()), getPadding(), 0, getPadding());
    }

    @NotNull
    final Border createCompactBorder() {
        // Used while the list's scroll bar is visible. The scroll pane and the button row then
        // each get getScrollBarPadding() on both sides, so the total horizontal inset stays
        // getPadding(). For example, a padding of 24 gives 8 here plus 16 there.
        int horizontal = getPadding() - getScrollBarPadding();
        return JBUI.Borders.empty(4, horizontal, 8, horizontal);
    }

    /**
     * Width in unscaled pixels added on each side of the scroll pane and the button row when the
     * vertical scroll bar is shown.
     */
    static int getScrollBarPadding() {
        return 16;
    }

    @Override
    void onUpdate(long key) {
    }

    /**
     * Replaces the whole child set with one view. revalidate is needed to lay out the new child,
     * and repaint is needed to clear pixels left by the removed one, since Swing does neither by
     * itself after removeAll and add.
     */
    private void setContent(@NotNull long key, @NotNull JComponent view) {
        this.removeAll();
        // The BorderLayout constraint string comes from decodeString. Its first two arguments are
        // constant expressions, and the key decides which table slot they select.
        this.add(view, decodeString(-16776960 + -(char) -12857, -16776960 + -(char) -4073, (int) key));
        this.revalidate();
        this.repaint();
    }

    @NotNull
    private static JComponent createLinkRow(long key,
                                            LicenseEntry detail) {
        // Row shown while licenses load: an animated progress label, then a cancel link that calls
        // cancel on the entry that was passed in.
        JBPanel row = ComponentFactory.createFlowPanel();
        row.setBorder(createRowBorder());

        // The row uses GroupLayout so that the label and the link share a baseline, and so that
        // trailing gaps can absorb any spare width and height.
        GroupLayout layout = new GroupLayout(row);
        row.setLayout(layout);

        GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);

        // The label text is a localized message whose key comes from decodeString.
        // AnimatedIcon.Default gives the spinning progress indicator.
        JLabel progressLabel = new JLabel(Messages2.message(
                decodeString(1531946160 + (char) -1449, 1531946160 + (char) -899, (int) key)));
        progressLabel.setIcon(AnimatedIcon.Default.INSTANCE);

        // The link text is decoded with the same first argument offset pattern as the label, and
        // the same key selects the slot. Clicking the link calls cancel on the captured entry.
        ActionLink link = ComponentFactory.createActionLink(
                Messages2.message(decodeString(1531946160 + (char) -1452, 1531946160 + (char) -6755, (int) key)),
                event -> detail.cancel());

        // Places the label, a scaled 16-pixel gap and the link, then a gap that can grow to
        // Short.MAX_VALUE, so both controls stay at the left edge when the row gets wider.
        horizontal.addComponent(progressLabel)
                .addGap(JBUI.scale(16))
                .addComponent(link)
                .addGap(0, 0, Short.MAX_VALUE);

        // Aligns the label and the link on their text baseline, with a growing gap below that
        // keeps them at the top.
        vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(progressLabel)
                        .addComponent(link))
                .addGap(0, 0, Short.MAX_VALUE);

        return row;
    }

    @NotNull
    private static JBEmptyBorder createRowBorder() {
        // Gives 15 pixels above and 18 below the progress row, with no horizontal inset, since the
        // panel border already supplies the sides.
        return JBUI.Borders.empty(15, 0, 18, 0);
    }

    @NotNull
    private JComponent createItemRow(long key) {
        // Derives five separate keys from the given one by XOR. One each goes to the summary
        // lookup, the interim setContent call, the purchase button, the settings link and the
        // button row.
        long entryKey = key ^ 0x37e53e80c6c9L;
        long contentKey = key ^ 0x2da8867f4e6L;
        long purchaseKey = key ^ 0x481b5f37089cL;
        long settingsKey = key ^ 0x27d193eae01cL;
        long rowKey = key ^ 0xb0067276fcbL;

        // Asks the controller for the SUMMARY entry. The derived key is split into a char and two
        // ints, the same way as elsewhere in this class.
        LicenseEntry o = (LicenseEntry) controller.findEntry((char) (entryKey >>> 48), (int) (entryKey << 16 >>> 32),
                (int) (entryKey << 48 >>> 48), EntryKind.SUMMARY);
        // Either a missing entry or a missing LabelText leaves summary null. notNullize then turns
        // that into an empty string, so the message always receives a non-null argument.
        LabelText text = o == null ? null : (LabelText) o.getValue();
        String summary = text == null ? null : text.getTooltip();
        // Title whose localized message is formatted with the summary tooltip text as its
        // parameter.
        JLabel titleLabel = new JLabel(Messages2.message(
                decodeString(1254339900 + 14992, -1254339900 - -1790, (int) key),
                StringUtil.notNullize(summary)));
        // Primary action of the empty state. Clicking it asks the controller to open an external
        // link, using a key fixed by XOR of two constants.
        JButton primaryButton = createButton(Messages2.message(
                decodeString(1254339900 + 14991, -1254339900 - 16900, (int) key)));
        // Puts the text to the left of the icon, so the external-link arrow trails the label.
        primaryButton.setHorizontalTextPosition(SwingConstants.LEFT);
        primaryButton.setIcon(AllIcons.Ide.External_link_arrow);
        primaryButton.addActionListener(event -> {
            long linkKey = 0x4d5303aea20cL ^ 0x11fd2b24e9f9L;
            controller.openExternalLink((char) (int) (linkKey >>> 48), (int) (linkKey << 16 >>> 32),
                    (int) (linkKey << 48 >>> 48));
        });
        // Briefly makes the primary button the panel's content. The caller then replaces it,
        // because the constructor's callback passes this method's return value to setContent
        // straight afterwards.
        this.setContent(contentKey, primaryButton);
        // registerButton is inherited. It is called for this button and for the apply button in
        // createActionButton.
        registerButton(primaryButton);

        // The purchase button's key is split into a char and two ints, the same way it is for the
        // settings and row keys that follow.
        JComponent purchaseButton = createPurchaseButton((char) (purchaseKey >>> 48),
                (int) (purchaseKey << 16 >>> 32), (int) (purchaseKey << 48 >>> 48));
        // Title on top, then the row with the external-link button, the purchase button and the
        // settings link, joined with a 16-pixel scaled gap.
        return joinComponents(titleLabel,
                ComponentFactory.createComponentRow(rowKey, primaryButton, purchaseButton, createSettingsLink(settingsKey)));
    }

    @NotNull
    private JComponent createItemPanel(@NotNull LicenseInfo info,
                                       @Nullable ProjectContext activity,
                                       long key) {
        // Five keys derived by XOR: one each for the renderer panel, the apply button, the
        // purchase button, the settings link and the button row.
        long panelKey = key ^ 0x4861db90e218L;
        long actionKey = key ^ 0x2fa48c2b216dL;
        long purchaseKey = key ^ 0x46b1ff9a3a42L;
        long settingsKey = key ^ 0x297b3347d2c2L;
        long rowKey = key ^ 0x5aac78a5d15L;

        // Renderer set up for one license without a radio button. createRadioGroup adds
        // setHasRadioButton to the same configuration.
        LicenseItemRenderer builder = buildItem(activity);
        Box mainRow = JBBox.createHorizontalBox();
        // Horizontal glue after the license panel lets it keep its preferred width and stay
        // left-aligned.
        mainRow.add(builder.buildPanel(panelKey, info));
        mainRow.add(Box.createHorizontalGlue());
        // The apply button's supplier always returns this single info, so it applies the one
        // license shown.
        return joinComponents(mainRow, ComponentFactory.createComponentRow(rowKey,
                createActionButton(() -> info, actionKey),
                createPurchaseButton((char) (purchaseKey >>> 48), (int) (purchaseKey << 16 >>> 32),
                        (int) (purchaseKey << 48 >>> 48)),
                createSettingsLink(settingsKey)));
    }

    private LicenseItemRenderer buildItem(@Nullable ProjectContext activity) {
        // Creates a new renderer on each call, so the single-item and radio-list layouts never
        // share renderer state.
        LicenseItemRenderer builder = new LicenseItemRenderer(this.context);
        return builder.setLicense(activity)
                .setColoredDetails()
                .setUseMediumFont();
    }

    @NotNull
    private JComponent createRadioGroup(@NotNull char keyHigh,
                                        @NotNull @Nullable List<?> items,
                                        @Nullable ProjectContext activity,
                                        int keyMid, int keyLow) {
        // Rebuilds the 64-bit key from the char and two ints: the char fills bits 48 to 63, keyMid
        // bits 16 to 47, and the low 16 bits of keyLow bits 0 to 15.
        long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        long rowItemKey = key ^ 0x1af358d2b97eL;
        long actionKey = key ^ 0x3ee2e40aed66L;
        long purchaseKey = key ^ 0x57f797bbf649L;
        long settingsKey = key ^ 0x383d5b661ec9L;
        long rowKey = key ^ 0x14ecafab911eL;

        // Same renderer setup as the single item, plus a radio button per row. layoutRow returns
        // that radio button.
        LicenseItemRenderer builder = buildItem(activity).setHasRadioButton();
        JBPanel listPanel = ComponentFactory.createFlowPanel();

        GroupLayout layout = new GroupLayout(listPanel);
        listPanel.setLayout(layout);

        // Leading horizontal alignment keeps every row flush left. The sequential vertical group
        // stacks the rows in list order.
        GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);

        // Keeps the radio buttons mutually exclusive, so at most one license is selected at a
        // time.
        ButtonGroup group = new ButtonGroup();

        // Mutable holder read later by the apply button's supplier. Each radio listener writes to
        // it, so apply always uses the most recently chosen license.
        AtomicReference<LicenseInfo> selectedItemRef = new AtomicReference<>();

        for (int index = 0; index < items.size(); index++) {
            LicenseInfo row = (LicenseInfo) items.get(index);
            // Every row gets getSpacing() above it and getSpacing() below it. Adjacent rows are
            // therefore two spacings apart, for example 16 unscaled pixels.
            vertical.addGap(JBUI.scale(getSpacing()));

            // layoutRow adds the row to the given groups and must return its radio button. A null
            // return throws here, and a component that is not a radio button fails the cast.
            JRadioButton radioButton = (JRadioButton) Objects.requireNonNull(
                    builder.layoutRow(row, layout, horizontal, vertical, rowItemKey));
            group.add(radioButton);

            // the first entry starts selected
            if (index == 0) {
                radioButton.setSelected(true);
                selectedItemRef.set(row);
            }
            // Clicking a radio button records its license. The selection from setSelected above
            // does not fire this listener, which is why the first row is also stored directly.
            radioButton.addActionListener(event -> selectedItemRef.set(row));

            vertical.addGap(JBUI.scale(getSpacing()));
        }

        // Fixed order in the row: apply, then purchase, then settings.
        JComponent[] buttons = new JComponent[3];
        buttons[0] = this.createActionButton(selectedItemRef::get, actionKey);
        buttons[1] = createPurchaseButton((char) (purchaseKey >>> 48), (int) (purchaseKey << 16 >>> 32),
                (int) (purchaseKey << 48 >>> 48));
        buttons[2] = createSettingsLink(settingsKey);
        JComponent buttonRow = ComponentFactory.createComponentRow(rowKey, buttons);

        // The button row goes to wrapScrollPane so that its border follows the scroll bar's
        // visibility, and it is then placed under the wrapped list by joinComponents.
        return joinComponents(wrapScrollPane(ComponentFactory.createScrollPane(listPanel), buttonRow), buttonRow);
    }

    @NotNull
    private JComponent wrapScrollPane(@NotNull JScrollPane view,
                                      @NotNull JComponent buttons) {
        // Frames the scroll pane between two one-pixel separators, and sets borders based on
        // whether the vertical scroll bar is visible now.
        JBPanel panel = ComponentFactory.createFlowPanel();

        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);

        // Visibility is read once, at build time. ScrollBarVisibilityListener is handed the same
        // components so that it can react when visibility changes later.
        JScrollBar scrollBar = view.getVerticalScrollBar();
        JSeparator topSeparator = createSeparator(scrollBar.isVisible());
        JSeparator bottomSeparator = createSeparator(scrollBar.isVisible());
        int separatorHeight = JBUI.scale(1);

        // Top border for the list view. Added to the getSpacing() gap before the first row, it
        // equals the top inset, which the compact panel border does not provide.
        JBEmptyBorder topBorder = JBUI.Borders.emptyTop(LicenseDimensions.getTopInset() - getSpacing());

        // With the scroll bar visible, the panel's own border switches to the compact one. That is
        // the state the constructor's callback resets on the next event.
        this.setBorder(scrollBar.isVisible() ? createCompactBorder() : createPanelBorder());
        applyViewportBorder(view, scrollBar.isVisible() ? topBorder : null);
        // Side padding of getScrollBarPadding() on the scroll pane and the button row makes up for
        // the smaller horizontal inset of the compact border. A null border removes the padding.
        view.setBorder(scrollBar.isVisible() ? JBUI.Borders.empty(0, getScrollBarPadding()) : null);
        buttons.setBorder(scrollBar.isVisible() ? JBUI.Borders.empty(0, getScrollBarPadding()) : null);
        // The listener receives the panel, both separators, the scroll pane, the top border and
        // the button row, which are all the parts whose look depends on the scroll bar.
        scrollBar.addComponentListener(
                new ScrollBarVisibilityListener(this, topSeparator, bottomSeparator, view, topBorder, buttons));

        // The scroll pane may grow to Short.MAX_VALUE wide, while the separators keep their
        // default width within the centered parallel group.
        horizontal.addComponent(topSeparator)
                .addComponent(view, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(bottomSeparator);
        // Each separator's minimum, preferred and maximum height is fixed at one scaled pixel, so
        // it never stretches vertically.
        vertical.addComponent(topSeparator, separatorHeight, separatorHeight, separatorHeight)
                .addComponent(view)
                .addComponent(bottomSeparator, separatorHeight, separatorHeight, separatorHeight);

        return panel;
    }

    private static void applyViewportBorder(@NotNull JScrollPane scrollPane, @Nullable Border border) {
        // The border goes on the component inside the viewport, not on the scroll pane. Views that
        // are not JComponents are left unchanged, and a null border clears any border there.
        Component viewComponent = scrollPane.getViewport().getView();
        if (viewComponent instanceof JComponent) {
            ((JComponent) viewComponent).setBorder(border);
        }
    }

    @NotNull
    static JSeparator createSeparator(boolean visible) {
        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        // The separator takes the theme's license-list separator color. It is made opaque so that
        // this background is actually painted.
        separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
        separator.setVisible(visible);
        separator.setOpaque(true);
        return separator;
    }

    @NotNull
    private static JComponent joinComponents(@NotNull JComponent first,
                                             @NotNull JComponent second) {
        // Stacks two components vertically, left-aligned, with a scaled 16-pixel gap between them.
        JBPanel buttonRow = ComponentFactory.createFlowPanel();

        GroupLayout layout = new GroupLayout(buttonRow);
        buttonRow.setLayout(layout);

        GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);

        horizontal.addComponent(first).addComponent(second);

        // Using PREFERRED_SIZE as the maximum stops both components from growing past their
        // preferred height.
        int itemHeight = GroupLayout.PREFERRED_SIZE;
        int maxHeight = 32767;

        vertical.addComponent(first, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, itemHeight)
                .addGap(JBUI.scale(16))
                .addComponent(second, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, itemHeight);

        // A trailing gap that can grow to 32767 takes up any extra height below the second
        // component. It is left out when the first component is a JScrollPane.
        if (!(first instanceof JScrollPane))
            vertical.addGap(0, 0, maxHeight);

        return buttonRow;
    }

    @NotNull
    private JButton createActionButton(@NotNull Supplier<LicenseInfo> accessor,
                                       long key) {
        // The button key is split into a char and two ints for createCallbackButton, while the
        // label slot is chosen from the unmodified key.
        long buttonKey = key ^ 0x74afddab4388L;
        JButton actionButton = createCallbackButton((char) (buttonKey >>> 48),
                Messages2.message(decodeString(1715837370 + 25279, 1715837370 + 15661, (int) key)),
                () -> {
                    // The key passed to applyLicense is fixed by XOR of two constants and does not
                    // depend on the method's key argument.
                    long lambdaKey = 41499611540221L;
                    long applyKey = lambdaKey ^ 0x4e9b21412561L;
                    // The supplier is read only at click time. In the radio list this returns the
                    // current selection, and in the single-item panel it returns the one license.
                    controller.applyLicense(applyKey, accessor.get());
                },
                (int) (buttonKey << 16 >>> 32), (int) (buttonKey << 48 >>> 48));
        // Registered the same way as the primary button of the empty state.
        registerButton(actionButton);
        return actionButton;
    }

    @NotNull
    private JComponent createSettingsLink(long key) {
        // Localized link text whose message key comes from decodeString. Clicking it asks the
        // controller to open settings, using a key fixed by XOR of two constants.
        return ComponentFactory.createActionLink(
                Messages2.message(decodeString(-651680040 - -(char) -5891, -651548970 + -(char) -5843, (int) key)),
                event -> controller.openSettings(0x5D8ACCFD3BE1L ^ 0x53BCD1EE5860L));
    }

    /**
     * Filled once in the static initializer, 38 slots in order. decodeString reads a slot only on
     * its first request.
     */
    private static final String[] encryptedStrings;
    /**
     * Lazy cache, parallel to encryptedStrings. A null slot means that entry has not been decoded
     * yet.
     */
    private static final String[] decryptedCache;

    static
    {
        // Splits two packed inputs into chunks in turn. Each chunk is transformed by character,
        // interned, and stored in order.
        String[] strings = new String[38];
        int count = 0;
        String input = "";
        int length = input.length();
        // The first chunk's length is preset. Every later chunk's length is read from the
        // character just before it.
        int size = 6;
        int position = -1;
        int key = 59;
        boolean secondPart = false;
        // The loop runs once per chunk. It leaves only after the second input's final chunk, as
        // set by secondPart.
        while (true)
        {
            // Steps past the length character. This is why position starts at -1, so that the
            // first chunk begins at index 0.
            position++;
            char[] chars = input.substring(position, position + size).toCharArray();
            int index = 0;
            do
            {
                int mask;
                // The mask cycles with period 7 over the character index. Combined with the
                // current key, each character is XORed with key ^ mask.
                switch (index % 7)
                {
                    case 0:
                        mask = 0x28;
                        break;
                    case 1:
                        mask = 0x3A;
                        break;
                    case 2:
                        mask = 0x0C;
                        break;
                    case 3:
                        mask = 0x24;
                        break;
                    case 4:
                        mask = 0x55;
                        break;
                    case 5:
                        mask = 0x58;
                        break;
                    default:
                        mask = 0x18;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            }
            while (index < chars.length);
            // Interning lets equal decoded texts share one instance.
            strings[count++] = new String(chars).intern();
            // Moves to the character after this chunk. If it lies inside the input, it holds the
            // next chunk's length.
            position += size;
            if (position < length)
            {
                // each chunk is preceded by its length
                size = input.charAt(position);
                continue;
            }
            // With both inputs consumed, the loop ends. Otherwise the same loop restarts on the
            // second input.
            if (secondPart)
                break;
            // The second input starts with a preset chunk length of 10 and a key of 23, and the
            // flag ensures that it is processed only once.
            input = "";
            length = input.length();
            size = 10;
            position = -1;
            key = 23;
            secondPart = true;
        }
        // The table is published only after every chunk has been stored.
        encryptedStrings = strings;
        decryptedCache = new String[38];
    }

    private static String decodeString(int id, int seed, int key)
    {
        // The slot is the low 16 bits of id ^ key ^ 0xFFFFF208. Callers must pass values that land
        // in 0 to 37, or the array access throws.
        int index = (id ^ key ^ 0xFFFFF208) & 0xFFFF;
        // Only the first request for a slot decodes it. Later calls return the cached interned
        // string, whatever seed they pass.
        if (decryptedCache[index] == null)
        {
            char[] chars = encryptedStrings[index].toCharArray();
            int base;
            // The starting offset is chosen from the low byte of the first stored character. Cases
            // cover 0 to 254, so only 255 falls through to the default.
            switch (chars[0] & 0xFF)
            {
                default:
                    base = 0x6A;
                    break;
                case 0:
                    base = 0xA6;
                    break;
                case 1:
                    base = 0x02;
                    break;
                case 2:
                    base = 0x57;
                    break;
                case 3:
                    base = 0xFF;
                    break;
                case 4:
                    base = 0x78;
                    break;
                case 5:
                    base = 0x7F;
                    break;
                case 6:
                    base = 0x3D;
                    break;
                case 7:
                    base = 0x47;
                    break;
                case 8:
                    base = 0x83;
                    break;
                case 9:
                    base = 0xD0;
                    break;
                case 10:
                    base = 0x30;
                    break;
                case 11:
                    base = 0x22;
                    break;
                case 12:
                    base = 0xC6;
                    break;
                case 13:
                    base = 0x9C;
                    break;
                case 14:
                    base = 0x80;
                    break;
                case 15:
                    base = 0xC9;
                    break;
                case 16:
                    base = 0x54;
                    break;
                case 17:
                    base = 0x40;
                    break;
                case 18:
                    base = 0x0B;
                    break;
                case 19:
                    base = 0x00;
                    break;
                case 20:
                    base = 0xAD;
                    break;
                case 21:
                    base = 0x29;
                    break;
                case 22:
                    base = 0xCC;
                    break;
                case 23:
                    base = 0x37;
                    break;
                case 24:
                    base = 0xDB;
                    break;
                case 25:
                    base = 0xAA;
                    break;
                case 26:
                    base = 0x9E;
                    break;
                case 27:
                    base = 0xFA;
                    break;
                case 28:
                    base = 0x2F;
                    break;
                case 29:
                    base = 0x09;
                    break;
                case 30:
                    base = 0x12;
                    break;
                case 31:
                    base = 0x59;
                    break;
                case 32:
                    base = 0xCB;
                    break;
                case 33:
                    base = 0x7B;
                    break;
                case 34:
                    base = 0x99;
                    break;
                case 35:
                    base = 0xBE;
                    break;
                case 36:
                    base = 0x3F;
                    break;
                case 37:
                    base = 0xEC;
                    break;
                case 38:
                    base = 0x94;
                    break;
                case 39:
                    base = 0x95;
                    break;
                case 40:
                    base = 0xC8;
                    break;
                case 41:
                    base = 0x13;
                    break;
                case 42:
                    base = 0xCD;
                    break;
                case 43:
                    base = 0x4A;
                    break;
                case 44:
                    base = 0x53;
                    break;
                case 45:
                    base = 0xCE;
                    break;
                case 46:
                    base = 0xF5;
                    break;
                case 47:
                    base = 0x46;
                    break;
                case 48:
                    base = 0xE4;
                    break;
                case 49:
                    base = 0xA4;
                    break;
                case 50:
                    base = 0xE3;
                    break;
                case 51:
                    base = 0xE6;
                    break;
                case 52:
                    base = 0x17;
                    break;
                case 53:
                    base = 0xBB;
                    break;
                case 54:
                    base = 0xB9;
                    break;
                case 55:
                    base = 0x03;
                    break;
                case 56:
                    base = 0x86;
                    break;
                case 57:
                    base = 0x0C;
                    break;
                case 58:
                    base = 0x20;
                    break;
                case 59:
                    base = 0x0F;
                    break;
                case 60:
                    base = 0x7C;
                    break;
                case 61:
                    base = 0x4D;
                    break;
                case 62:
                    base = 0xD8;
                    break;
                case 63:
                    base = 0xE2;
                    break;
                case 64:
                    base = 0x36;
                    break;
                case 65:
                    base = 0x2B;
                    break;
                case 66:
                    base = 0x7A;
                    break;
                case 67:
                    base = 0x69;
                    break;
                case 68:
                    base = 0xA0;
                    break;
                case 69:
                    base = 0xE9;
                    break;
                case 70:
                    base = 0x51;
                    break;
                case 71:
                    base = 0xFE;
                    break;
                case 72:
                    base = 0x93;
                    break;
                case 73:
                    base = 0x2C;
                    break;
                case 74:
                    base = 0x24;
                    break;
                case 75:
                    base = 0x64;
                    break;
                case 76:
                    base = 0xFB;
                    break;
                case 77:
                    base = 0x5F;
                    break;
                case 78:
                    base = 0x3E;
                    break;
                case 79:
                    base = 0x1E;
                    break;
                case 80:
                    base = 0x5D;
                    break;
                case 81:
                    base = 0xD6;
                    break;
                case 82:
                    base = 0xF6;
                    break;
                case 83:
                    base = 0x6B;
                    break;
                case 84:
                    base = 0x9F;
                    break;
                case 85:
                    base = 0x63;
                    break;
                case 86:
                    base = 0xEE;
                    break;
                case 87:
                    base = 0xE7;
                    break;
                case 88:
                    base = 0x6F;
                    break;
                case 89:
                    base = 0x87;
                    break;
                case 90:
                    base = 0x35;
                    break;
                case 91:
                    base = 0x4C;
                    break;
                case 92:
                    base = 0xE1;
                    break;
                case 93:
                    base = 0x39;
                    break;
                case 94:
                    base = 0xF0;
                    break;
                case 95:
                    base = 0x18;
                    break;
                case 96:
                    base = 0x5B;
                    break;
                case 97:
                    base = 0xCA;
                    break;
                case 98:
                    base = 0x50;
                    break;
                case 99:
                    base = 0xF9;
                    break;
                case 100:
                    base = 0x16;
                    break;
                case 101:
                    base = 0xD7;
                    break;
                case 102:
                    base = 0xB3;
                    break;
                case 103:
                    base = 0x26;
                    break;
                case 104:
                    base = 0xEB;
                    break;
                case 105:
                    base = 0x2D;
                    break;
                case 106:
                    base = 0x6C;
                    break;
                case 107:
                    base = 0xA2;
                    break;
                case 108:
                    base = 0xB4;
                    break;
                case 109:
                    base = 0xDF;
                    break;
                case 110:
                    base = 0x8F;
                    break;
                case 111:
                    base = 0xF3;
                    break;
                case 112:
                    base = 0xD1;
                    break;
                case 113:
                    base = 0x70;
                    break;
                case 114:
                    base = 0x8B;
                    break;
                case 115:
                    base = 0xE0;
                    break;
                case 116:
                    base = 0x4F;
                    break;
                case 117:
                    base = 0x88;
                    break;
                case 118:
                    base = 0x73;
                    break;
                case 119:
                    base = 0xF7;
                    break;
                case 120:
                    base = 0xDC;
                    break;
                case 121:
                    base = 0x33;
                    break;
                case 122:
                    base = 0xD2;
                    break;
                case 123:
                    base = 0x62;
                    break;
                case 124:
                    base = 0x68;
                    break;
                case 125:
                    base = 0x25;
                    break;
                case 126:
                    base = 0xAB;
                    break;
                case 127:
                    base = 0xF4;
                    break;
                case 128:
                    base = 0x07;
                    break;
                case 129:
                    base = 0x9D;
                    break;
                case 130:
                    base = 0x5A;
                    break;
                case 131:
                    base = 0x65;
                    break;
                case 132:
                    base = 0x1D;
                    break;
                case 133:
                    base = 0xBF;
                    break;
                case 134:
                    base = 0x6D;
                    break;
                case 135:
                    base = 0x2A;
                    break;
                case 136:
                    base = 0x76;
                    break;
                case 137:
                    base = 0xA5;
                    break;
                case 138:
                    base = 0x48;
                    break;
                case 139:
                    base = 0x21;
                    break;
                case 140:
                    base = 0xC0;
                    break;
                case 141:
                    base = 0x1F;
                    break;
                case 142:
                    base = 0xB1;
                    break;
                case 143:
                    base = 0xDD;
                    break;
                case 144:
                    base = 0xB5;
                    break;
                case 145:
                    base = 0x67;
                    break;
                case 146:
                    base = 0xB7;
                    break;
                case 147:
                    base = 0x71;
                    break;
                case 148:
                    base = 0x66;
                    break;
                case 149:
                    base = 0x1C;
                    break;
                case 150:
                    base = 0xE8;
                    break;
                case 151:
                    base = 0x04;
                    break;
                case 152:
                    base = 0x3B;
                    break;
                case 153:
                    base = 0xEA;
                    break;
                case 154:
                    base = 0xC1;
                    break;
                case 155:
                    base = 0xC3;
                    break;
                case 156:
                    base = 0x5C;
                    break;
                case 157:
                    base = 0x44;
                    break;
                case 158:
                    base = 0x52;
                    break;
                case 159:
                    base = 0x3A;
                    break;
                case 160:
                    base = 0x38;
                    break;
                case 161:
                    base = 0x81;
                    break;
                case 162:
                    base = 0xA7;
                    break;
                case 163:
                    base = 0xD9;
                    break;
                case 164:
                    base = 0x34;
                    break;
                case 165:
                    base = 0x96;
                    break;
                case 166:
                    base = 0x7D;
                    break;
                case 167:
                    base = 0x2E;
                    break;
                case 168:
                    base = 0x31;
                    break;
                case 169:
                    base = 0x56;
                    break;
                case 170:
                    base = 0x23;
                    break;
                case 171:
                    base = 0x4B;
                    break;
                case 172:
                    base = 0x27;
                    break;
                case 173:
                    base = 0xCF;
                    break;
                case 174:
                    base = 0x8A;
                    break;
                case 175:
                    base = 0x72;
                    break;
                case 176:
                    base = 0x8E;
                    break;
                case 177:
                    base = 0xB0;
                    break;
                case 178:
                    base = 0x06;
                    break;
                case 179:
                    base = 0xAF;
                    break;
                case 180:
                    base = 0x8D;
                    break;
                case 181:
                    base = 0x28;
                    break;
                case 182:
                    base = 0xEF;
                    break;
                case 183:
                    base = 0x82;
                    break;
                case 184:
                    base = 0x55;
                    break;
                case 185:
                    base = 0x98;
                    break;
                case 186:
                    base = 0xF2;
                    break;
                case 187:
                    base = 0xB2;
                    break;
                case 188:
                    base = 0x11;
                    break;
                case 189:
                    base = 0x42;
                    break;
                case 190:
                    base = 0xB8;
                    break;
                case 191:
                    base = 0xFD;
                    break;
                case 192:
                    base = 0x45;
                    break;
                case 193:
                    base = 0xD5;
                    break;
                case 194:
                    base = 0xA8;
                    break;
                case 195:
                    base = 0x79;
                    break;
                case 196:
                    base = 0x92;
                    break;
                case 197:
                    base = 0x15;
                    break;
                case 198:
                    base = 0x3C;
                    break;
                case 199:
                    base = 0x05;
                    break;
                case 200:
                    base = 0xBD;
                    break;
                case 201:
                    base = 0x9B;
                    break;
                case 202:
                    base = 0x61;
                    break;
                case 203:
                    base = 0xDA;
                    break;
                case 204:
                    base = 0x0E;
                    break;
                case 205:
                    base = 0x0A;
                    break;
                case 206:
                    base = 0xB6;
                    break;
                case 207:
                    base = 0x89;
                    break;
                case 208:
                    base = 0x90;
                    break;
                case 209:
                    base = 0x7E;
                    break;
                case 210:
                    base = 0xA1;
                    break;
                case 211:
                    base = 0x10;
                    break;
                case 212:
                    base = 0x75;
                    break;
                case 213:
                    base = 0xBA;
                    break;
                case 214:
                    base = 0xF8;
                    break;
                case 215:
                    base = 0x32;
                    break;
                case 216:
                    base = 0xD4;
                    break;
                case 217:
                    base = 0x0D;
                    break;
                case 218:
                    base = 0x41;
                    break;
                case 219:
                    base = 0xD3;
                    break;
                case 220:
                    base = 0x08;
                    break;
                case 221:
                    base = 0x6E;
                    break;
                case 222:
                    base = 0xA3;
                    break;
                case 223:
                    base = 0xAE;
                    break;
                case 224:
                    base = 0xDE;
                    break;
                case 225:
                    base = 0xAC;
                    break;
                case 226:
                    base = 0x49;
                    break;
                case 227:
                    base = 0x85;
                    break;
                case 228:
                    base = 0x5E;
                    break;
                case 229:
                    base = 0x14;
                    break;
                case 230:
                    base = 0x74;
                    break;
                case 231:
                    base = 0x8C;
                    break;
                case 232:
                    base = 0xC7;
                    break;
                case 233:
                    base = 0xF1;
                    break;
                case 234:
                    base = 0xC4;
                    break;
                case 235:
                    base = 0x01;
                    break;
                case 236:
                    base = 0x77;
                    break;
                case 237:
                    base = 0x9A;
                    break;
                case 238:
                    base = 0x58;
                    break;
                case 239:
                    base = 0x4E;
                    break;
                case 240:
                    base = 0x1A;
                    break;
                case 241:
                    base = 0x91;
                    break;
                case 242:
                    base = 0x1B;
                    break;
                case 243:
                    base = 0xC2;
                    break;
                case 244:
                    base = 0x43;
                    break;
                case 245:
                    base = 0xE5;
                    break;
                case 246:
                    base = 0x60;
                    break;
                case 247:
                    base = 0xFC;
                    break;
                case 248:
                    base = 0x19;
                    break;
                case 249:
                    base = 0x84;
                    break;
                case 250:
                    base = 0xA9;
                    break;
                case 251:
                    base = 0xED;
                    break;
                case 252:
                    base = 0x97;
                    break;
                case 253:
                    base = 0xBC;
                    break;
                case 254:
                    base = 0xC5;
                    break;
            }
            // Combines seed and key. Its low byte seeds the even positions and its second byte the
            // odd ones, each reduced by base modulo 256.
            int mixed = seed ^ key;
            // Example: mixed 0x1234 with base 0x40 gives 0x34 - 0x40 = -12, corrected to 244 by
            // the next step.
            int evenKey = (mixed & 0xFF) - base;
            if (evenKey < 0)
                evenKey += 256;
            // With the same example, 0x12 - 0x40 = -46 becomes 210 after adding 256.
            int oddKey = ((mixed & 0xFFFF) >>> 8) - base;
            if (oddKey < 0)
                oddKey += 256;
            // even and odd positions use separate rolling keys
            for (int i = 0; i < chars.length; i++)
            {
                if (i % 2 == 0)
                {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    // After each even character, the key rotates right by 3 within 8 bits and is
                    // XORed with the decoded character. The next even character therefore depends
                    // on all the earlier ones.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
                }
                else
                {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    // Same rolling update for odd positions, kept independent of the even chain.
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
                }
            }
            // Stores the interned result, so every caller of this slot gets the same String
            // instance.
            decryptedCache[index] = new String(chars).intern();
        }
        return decryptedCache[index];
    }
}
