/*
 * Builds a Swing panel that redraws its content when the handler's STATE or CONTEXT values change,
 * choosing a layout from the current LicenseRequest. While there is no request, or while one is in
 * progress, it shows a spinner with a cancel link. If the request has an empty asset list it shows
 * a label and a refresh button; with one asset it shows that asset's row, and with several it
 * shows a scrollable list of radio buttons. The empty, single and multiple layouts end in the same
 * three-part button row, and addContent swaps each new layout in as the panel's only child.
 * Visible texts and the layout constraint come from decodeString, which reads a static table
 * filled once by the class initializer and caches each entry after its first lookup.
 */
package com.intellij.ide.banner;

import com.intellij.ide.licensing.ModelContext;
import com.intellij.ide.cache.LicensedAsset;
import com.intellij.ide.dialog.Account;
import com.intellij.ide.remote.ActionContext;
import com.intellij.ide.dialog.StringResolver;
import com.intellij.ide.licensing.ui.model.Handler;
import com.intellij.ide.licensing.ui.model.LicenseRequest;
import com.intellij.openapi.util.Pair;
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
 * The handler used throughout is not declared here, so it comes from ModelPanel through
 * super(handler); every listener and button below reads or drives that one shared instance.
 */
class LicensePanel extends ModelPanel<Handler> {
    /**
     * Set once in the constructor and passed to every RowPresenter and to the primary button, so
     * all rows built by this panel resolve text through the same resolver.
     */
    private final @NotNull StringResolver model;
    /**
     * Filled only by the static initializer with 38 entries, indexed by the slot number
     * decodeString computes from its arguments.
     */
    private static final String[] ENCODED_STRINGS;
    /**
     * Parallel cache to ENCODED_STRINGS: a null entry means that slot has not been requested yet,
     * and decodeString fills it on first use.
     */
    private static final String[] DECODED_STRINGS;

    // Loads the encoded string table
    static {
        // The table has 38 slots and count grows by one per chunk, so the two data sources
        // together must yield at most 38 chunks; a 39th store would throw
        // ArrayIndexOutOfBoundsException.
        String[] strings = new String[38];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 6;
        // Starts at -1 because the loop increments position before reading, so a chunk starts one
        // past the length character that precedes it.
        int position = -1;
        int salt = 22;
        boolean lastPart = false;
        // Each pass reads chunkLength characters, transforms them and stores the result; the
        // character right after the chunk gives the next chunk's length.
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask depends only on the position within the chunk and repeats with period
                // 7, so position 7 uses the same mask as position 0.
                switch (index % 7) {
                    case 0:
                        mask = 41;
                        break;
                    case 1:
                        mask = 34;
                        break;
                    case 2:
                        mask = 87;
                        break;
                    case 3:
                        mask = 67;
                        break;
                    case 4:
                        mask = 122;
                        break;
                    case 5:
                        mask = 17;
                        break;
                    default:
                        mask = 50;
                        break;
                }
                // Each character is XORed with salt ^ mask; for example, with salt 22 at position
                // 0 the mask is 41, and 22 ^ 41 = 63, so that character is XORed with 63.
                chars[index] = (char) (chars[index] ^ (salt ^ mask));
                index++;
            } while (index < chars.length);
            // Interning makes equal table entries share one String instance.
            strings[count++] = new String(chars).intern();
            // After this step position points at the character following the chunk, which is read
            // below as the next chunk's length.
            position += chunkLength;
            if (position < dataLength) {
                // The length is the character's numeric value, so a character with code 5 means
                // the next chunk is five characters long.
                chunkLength = data.charAt(position);
                continue;
            }
            // The first source falls through to load the second one; once lastPart is set, running
            // out of data ends the loop.
            if (lastPart) {
                break;
            }
            // Switches to the second source with salt 4 and an initial chunk length of '\n', which
            // is 10; setting lastPart makes this the final source.
            data = "";
            dataLength = data.length();
            chunkLength = '\n';
            position = -1;
            salt = 4;
            lastPart = true;
        }
        ENCODED_STRINGS = strings;
        // Left all null here so decodeString can fill entries lazily.
        DECODED_STRINGS = new String[38];
    }

    /**
     * Installs the initial border and then one listener on STATE and CONTEXT; the content is built
     * only by that listener, so the panel shows no content until the handler notifies it.
     */
    LicensePanel(@NotNull ActionContext context, @NotNull Handler handler, @NotNull StringResolver model) {
        super(handler);
        // BorderLayout lets addContent place the single content component under one constraint,
        // replacing whatever was there.
        setLayout(new BorderLayout());

        this.model = model;
        // The listener resets this border on every notification because createScrollPanel can
        // switch it to the narrower inset border, and a rebuild must start from the standard one.
        setBorder(createPanelBorder());

        // The Pair carries the STATE value first and the CONTEXT value second, cast here to
        // LicenseRequest and ModelContext; the checks below pick exactly one layout per
        // notification.
        handler.subscribe(Handler.STATE, Handler.CONTEXT, (Consumer<Pair>) pair -> {
            setBorder(createPanelBorder());
            LicenseRequest request = (LicenseRequest) pair.getFirst();
            ModelContext modelContext = (ModelContext) pair.getSecond();
            // A missing request and one that is still running both lead to the spinner view.
            if (request == null || request.isInProgress()) {
                addContent(createLinkPanel(request));
                return;
            }
            List list = request.getAssets();
            // A null asset list returns without calling addContent, so the previous content stays
            // and only the border is reset.
            if (list == null) {
                return;
            }
            // An empty list is a finished request with nothing to choose, which gets the label and
            // refresh button.
            if (list.isEmpty()) {
                addContent(createActionRow());
                return;
            }
            // Exactly one asset is shown as a plain row with no radio buttons, since there is
            // nothing to choose between.
            if (list.size() == 1) {
                addContent(createDescriptionRow((LicensedAsset) list.get(0), modelContext));
                return;
            }
            // Two or more assets get the radio list, where the first asset starts out selected.
            addContent(createRadioButtons(list, modelContext));
        });
    }

    /**
     * Gap in unscaled pixels above and below each radio row, also subtracted from the horizontal
     * inset in createInsetBorder and from the section gap for the viewport border.
     */
    private static int getRowGap() {
        return 8;
    }

    /**
     * Gap in unscaled pixels used as the scaled top inset; minus the row gap it also gives the
     * viewport's top border, 16 - 8 = 8.
     */
    private static int getSectionGap() {
        return 16;
    }

    @NotNull
    private Border createPanelBorder() {
        // The top is the scaled section gap, both sides use the inherited horizontal inset, and
        // the bottom is 0.
        JBInsets insets = createInsets();
        return JBUI.Borders.empty(insets);
    }

    @NotNull
    private JBInsets createInsets() {
        int top = JBUI.scale(getSectionGap());
        return new JBInsets(top, getHorizontalInset(), 0, getHorizontalInset());
    }

    @NotNull
    private Border createInsetBorder() {
        // Narrows both sides by the row gap; if getHorizontalInset returned 20, the sides would be
        // 20 - 8 = 12, with fixed 4 at the top and 8 at the bottom.
        int inset = getHorizontalInset() - getRowGap();
        return JBUI.Borders.empty(4, inset, 8, inset);
    }

    /**
     * Left empty because the state listener rebuilds the content from scratch on each change.
     */
    @Override
    void reset() {
    }

    private void addContent(@NotNull JComponent content) {
        // removeAll first keeps the content as the panel's only child; revalidate and repaint
        // afterwards make Swing lay out and redraw the replacement.
        removeAll();
        // The BorderLayout constraint is itself a table entry, read through decodeString like the
        // visible texts.
        add(content, decodeString(1443867120 + 23963, -1443867120 + -(char) -23944,
                (int) (34798534456806L ^ 0xf7183a756ffL)));
        revalidate();
        repaint();
    }

    @NotNull
    private static JComponent createLinkPanel(LicenseRequest request) {
        JBPanel panel = createPanel();
        panel.setBorder(createDialogBorder());

        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        GroupLayout.SequentialGroup line = layout.createSequentialGroup();
        GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
        layout.setHorizontalGroup(line);
        layout.setVerticalGroup(vGroup);

        // The label's text comes from the table through message, and the animated default icon is
        // placed beside it.
        JLabel icon = new JLabel(message(decodeString(84802290 + (char) -15224, -84802290 + -(char) -735,
                (int) (34798534456806L ^ 0x3356d0b9ee0fL))));
        icon.setIcon(AnimatedIcon.Default.INSTANCE);
        ActionLink link = createActionLink(
                message(decodeString(84802290 + (char) -15225, -84802290 + -(char) -22370,
                        (int) (34798534456806L ^ 0x3356d0b9ee0fL))),
                event -> request.cancel());

        // Horizontally the icon, a scaled 16 px gap and the link sit in a row, and a trailing
        // flexible gap takes any extra width so the pair stays at the left.
        line.addComponent(icon)
                .addGap(JBUI.scale(16))
                .addComponent(link)
                .addGap(0, 0, Short.MAX_VALUE);
        // Vertically the icon and link share a baseline, and a trailing flexible gap takes extra
        // height so the row stays at the top.
        vGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(icon)
                .addComponent(link))
                .addGap(0, 0, Short.MAX_VALUE);

        return panel;
    }

    @NotNull
    private static JBEmptyBorder createDialogBorder() {
        // Only top and bottom space (15 and 18) is set, because the outer panel's border supplies
        // the horizontal insets.
        return JBUI.Borders.empty(15, 0, 18, 0);
    }

    @NotNull
    private JComponent createActionRow() {
        // Reads the request from the handler's STATE directly rather than from the listener's
        // pair; a null request yields a null account and name through the chained checks.
        LicenseRequest request = (LicenseRequest) handler.getValue(Handler.STATE);
        Account account = request == null ? null : request.getAccount();
        String accountName = account == null ? null : account.getDisplayName();
        JLabel label = new JLabel(message(decodeString(-759419580 - 16569, -759419580 - 28663,
                (int) (34798534456806L ^ 0x1d48070cbdfcL))));

        JButton ok = createPrimaryButton(message(decodeString(-759419580 - 16568, -759419580 - 16292,
                (int) (34798534456806L ^ 0x1d48070cbdfcL))), model);
        // The primary button asks the handler to refresh; it is also made the default button and
        // registered through the inherited helpers.
        ok.addActionListener(event -> handler.refresh());
        setDefaultButton(ok);
        registerButton(ok);

        // The three parts of the button row come in the same order in every layout: primary
        // action, close button, then link.
        JComponent[] columns = new JComponent[3];
        columns[0] = ok;
        columns[1] = createCloseButton();
        columns[2] = createLink();

        return createTwoColumnPanel(label, createButtonRow(columns));
    }

    @NotNull
    private JComponent createDescriptionRow(@NotNull LicensedAsset asset, @Nullable ModelContext context) {
        // Builds a fresh presenter for this context and puts the asset row into a horizontal box,
        // passing false to createRow.
        RowPresenter presenter = createPresenter(context);
        JBBox header = JBBox.createHorizontalBox();
        header.add(presenter.createRow(asset, false));
        // Glue takes the remaining width, so the row stays at the left edge.
        header.add(Box.createHorizontalGlue());
        JComponent[] columns = new JComponent[3];
        // The supplier returns this one asset, so the select button targets the row shown.
        columns[0] = createButton(() -> asset);
        columns[1] = createCloseButton();
        columns[2] = createLink();
        return createTwoColumnPanel(header, createButtonRow(columns));
    }

    private RowPresenter createPresenter(@Nullable ModelContext context) {
        // A new presenter is made per rebuild and configured with the context and defaults before
        // build, so no presenter state is carried between layouts.
        RowPresenter presenter = new RowPresenter(model);
        return presenter.withContext(context).withDefaults().build();
    }

    @NotNull
    private JComponent createRadioButtons(@NotNull List list, @Nullable ModelContext context) {
        // Adds selection on top of the shared configuration; the rows below are cast to
        // JRadioButton, and requireNonNull throws if addRow returns null.
        RowPresenter presenter = createPresenter(context).withSelection();
        JBPanel panel = createPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        GroupLayout.ParallelGroup line = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
        layout.setHorizontalGroup(line);
        layout.setVerticalGroup(vGroup);
        ButtonGroup group = new ButtonGroup();
        // The AtomicReference is a mutable holder the lambdas can capture, shared by every radio
        // listener and by the select button's supplier.
        AtomicReference<LicensedAsset> selection = new AtomicReference<>();
        for (int index = 0; index < list.size(); index++) {
            LicensedAsset asset = (LicensedAsset) list.get(index);
            // Each row gets a row gap above and below, so neighbouring rows are separated by two
            // gaps, 8 + 8 = 16 before scaling.
            vGroup.addGap(JBUI.scale(getRowGap()));
            JRadioButton button = (JRadioButton) Objects.requireNonNull(
                    presenter.addRow(asset, layout, line, vGroup, false));
            group.add(button);
            // Preselecting the first row gives the select button a value without a click; with
            // assets A and B, selection starts at A and becomes B once B's button is clicked.
            if (index == 0) {
                button.setSelected(true);
                selection.set(asset);
            }
            // The listener captures this iteration's asset, so clicking a row stores exactly that
            // row's asset.
            button.addActionListener(event -> selection.set(asset));
            vGroup.addGap(JBUI.scale(getRowGap()));
        }
        JComponent[] columns = new JComponent[3];
        // The supplier reads the selection when the button is pressed, not when it is built.
        columns[0] = createButton(selection::get);
        columns[1] = createCloseButton();
        columns[2] = createLink();
        JComponent buttons = createButtonRow(columns);

        JScrollPane scrollPane = createScrollPane(panel);
        // The button row is passed to createScrollPanel only so its border can follow the scroll
        // bar; it is placed in the layout as the bottom part here.
        return createTwoColumnPanel(createScrollPanel(scrollPane, buttons), buttons);
    }

    @NotNull
    private JComponent createScrollPanel(@NotNull JScrollPane scroll, @NotNull JComponent content) {
        JBPanel mainPanel = createPanel();
        GroupLayout layout = new GroupLayout(mainPanel);
        mainPanel.setLayout(layout);
        GroupLayout.ParallelGroup line = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
        GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
        layout.setHorizontalGroup(line);
        layout.setVerticalGroup(vGroup);

        // Scroll bar visibility is read once at build time to set the first state of separators
        // and borders; the listener added below updates them when the bar is later shown or
        // hidden.
        JScrollBar verticalScrollBar = scroll.getVerticalScrollBar();
        // Both separators start visible only if the scroll bar is visible, marking the top and
        // bottom edges of the scrolled list.
        JSeparator topSeparator = createSeparator(verticalScrollBar.isVisible());
        JSeparator bottomSeparator = createSeparator(verticalScrollBar.isVisible());
        int separatorHeight = JBUI.scale(1);
        // Top border for the scrolled view, 16 - 8 = 8 before any scaling done by JBUI.
        JBEmptyBorder viewportBorder = JBUI.Borders.emptyTop(getSectionGap() - getRowGap());

        // With a visible bar, the outer panel gets the narrower inset border and the scroll pane
        // and button row get side insets of getScrollInset; otherwise they get none and the panel
        // keeps the standard border.
        setBorder(verticalScrollBar.isVisible() ? createInsetBorder() : createPanelBorder());
        setViewportBorder(scroll, verticalScrollBar.isVisible() ? viewportBorder : null);
        scroll.setBorder(verticalScrollBar.isVisible() ? JBUI.Borders.empty(0, getScrollInset()) : null);
        content.setBorder(verticalScrollBar.isVisible() ? JBUI.Borders.empty(0, getScrollInset()) : null);

        // The listener gets every piece it must toggle, including this panel so it can swap the
        // outer border.
        verticalScrollBar.addComponentListener(
                new ScrollBarVisibilityListener(this, topSeparator, bottomSeparator, scroll, viewportBorder, content));

        // The separators and scroll pane share the width, and the scroll pane may grow up to
        // Short.MAX_VALUE.
        line.addComponent(topSeparator)
                .addComponent(scroll, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(bottomSeparator);
        // The separators are fixed at one scaled pixel high in min, preferred and max, so only the
        // scroll pane changes height.
        vGroup.addComponent(topSeparator, separatorHeight, separatorHeight, separatorHeight)
                .addComponent(scroll)
                .addComponent(bottomSeparator, separatorHeight, separatorHeight, separatorHeight);
        return mainPanel;
    }

    private static void setViewportBorder(@NotNull JScrollPane scrollPane, @Nullable Border border) {
        // The border goes on the viewport's view rather than on the viewport, and a view that is
        // not a JComponent is left unchanged.
        Component component = scrollPane.getViewport().getView();
        if (component instanceof JComponent)
            ((JComponent) component).setBorder(border);
    }

    /**
     * Creates an opaque horizontal separator with the given visibility.
     */
    @NotNull
    static JSeparator createSeparator(boolean selectedRequired) {
        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
        separator.setVisible(selectedRequired);
        // Opaque is needed for Swing to paint the theme background color set above across the
        // separator.
        separator.setOpaque(true);
        return separator;
    }

    @NotNull
    private static JComponent createTwoColumnPanel(@NotNull JComponent top, @NotNull JComponent bottom) {
        JBPanel panel = createPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        GroupLayout.ParallelGroup line = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
        layout.setHorizontalGroup(line);
        layout.setVerticalGroup(vGroup);

        line.addComponent(top).addComponent(bottom);

        // Both parts are capped at their preferred height so they don't stretch, with a scaled 16
        // px gap between them.
        vGroup.addComponent(top, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(JBUI.scale(16))
                .addComponent(bottom, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        // Any top that is not a JScrollPane gets a trailing flexible gap that takes the spare
        // height and keeps the content at the top; the radio layout passes a JBPanel, not the
        // scroll pane, so it gets this gap as well.
        if (!(top instanceof JScrollPane)) {
            vGroup.addGap(0, 0, Short.MAX_VALUE);
        }

        return panel;
    }

    @NotNull
    private JButton createButton(@NotNull Supplier<LicensedAsset> supplier) {
        // The label is a table entry, and on action the supplier is read at that moment and its
        // asset passed to handler.select.
        JButton button = createActionButton(
                message(decodeString(-1239266850 - -7401, 1239266850 - 7791,
                        (int) (34798534456806L ^ 0x4fa21f7f26e2L ^ 0x6edf7cea1154L))),
                () -> handler.select(supplier.get()));
        // Registered through the inherited helper, like the primary button in the empty-list view.
        registerButton(button);
        return button;
    }

    @NotNull
    private JComponent createLink() {
        // The link's label comes from the table, and clicking it calls handler.openLink.
        ActionLink link = createActionLink(
                message(decodeString(-413919060 + -(char) -18163, -413919060 + -(char) -1406,
                        (int) (34798534456806L ^ 0x1d48070cbdfcL ^ 0x6f2335e8b311L))),
                event -> handler.openLink());
        return link;
    }

    // Decodes a string table entry on first use and caches it
    private static String decodeString(int index, int seed, int key) {
        // Only the low 16 bits are kept; for example, if index ^ key were 0xffffa493, then XOR
        // with 0xffffa492 gives slot 1, and a slot of 38 or more would throw on both arrays.
        int slot = (index ^ key ^ 0xffffa492) & 0xffff;
        if (DECODED_STRINGS[slot] == null) {
            char[] chars = ENCODED_STRINGS[slot].toCharArray();
            int offset;
            // The low byte of the entry's first character picks an offset from this 256-case
            // table, with 255 falling to the default.
            switch (chars[0] & 0xff) {
                case 0: offset = 69; break;
                case 1: offset = 15; break;
                case 2: offset = 240; break;
                case 3: offset = 129; break;
                case 4: offset = 131; break;
                case 5: offset = 78; break;
                case 6: offset = 33; break;
                case 7: offset = 52; break;
                case 8: offset = 59; break;
                case 9: offset = 192; break;
                case 10: offset = 90; break;
                case 11: offset = 140; break;
                case 12: offset = 96; break;
                case 13: offset = 112; break;
                case 14: offset = 93; break;
                case 15: offset = 87; break;
                case 16: offset = 114; break;
                case 17: offset = 254; break;
                case 18: offset = 66; break;
                case 19: offset = 222; break;
                case 20: offset = 68; break;
                case 21: offset = 195; break;
                case 22: offset = 5; break;
                case 23: offset = 212; break;
                case 24: offset = 197; break;
                case 25: offset = 158; break;
                case 26: offset = 185; break;
                case 27: offset = 178; break;
                case 28: offset = 125; break;
                case 29: offset = 2; break;
                case 30: offset = 20; break;
                case 31: offset = 58; break;
                case 32: offset = 11; break;
                case 33: offset = 13; break;
                case 34: offset = 44; break;
                case 35: offset = 202; break;
                case 36: offset = 161; break;
                case 37: offset = 126; break;
                case 38: offset = 248; break;
                case 39: offset = 19; break;
                case 40: offset = 209; break;
                case 41: offset = 154; break;
                case 42: offset = 71; break;
                case 43: offset = 175; break;
                case 44: offset = 86; break;
                case 45: offset = 170; break;
                case 46: offset = 67; break;
                case 47: offset = 213; break;
                case 48: offset = 238; break;
                case 49: offset = 224; break;
                case 50: offset = 89; break;
                case 51: offset = 95; break;
                case 52: offset = 83; break;
                case 53: offset = 208; break;
                case 54: offset = 199; break;
                case 55: offset = 98; break;
                case 56: offset = 252; break;
                case 57: offset = 227; break;
                case 58: offset = 233; break;
                case 59: offset = 139; break;
                case 60: offset = 242; break;
                case 61: offset = 147; break;
                case 62: offset = 3; break;
                case 63: offset = 247; break;
                case 64: offset = 172; break;
                case 65: offset = 37; break;
                case 66: offset = 85; break;
                case 67: offset = 75; break;
                case 68: offset = 28; break;
                case 69: offset = 250; break;
                case 70: offset = 48; break;
                case 71: offset = 128; break;
                case 72: offset = 111; break;
                case 73: offset = 196; break;
                case 74: offset = 186; break;
                case 75: offset = 39; break;
                case 76: offset = 230; break;
                case 77: offset = 99; break;
                case 78: offset = 43; break;
                case 79: offset = 164; break;
                case 80: offset = 237; break;
                case 81: offset = 223; break;
                case 82: offset = 243; break;
                case 83: offset = 103; break;
                case 84: offset = 47; break;
                case 85: offset = 50; break;
                case 86: offset = 104; break;
                case 87: offset = 1; break;
                case 88: offset = 70; break;
                case 89: offset = 117; break;
                case 90: offset = 177; break;
                case 91: offset = 22; break;
                case 92: offset = 171; break;
                case 93: offset = 146; break;
                case 94: offset = 184; break;
                case 95: offset = 72; break;
                case 96: offset = 239; break;
                case 97: offset = 228; break;
                case 98: offset = 134; break;
                case 99: offset = 187; break;
                case 100: offset = 145; break;
                case 101: offset = 201; break;
                case 102: offset = 120; break;
                case 103: offset = 65; break;
                case 104: offset = 138; break;
                case 105: offset = 157; break;
                case 106: offset = 234; break;
                case 107: offset = 102; break;
                case 108: offset = 124; break;
                case 109: offset = 8; break;
                case 110: offset = 62; break;
                case 111: offset = 156; break;
                case 112: offset = 251; break;
                case 113: offset = 9; break;
                case 114: offset = 123; break;
                case 115: offset = 26; break;
                case 116: offset = 12; break;
                case 117: offset = 61; break;
                case 118: offset = 119; break;
                case 119: offset = 7; break;
                case 120: offset = 180; break;
                case 121: offset = 73; break;
                case 122: offset = 141; break;
                case 123: offset = 226; break;
                case 124: offset = 210; break;
                case 125: offset = 206; break;
                case 126: offset = 151; break;
                case 127: offset = 100; break;
                case 128: offset = 41; break;
                case 129: offset = 166; break;
                case 130: offset = 24; break;
                case 131: offset = 0; break;
                case 132: offset = 88; break;
                case 133: offset = 152; break;
                case 134: offset = 193; break;
                case 135: offset = 77; break;
                case 136: offset = 40; break;
                case 137: offset = 162; break;
                case 138: offset = 216; break;
                case 139: offset = 101; break;
                case 140: offset = 211; break;
                case 141: offset = 10; break;
                case 142: offset = 54; break;
                case 143: offset = 181; break;
                case 144: offset = 38; break;
                case 145: offset = 214; break;
                case 146: offset = 97; break;
                case 147: offset = 148; break;
                case 148: offset = 110; break;
                case 149: offset = 64; break;
                case 150: offset = 107; break;
                case 151: offset = 245; break;
                case 152: offset = 215; break;
                case 153: offset = 53; break;
                case 154: offset = 155; break;
                case 155: offset = 190; break;
                case 156: offset = 205; break;
                case 157: offset = 82; break;
                case 158: offset = 244; break;
                case 159: offset = 204; break;
                case 160: offset = 135; break;
                case 161: offset = 76; break;
                case 162: offset = 42; break;
                case 163: offset = 55; break;
                case 164: offset = 92; break;
                case 165: offset = 57; break;
                case 166: offset = 137; break;
                case 167: offset = 81; break;
                case 168: offset = 225; break;
                case 169: offset = 49; break;
                case 170: offset = 14; break;
                case 171: offset = 116; break;
                case 172: offset = 80; break;
                case 173: offset = 143; break;
                case 174: offset = 106; break;
                case 175: offset = 84; break;
                case 176: offset = 17; break;
                case 177: offset = 6; break;
                case 178: offset = 60; break;
                case 179: offset = 207; break;
                case 180: offset = 27; break;
                case 181: offset = 109; break;
                case 182: offset = 105; break;
                case 183: offset = 144; break;
                case 184: offset = 32; break;
                case 185: offset = 74; break;
                case 186: offset = 94; break;
                case 187: offset = 79; break;
                case 188: offset = 188; break;
                case 189: offset = 220; break;
                case 190: offset = 236; break;
                case 191: offset = 189; break;
                case 192: offset = 182; break;
                case 193: offset = 122; break;
                case 194: offset = 163; break;
                case 195: offset = 142; break;
                case 196: offset = 149; break;
                case 197: offset = 249; break;
                case 198: offset = 255; break;
                case 199: offset = 179; break;
                case 200: offset = 130; break;
                case 201: offset = 165; break;
                case 202: offset = 36; break;
                case 203: offset = 246; break;
                case 204: offset = 4; break;
                case 205: offset = 198; break;
                case 206: offset = 18; break;
                case 207: offset = 174; break;
                case 208: offset = 232; break;
                case 209: offset = 34; break;
                case 210: offset = 169; break;
                case 211: offset = 153; break;
                case 212: offset = 21; break;
                case 213: offset = 63; break;
                case 214: offset = 118; break;
                case 215: offset = 194; break;
                case 216: offset = 25; break;
                case 217: offset = 191; break;
                case 218: offset = 218; break;
                case 219: offset = 229; break;
                case 220: offset = 132; break;
                case 221: offset = 203; break;
                case 222: offset = 91; break;
                case 223: offset = 183; break;
                case 224: offset = 167; break;
                case 225: offset = 160; break;
                case 226: offset = 173; break;
                case 227: offset = 159; break;
                case 228: offset = 56; break;
                case 229: offset = 113; break;
                case 230: offset = 176; break;
                case 231: offset = 29; break;
                case 232: offset = 30; break;
                case 233: offset = 45; break;
                case 234: offset = 46; break;
                case 235: offset = 219; break;
                case 236: offset = 115; break;
                case 237: offset = 221; break;
                case 238: offset = 121; break;
                case 239: offset = 168; break;
                case 240: offset = 108; break;
                case 241: offset = 133; break;
                case 242: offset = 150; break;
                case 243: offset = 127; break;
                case 244: offset = 16; break;
                case 245: offset = 136; break;
                case 246: offset = 35; break;
                case 247: offset = 235; break;
                case 248: offset = 23; break;
                case 249: offset = 51; break;
                case 250: offset = 200; break;
                case 251: offset = 253; break;
                case 252: offset = 241; break;
                case 253: offset = 217; break;
                case 254: offset = 231; break;
                default: offset = 31; break;
            }
            // The low byte of seed ^ key minus the offset, wrapped into 0..255, starts the
            // even-position key; for example, a low byte of 10 with offset 69 gives 10 - 69 = -59,
            // plus 256 = 197.
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd-position key starts from the second byte of seed ^ key, wrapped into 0..255
            // in the same way.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys; after each XOR the key is rotated
            // right by 3 within a byte and XORed with the new character, so 197 becomes 184 before
            // that XOR and each result depends on the earlier characters of the same parity.
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // The result is interned and cached, so later calls for this slot return the same
            // instance without decoding again.
            DECODED_STRINGS[slot] = new String(chars).intern();
        }
        return DECODED_STRINGS[slot];
    }
}
