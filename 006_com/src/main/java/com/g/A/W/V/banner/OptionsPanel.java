/*
 * Builds the body of a notice tied to a Listener: an HTML description, a component bound to the
 * listener's main option, a settings row holding the checkbox rows, and a loading area with a
 * spinner label that follows the listener's progress state. createContent lays these rows out in a
 * GridBagLayout and calls the private helpers, which build GroupLayout stacks for the button area
 * and the checkbox rows. Every builder receives a long key and derives a key for each callee by
 * XOR with a fixed constant, splitting it into a top byte and the lower 56 bits where the callee
 * takes it that way. All shown text goes through Messages.get with a string returned by
 * decodeString2, which decodes entries of a table filled once by the static initializer and caches
 * each result. Checkbox state flows both ways: listener subscriptions set the tick state, and
 * action listeners write the new state back through setValue.
 */
package com.g.A.W.V.banner;

import com.plugin.core.common.Messages;
import com.app.core.ide.cache.ReflectionHelper;
import com.g.plugin.ui.BoundComponent;
import com.garralia.dialog.AuthViewModel;
import com.garralia.dialog.BooleanOption;
import com.garralia.dialog.DialogKeys;
import com.garralia.dialog.Listener;
import com.app.core.ide.ui.dialog.ProgressState;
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

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the content of a SimpleNotice whose listener is a Listener; the constructor hands the
 * superclass the listener and a title, and createContent overrides the superclass hook to build
 * the panel.
 */
class OptionsPanel extends SimpleNotice<Listener> {
    
    /**
     * Masked entries, 34 slots, filled once by the static initializer from two blobs; an entry is
     * only readable after decodeString2 has unmasked it.
     */
    private static final String[] encodedStrings2;
    /**
     * Lazy cache parallel to encodedStrings2: slot i stays null until decodeString2 first decodes
     * entry i, then holds the interned result for all later calls.
     */
    private static final String[] decodedStrings2;
    
    // Splits the two length-prefixed blobs into chunks and unmasks each chunk with its blob's key.
    static {
        // One output array serves both blobs; count keeps running across them, so the second
        // blob's entries follow the first blob's in the same table.
        String[] strings = new String[34];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        // Length of the first chunk only; each later length is read from the blob itself, from the
        // character that follows the previous chunk.
        char chunkLength = '\u001b';
        // Starts at -1 because the loop pre-increments, so the first chunk begins at index 0 and
        // every later chunk begins one past its length character.
        int position = -1;
        // First blob's key; the mask for each character is this key XOR a value from a 7-step
        // cycle, e.g. index 0 uses 72 ^ 8 = 64 and index 1 uses 72 ^ 61 = 117.
        int key = 72;
        boolean secondBlob = false;
        while (true) {
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                // The cycle is indexed by the character's place within its chunk, so it restarts
                // at index 0 for every chunk.
                switch (index % 7) {
                    case 0:
                        mask = 8;
                        break;
                    case 1:
                        mask = 61;
                        break;
                    case 2:
                        mask = 81;
                        break;
                    case 3:
                        mask = 90;
                        break;
                    case 4:
                        mask = 11;
                        break;
                    case 5:
                        mask = 77;
                        break;
                    default:
                        mask = 121;
                        break;
                }
                // XOR with the same key ^ mask is its own inverse, so the stored form and the
                // result differ only by this one combined value per position.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            // Interning makes equal entries share one String instance.
            strings[count++] = new String(chars).intern();
            // Moves to the character right after the chunk, which holds the next chunk's length;
            // the chunk itself covered position through position + chunkLength - 1.
            position += chunkLength;
            // While the blob has characters left, the next chunk length is read here and the
            // loop's pre-increment then steps past that length character.
            if (position < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            // Leaves the loop only after the second blob is finished; after the first blob the
            // code falls through to the switch below.
            if (secondBlob) {
                break;
            }
            // Switches to the second blob with first chunk length 19 and key 83, so its index 0
            // mask becomes 83 ^ 8 = 91; secondBlob marks that the next exhausted blob ends the
            // loop.
            blob = "";
            blobLength = "".length();
            chunkLength = '\u0013';
            position = -1;
            key = 83;
            secondBlob = true;
        }
        // Publishes the filled table; the decoded cache gets the same 34 slots, all null.
        encodedStrings2 = strings;
        decodedStrings2 = new String[34];
    }
    
    /**
     * Passes the listener and a title to the superclass; the title is Messages.get applied to a
     * decoded entry, and the int cast means only the low 32 bits of fileScopeKey reach
     * decodeString2.
     */
    OptionsPanel(@NotNull long fileScopeKey, @NotNull Listener listener) {
        super(listener, Messages.get(decodeString2(-156890790 - 25857, -156890790 - 10559, (int) fileScopeKey)));
    }
    
    /**
     * Builds a four-row GridBagLayout panel: the HTML text, the main-option view, the settings row
     * with the checkboxes, and the loading area that holds the buttons and spinner label. The
     * incoming key is rebuilt from its split form: keyHigh 0x01 with keyLow 0xFF00000000000005
     * gives 0x0100000000000005, because the shift pair clears keyLow's top byte before keyHigh
     * fills it.
     */
    @Override
    @NotNull
    JPanel createContent(byte keyHigh, long keyLow) {
        // the key arrives split into its top byte and its lower 56 bits
        long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
        // Each callee gets key XOR its own constant; distinct constants keep the derived keys
        // distinct from one another for any incoming key.
        long buttonKey = key ^ 0x59d447163de1L;
        long subscribeKey = key ^ 0x168204adbc46L;
        // Same split as at entry: the top 8 bits go separately as a byte and the lower 56 bits as
        // a long, the form subscribe takes.
        int subscribeKeyHigh = (int) (subscribeKey >>> 56);
        long subscribeKeyLow = subscribeKey << 8 >>> 8;
        long wizardButtonKey = key ^ 0x37ca69c4b993L;
        long rowKey = key ^ 0x6d2a95529c62L;
        int rowKeyHigh = (int) (rowKey >>> 56);
        long rowKeyLow = rowKey << 8 >>> 8;
        long buttonRowKey = key ^ 0x29982f0e7a19L;
        long settingsRowKey = key ^ 0x44a7a5054210L;
        long wrappedViewKey = key ^ 0xe2051ebae00L;
        long stackKey = key ^ 0x9a5ac0cdd78L;
        
        // GridBag defaults make every cell fill both ways, anchor top-left and take horizontal
        // weight 1, so each row stretches to the panel's width.
        JBPanel<?> panel = ComponentFactory.createPanel(new GridBagLayout());
        GridBag g = new GridBag().setDefaultFill(GridBagConstraints.BOTH).setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1);
        
        // decodeString2 gets only the low 32 bits of key, so keys that differ only in their upper
        // half resolve the same strings.
        String buttonText = Messages.get(decodeString2(-1469818980 - -(char) -11079, -1469687910 + -(char) -6408, (int) key));
        // Held in a local so the reflective call and the button's action lambda both use this one
        // reference.
        Listener model = listener;
        
        // static call resolved at runtime by ReflectionHelper
        Object[] arguments = ReflectionHelper.argumentsOf(model);
        // The method is looked up from a fixed id and the key and then invoked with a null target,
        // so it has to be static and its parameters must accept what argumentsOf built from the
        // listener.
        Method method = ReflectionHelper.resolveMethod(5645133074638834577L, key);
        try {
            method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
            // InvocationTargetException only wraps what the invoked method threw, so the wrapped
            // throwable is rethrown unchanged; sneakyThrow never returns, and the leading throw
            // only satisfies the compiler's flow analysis.
            throw sneakyThrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            // Access failures are rethrown as they are, also without being declared.
            throw sneakyThrow(e);
        }
        
        // Clicking the button calls performAction on the listener captured above; createButton
        // gets its own derived key.
        JButton button = createButton(buttonKey, buttonText, () -> model.performAction());
        
        JEditorPane htmlViewer = new SwingHelper.HtmlViewerBuilder().create();
        
        // The two loaded sheets are added in order on top of the default sheet; in Swing's
        // StyleSheet, rules from a later-added sheet override those of earlier ones.
        StyleSheet jcefStyleSheet = StyleSheetUtil.getDefaultStyleSheet();
        jcefStyleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString2(-1469818980 - -(char) -11078,
                -1469818980 - -(char) -12531, (int) key)));
        jcefStyleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString2(-1469818980 - -(char) -11077,
                -1469818980 - -(char) -10413, (int) key)));
        // The editor kit has to be in place before setText, so the text is parsed as HTML and
        // styled with the combined sheet.
        htmlViewer.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(jcefStyleSheet).build());
        htmlViewer.setText(Messages.get(decodeString2(-1469818980 - -(char) -11084, 1469818980 - (char) -18040, (int) key)));
        
        // Spinner label: the animated icon sits before the text, and the label starts hidden until
        // progress is reported.
        JLabel config = new JLabel(Messages.get(decodeString2(-1469818980 - -(char) -11083, -1469818980 - -(char) -16057,
                (int) key)), AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
        // JBUI scales the 14-pixel top gap for the current display scale.
        config.setBorder(JBUI.Borders.emptyTop(14));
        config.setVisible(false);
        
        // The label shows only while a non-null state reports isInProgress; a null state hides it,
        // the same as a finished one.
        listener.subscribe(DialogKeys.contentKey, (byte) subscribeKeyHigh, subscribeKeyLow,
                (ProgressState state) -> config.setVisible(state != null && state.isInProgress()));
        
        // Stacks the grouped row of the main button and the wizard button above the spinner label;
        // the stack is placed later inside the loading panel.
        JPanel stackContainer = createStackedPanel(ComponentFactory.createGroupedRow((byte) rowKeyHigh, rowKeyLow, button, createWizardButton(wizardButtonKey)), config);
        
        // The checkbox rows from createButtonRow become this settings row's second component; the
        // button is passed there only so its enabled state can follow FEATURE_ENABLED.
        SettingsRow loadingPanel = ComponentFactory.createSettingsRow(project, listener, new JBPanel<>(), createButtonRow(buttonRowKey, listener, button), null, settingsRowKey, null, false);
        
        try {
            // Row 1: the HTML text spans the whole line.
            panel.add(htmlViewer, g.nextLine().next().coverLine());
            // Rows 2 and 3 each take the next cell of a fresh line, in this order.
            panel.add(createWrappedView(listener, wrappedViewKey), g.nextLine().next());
            panel.add(loadingPanel, g.nextLine().next());
            
            // Last row: the cast requires the listener to be an AuthViewModel, otherwise a
            // ClassCastException is thrown here; insetTop 16 separates it from the rows above, and
            // weighty 1 gives it all spare height, so the earlier rows, left at the default weight
            // 0, keep their preferred heights.
            panel.add(createLoadingPanel((AuthViewModel) listener,
                            stackContainer,
                            Messages.get(decodeString2(-1469818980 - -(char) -11082, 1469818980 - (char) -16607, (int) key)), false,
                            Messages.get(decodeString2(-1469818980 - -(char) -11081, -1469687910 + -(char) -5640, (int) key)), false,
                            null, false, stackKey),
                    g.nextLine().next().coverLine().insetTop(16).weighty(1));
            
            
        } catch (IllegalArgumentException e) {
            // asIllegalArgument returns its argument, so this rethrows the same exception object
            // with its original stack trace.
            throw asIllegalArgument(e);
        }
        
        return panel;
    }
    
    /**
     * Stacks the two components vertically and left-aligned in a GroupLayout. Each component must
     * appear in both the horizontal and the vertical group or GroupLayout fails at layout time,
     * and the two chains below provide that. The trailing gap, from 0 up to Short.MAX_VALUE, takes
     * up any extra height, so both components stay at the top at their preferred size.
     */
    @NotNull
    private static JPanel createStackedPanel(@NotNull JComponent from, @NotNull JComponent config) {
        JBPanel<?> panel = ComponentFactory.createFlowPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        
        GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
        
        try {
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);
            
            // addComponent is a chain invocation
            horizontalGroup.addComponent(from).addComponent(config);
            verticalGroup.addComponent(from).addComponent(config).addGap(0, 0, Short.MAX_VALUE);
            
        } catch (IllegalArgumentException e) {
            throw asIllegalArgument(e);
        }
        
        return panel;
    }
    
    /**
     * Wraps the listener's MAIN_OPTION in a BoundComponent; the option lookup and the component
     * each get their own key derived from key.
     */
    @NotNull
    private static JComponent createWrappedView(@NotNull Listener listener, long key) {
        long optionKey = key ^ 0x5dc29c2b443aL;
        long componentKey = key ^ 0x69a0eeaaf08eL;
        
        BooleanOption goodPractice = listener.getOption(optionKey, Listener.MAIN_OPTION);
        return new BoundComponent(goodPractice, componentKey);
    }
    
    /**
     * Despite its name, the panel holds checkbox rows and not the button: the button is only wired
     * so that it is enabled exactly when FEATURE_ENABLED is true. The primary row is always added,
     * and the secondary row only when the listener returns a non-null SECONDARY_OPTION. Both rows
     * go into one parallel group for the horizontal axis and one sequential group for the vertical
     * axis, so each row lands below the one before.
     */
    @NotNull
    private JComponent createButtonRow(@NotNull long key, @NotNull Listener listener, @NotNull JButton button) {
        long subscribeKey = key ^ 0x3f1a2ba3c65fL;
        int subscribeKeyHigh = (int) (subscribeKey >>> 56);
        long subscribeKeyLow = subscribeKey << 8 >>> 8;
        long checkBoxRowKey = key ^ 0xf88f898d821L;
        long optionKey = key ^ 0x7a7ae2ce9023L;
        long settingRowKey = key ^ 0x785ab1668abeL;
        
        JBPanel<?> panel = ComponentFactory.createFlowPanel();
        // This local named horizontalGroup is the GroupLayout itself; both of its groups are
        // installed before the rows fill them, and the helpers keep adding to those same group
        // objects.
        GroupLayout horizontalGroup = new GroupLayout(panel);
        GroupLayout.ParallelGroup parallelGroup = horizontalGroup.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup sequentialGroup = horizontalGroup.createSequentialGroup();
        
        horizontalGroup.setHorizontalGroup(parallelGroup);
        horizontalGroup.setVerticalGroup(sequentialGroup);
        panel.setLayout(horizontalGroup);
        
        // The button and the primary checkbox subscribe to the same FEATURE_ENABLED value, so they
        // always reflect one shared state.
        listener.subscribe(Listener.FEATURE_ENABLED, (byte) subscribeKeyHigh, subscribeKeyLow, (Boolean enabled) -> button.setEnabled(enabled));
        
        layoutCheckBoxRow(listener, checkBoxRowKey, horizontalGroup, parallelGroup, sequentialGroup);
        
        BooleanOption secondaryOption = listener.getOption(optionKey, Listener.SECONDARY_OPTION);
        
        try {
            // With no secondary option, that row is left out entirely, including its
            // SECONDARY_ENABLED checkbox.
            if (secondaryOption != null) {
                layoutCheckBoxWithSetting(settingRowKey, listener, horizontalGroup, parallelGroup, sequentialGroup, secondaryOption);
            }
            
        } catch (IllegalArgumentException e) {
            throw asIllegalArgument(e);
        }
        
        return panel;
    }
    
    /**
     * Adds the FEATURE_ENABLED row: the checkbox with a BoundComponent for PRIMARY_OPTION beside
     * it, then an HTML note whose text lines up under the checkbox text. The checkBoxText
     * parameter is a long key; the subscription, pane, option and component keys are all derived
     * from it by XOR.
     */
    private void layoutCheckBoxRow(@NotNull Listener listener,
                                   @NotNull long checkBoxText,
                                   @NotNull GroupLayout layout,
                                   @NotNull GroupLayout.ParallelGroup parallelGroup,
                                   @NotNull GroupLayout.SequentialGroup sequentialGroup) {
        long subscribeKey = checkBoxText ^ 0x3092d33b1e7eL;
        int subscribeKeyHigh = (int) (subscribeKey >>> 56);
        long subscribeKeyLow = subscribeKey << 8 >>> 8;
        long paneKey = checkBoxText ^ 0x558bdfcfcc71L;
        long optionKey = checkBoxText ^ 0x75f21a564802L;
        long componentKey = checkBoxText ^ 0x419068d7fcb6L;
        
        // A space is appended to the label text before the option component that follows it in the
        // same row.
        JCheckBox checkBox = ComponentFactory.createCheckBox(Messages.get(decodeString2(2146664460 + 3672, 2146664460 + 6732, (int) checkBoxText)) + " ");
        
        // Model to view: each published value sets the tick state, and setSelected fires no
        // ActionEvent, so this path does not loop back into setValue.
        listener.subscribe(Listener.FEATURE_ENABLED, (byte) subscribeKeyHigh, subscribeKeyLow, (Boolean selected) -> checkBox.setSelected(selected));
        
        // View to model: each click sends the new tick state to the listener.
        checkBox.addActionListener(e -> {
            // The key for setValue comes from two fixed constants, not from checkBoxText, and is
            // split like the others into its top byte and lower 56 bits.
            long setKey = 0x6f789dbfc78aL ^ 0x4094eaea8775L;
            listener.setValue(Listener.FEATURE_ENABLED, Boolean.valueOf(checkBox.isSelected()), (byte) (int) (setKey >>> 56), setKey << 8 >>> 8);
        });
        
        styleComponent((Component) checkBox);
        
        // Offset of the checkbox text from the checkbox's left edge; it sets the indent of the
        // note below it.
        int textInset = getCheckBoxTextInset(checkBox);
        JEditorPane label = ComponentFactory.createHtmlPane(paneKey, Messages.get(decodeString2(2146664460 + 3673, -2146664460 - 20198, (int) checkBoxText)), JBFont.medium());
        // Links in the note are passed to BrowserHyperlinkListener, which opens them in the
        // browser.
        label.addHyperlinkListener(new BrowserHyperlinkListener());
        
        BooleanOption confirmRequestOption = listener.getOption(optionKey, Listener.PRIMARY_OPTION);
        BoundComponent confirmRequest = new BoundComponent(confirmRequestOption, componentKey);
        
        // Horizontal axis: the checkbox with its option component, and under them the note shifted
        // right by the text inset minus the pane's own left inset, so the note's text starts under
        // the checkbox text; e.g. an inset of 28 at scale 1 and a pane left inset of 3 give a
        // 25-pixel gap.
        parallelGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(confirmRequest))
                .addGroup(layout.createSequentialGroup()
                        .addGap(JBUI.scale(textInset) - label.getInsets().left)
                        .addComponent(label)
                );
        
        // Vertical axis: a 14-pixel gap after whatever came before, the checkbox row aligned on
        // the text baseline, a 1-pixel gap, then the note.
        sequentialGroup.addGap(JBUI.scale(14))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox).addComponent(confirmRequest))
                .addGap(JBUI.scale(1))
                .addComponent(label);
    }
    
    /**
     * With the Darcula checkbox UI, the x of the text rectangle is the measured offset of the
     * label text; under any other UI the fixed value 28 is used instead.
     */
    private static int getCheckBoxTextInset(@NotNull JCheckBox checkBox) {
        return checkBox.getUI() instanceof DarculaCheckBoxUI ? ((DarculaCheckBoxUI) checkBox.getUI()).getTextRect(checkBox).x : 28;
    }
    
    /**
     * Adds the SECONDARY_ENABLED row: a checkbox beside a BoundComponent for the given option, 3
     * pixels below the previous row and aligned on the baseline. It syncs both ways like the
     * primary row; checkBoxText is again a long key from which the subscription and component keys
     * are derived.
     */
    private static void layoutCheckBoxWithSetting(@NotNull long checkBoxText,
                                                  @NotNull Listener listener,
                                                  @NotNull GroupLayout layout,
                                                  @NotNull GroupLayout.ParallelGroup parallelGroup,
                                                  @NotNull GroupLayout.SequentialGroup sequentialGroup,
                                                  @NotNull BooleanOption enabledBooleanOption) {
        long subscribeKey = checkBoxText ^ 0x47409ac54ce1L;
        int subscribeKeyHigh = (int) (subscribeKey >>> 56);
        long subscribeKeyLow = subscribeKey << 8 >>> 8;
        long componentKey = checkBoxText ^ 0x36422129ae29L;
        
        JCheckBox checkBox = ComponentFactory.createCheckBox(Messages.get(decodeString2(906873330 + 4871, -906873330 - -12630, (int) checkBoxText)) + " ");
        // Published SECONDARY_ENABLED values set the tick state without firing an action, so no
        // echo back to the listener.
        listener.subscribe(Listener.SECONDARY_ENABLED, (byte) subscribeKeyHigh, subscribeKeyLow, (Boolean v) -> checkBox.setSelected(v));
        checkBox.addActionListener(e -> {
            // As in the primary row, the setValue key comes from fixed constants and is split into
            // its top byte and lower 56 bits.
            long setKey = 0x5ebf77ee326bL ^ 0x715300bb7294L;
            listener.setValue(Listener.SECONDARY_ENABLED, Boolean.valueOf(checkBox.isSelected()), (byte) (int) (setKey >>> 56), setKey << 8 >>> 8);
        });
        BoundComponent optionComponent = new BoundComponent(enabledBooleanOption, componentKey);
        parallelGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(optionComponent));
        // Vertical spacing is 3 pixels here against 14 before the primary row, so this row sits
        // close under the primary row's note.
        sequentialGroup.addGap(JBUI.scale(3)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox).addComponent(optionComponent));
    }
    
    /**
     * Returns its argument unchanged; callers write throw asIllegalArgument(e), which rethrows the
     * very same exception.
     */
    private static IllegalArgumentException asIllegalArgument(IllegalArgumentException e) {
        return e;
    }
    
    /**
     * Returns entry number (25187 ^ id ^ key) & 0xFFFF of the table, decoding it on first request
     * and caching it after that. The decoding key comes from seedKey ^ key: its low byte and
     * second byte, each reduced by an offset chosen from the entry's first stored character, start
     * two rolling keys that then alternate over even and odd positions. Callers must pick id and
     * key so that the index lands within 0..33, otherwise the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeString2(int id, int seedKey, int key) {
        // Only the low 16 bits of the combined value are kept before indexing.
        int index = (25187 ^ id ^ key) & '\uffff';
        // A cached entry is returned as it is; concurrent first calls may each decode it, but both
        // compute the same interned string.
        if (decodedStrings2[index] == null) {
            char[] chars = encodedStrings2[index].toCharArray();
            int seed;
            // The low byte of the stored first character selects an offset from this 256-way
            // table; the value 255 takes the default branch.
            switch (chars[0] & 255) {
                case 0:
                    seed = 54;
                    break;
                case 1:
                    seed = 251;
                    break;
                case 2:
                    seed = 118;
                    break;
                case 3:
                    seed = 42;
                    break;
                case 4:
                    seed = 50;
                    break;
                case 5:
                    seed = 233;
                    break;
                case 6:
                    seed = 1;
                    break;
                case 7:
                    seed = 215;
                    break;
                case 8:
                    seed = 181;
                    break;
                case 9:
                    seed = 172;
                    break;
                case 10:
                    seed = 141;
                    break;
                case 11:
                    seed = 44;
                    break;
                case 12:
                    seed = 220;
                    break;
                case 13:
                    seed = 13;
                    break;
                case 14:
                    seed = 213;
                    break;
                case 15:
                    seed = 244;
                    break;
                case 16:
                    seed = 174;
                    break;
                case 17:
                    seed = 241;
                    break;
                case 18:
                    seed = 198;
                    break;
                case 19:
                    seed = 76;
                    break;
                case 20:
                    seed = 119;
                    break;
                case 21:
                    seed = 171;
                    break;
                case 22:
                    seed = 148;
                    break;
                case 23:
                    seed = 137;
                    break;
                case 24:
                    seed = 134;
                    break;
                case 25:
                    seed = 183;
                    break;
                case 26:
                    seed = 4;
                    break;
                case 27:
                    seed = 222;
                    break;
                case 28:
                    seed = 179;
                    break;
                case 29:
                    seed = 105;
                    break;
                case 30:
                    seed = 255;
                    break;
                case 31:
                    seed = 85;
                    break;
                case 32:
                    seed = 70;
                    break;
                case 33:
                    seed = 160;
                    break;
                case 34:
                    seed = 136;
                    break;
                case 35:
                    seed = 159;
                    break;
                case 36:
                    seed = 37;
                    break;
                case 37:
                    seed = 149;
                    break;
                case 38:
                    seed = 108;
                    break;
                case 39:
                    seed = 90;
                    break;
                case 40:
                    seed = 185;
                    break;
                case 41:
                    seed = 238;
                    break;
                case 42:
                    seed = 21;
                    break;
                case 43:
                    seed = 249;
                    break;
                case 44:
                    seed = 132;
                    break;
                case 45:
                    seed = 0;
                    break;
                case 46:
                    seed = 3;
                    break;
                case 47:
                    seed = 248;
                    break;
                case 48:
                    seed = 82;
                    break;
                case 49:
                    seed = 114;
                    break;
                case 50:
                    seed = 9;
                    break;
                case 51:
                    seed = 109;
                    break;
                case 52:
                    seed = 33;
                    break;
                case 53:
                    seed = 180;
                    break;
                case 54:
                    seed = 88;
                    break;
                case 55:
                    seed = 18;
                    break;
                case 56:
                    seed = 126;
                    break;
                case 57:
                    seed = 29;
                    break;
                case 58:
                    seed = 205;
                    break;
                case 59:
                    seed = 115;
                    break;
                case 60:
                    seed = 72;
                    break;
                case 61:
                    seed = 203;
                    break;
                case 62:
                    seed = 162;
                    break;
                case 63:
                    seed = 60;
                    break;
                case 64:
                    seed = 20;
                    break;
                case 65:
                    seed = 216;
                    break;
                case 66:
                    seed = 193;
                    break;
                case 67:
                    seed = 237;
                    break;
                case 68:
                    seed = 184;
                    break;
                case 69:
                    seed = 139;
                    break;
                case 70:
                    seed = 131;
                    break;
                case 71:
                    seed = 245;
                    break;
                case 72:
                    seed = 207;
                    break;
                case 73:
                    seed = 199;
                    break;
                case 74:
                    seed = 221;
                    break;
                case 75:
                    seed = 99;
                    break;
                case 76:
                    seed = 210;
                    break;
                case 77:
                    seed = 154;
                    break;
                case 78:
                    seed = 196;
                    break;
                case 79:
                    seed = 73;
                    break;
                case 80:
                    seed = 19;
                    break;
                case 81:
                    seed = 98;
                    break;
                case 82:
                    seed = 97;
                    break;
                case 83:
                    seed = 122;
                    break;
                case 84:
                    seed = 175;
                    break;
                case 85:
                    seed = 232;
                    break;
                case 86:
                    seed = 182;
                    break;
                case 87:
                    seed = 191;
                    break;
                case 88:
                    seed = 57;
                    break;
                case 89:
                    seed = 58;
                    break;
                case 90:
                    seed = 12;
                    break;
                case 91:
                    seed = 93;
                    break;
                case 92:
                    seed = 231;
                    break;
                case 93:
                    seed = 150;
                    break;
                case 94:
                    seed = 169;
                    break;
                case 95:
                    seed = 94;
                    break;
                case 96:
                    seed = 83;
                    break;
                case 97:
                    seed = 121;
                    break;
                case 98:
                    seed = 53;
                    break;
                case 99:
                    seed = 209;
                    break;
                case 100:
                    seed = 219;
                    break;
                case 101:
                    seed = 147;
                    break;
                case 102:
                    seed = 186;
                    break;
                case 103:
                    seed = 167;
                    break;
                case 104:
                    seed = 49;
                    break;
                case 105:
                    seed = 15;
                    break;
                case 106:
                    seed = 254;
                    break;
                case 107:
                    seed = 62;
                    break;
                case 108:
                    seed = 7;
                    break;
                case 109:
                    seed = 195;
                    break;
                case 110:
                    seed = 39;
                    break;
                case 111:
                    seed = 6;
                    break;
                case 112:
                    seed = 228;
                    break;
                case 113:
                    seed = 204;
                    break;
                case 114:
                    seed = 80;
                    break;
                case 115:
                    seed = 40;
                    break;
                case 116:
                    seed = 124;
                    break;
                case 117:
                    seed = 208;
                    break;
                case 118:
                    seed = 161;
                    break;
                case 119:
                    seed = 28;
                    break;
                case 120:
                    seed = 133;
                    break;
                case 121:
                    seed = 2;
                    break;
                case 122:
                    seed = 143;
                    break;
                case 123:
                    seed = 103;
                    break;
                case 124:
                    seed = 52;
                    break;
                case 125:
                    seed = 78;
                    break;
                case 126:
                    seed = 92;
                    break;
                case 127:
                    seed = 104;
                    break;
                case 128:
                    seed = 240;
                    break;
                case 129:
                    seed = 66;
                    break;
                case 130:
                    seed = 235;
                    break;
                case 131:
                    seed = 223;
                    break;
                case 132:
                    seed = 234;
                    break;
                case 133:
                    seed = 110;
                    break;
                case 134:
                    seed = 206;
                    break;
                case 135:
                    seed = 173;
                    break;
                case 136:
                    seed = 165;
                    break;
                case 137:
                    seed = 156;
                    break;
                case 138:
                    seed = 16;
                    break;
                case 139:
                    seed = 227;
                    break;
                case 140:
                    seed = 68;
                    break;
                case 141:
                    seed = 211;
                    break;
                case 142:
                    seed = 117;
                    break;
                case 143:
                    seed = 129;
                    break;
                case 144:
                    seed = 164;
                    break;
                case 145:
                    seed = 24;
                    break;
                case 146:
                    seed = 55;
                    break;
                case 147:
                    seed = 43;
                    break;
                case 148:
                    seed = 246;
                    break;
                case 149:
                    seed = 95;
                    break;
                case 150:
                    seed = 100;
                    break;
                case 151:
                    seed = 239;
                    break;
                case 152:
                    seed = 34;
                    break;
                case 153:
                    seed = 243;
                    break;
                case 154:
                    seed = 146;
                    break;
                case 155:
                    seed = 23;
                    break;
                case 156:
                    seed = 32;
                    break;
                case 157:
                    seed = 89;
                    break;
                case 158:
                    seed = 47;
                    break;
                case 159:
                    seed = 17;
                    break;
                case 160:
                    seed = 247;
                    break;
                case 161:
                    seed = 242;
                    break;
                case 162:
                    seed = 10;
                    break;
                case 163:
                    seed = 170;
                    break;
                case 164:
                    seed = 101;
                    break;
                case 165:
                    seed = 155;
                    break;
                case 166:
                    seed = 158;
                    break;
                case 167:
                    seed = 102;
                    break;
                case 168:
                    seed = 189;
                    break;
                case 169:
                    seed = 111;
                    break;
                case 170:
                    seed = 22;
                    break;
                case 171:
                    seed = 201;
                    break;
                case 172:
                    seed = 48;
                    break;
                case 173:
                    seed = 65;
                    break;
                case 174:
                    seed = 176;
                    break;
                case 175:
                    seed = 36;
                    break;
                case 176:
                    seed = 11;
                    break;
                case 177:
                    seed = 64;
                    break;
                case 178:
                    seed = 31;
                    break;
                case 179:
                    seed = 75;
                    break;
                case 180:
                    seed = 163;
                    break;
                case 181:
                    seed = 35;
                    break;
                case 182:
                    seed = 51;
                    break;
                case 183:
                    seed = 61;
                    break;
                case 184:
                    seed = 177;
                    break;
                case 185:
                    seed = 59;
                    break;
                case 186:
                    seed = 145;
                    break;
                case 187:
                    seed = 253;
                    break;
                case 188:
                    seed = 91;
                    break;
                case 189:
                    seed = 157;
                    break;
                case 190:
                    seed = 151;
                    break;
                case 191:
                    seed = 224;
                    break;
                case 192:
                    seed = 225;
                    break;
                case 193:
                    seed = 14;
                    break;
                case 194:
                    seed = 67;
                    break;
                case 195:
                    seed = 202;
                    break;
                case 196:
                    seed = 8;
                    break;
                case 197:
                    seed = 236;
                    break;
                case 198:
                    seed = 63;
                    break;
                case 199:
                    seed = 113;
                    break;
                case 200:
                    seed = 144;
                    break;
                case 201:
                    seed = 74;
                    break;
                case 202:
                    seed = 166;
                    break;
                case 203:
                    seed = 190;
                    break;
                case 204:
                    seed = 127;
                    break;
                case 205:
                    seed = 86;
                    break;
                case 206:
                    seed = 96;
                    break;
                case 207:
                    seed = 107;
                    break;
                case 208:
                    seed = 77;
                    break;
                case 209:
                    seed = 250;
                    break;
                case 210:
                    seed = 214;
                    break;
                case 211:
                    seed = 30;
                    break;
                case 212:
                    seed = 217;
                    break;
                case 213:
                    seed = 178;
                    break;
                case 214:
                    seed = 41;
                    break;
                case 215:
                    seed = 252;
                    break;
                case 216:
                    seed = 25;
                    break;
                case 217:
                    seed = 120;
                    break;
                case 218:
                    seed = 71;
                    break;
                case 219:
                    seed = 38;
                    break;
                case 220:
                    seed = 152;
                    break;
                case 221:
                    seed = 140;
                    break;
                case 222:
                    seed = 26;
                    break;
                case 223:
                    seed = 128;
                    break;
                case 224:
                    seed = 87;
                    break;
                case 225:
                    seed = 79;
                    break;
                case 226:
                    seed = 188;
                    break;
                case 227:
                    seed = 212;
                    break;
                case 228:
                    seed = 230;
                    break;
                case 229:
                    seed = 56;
                    break;
                case 230:
                    seed = 46;
                    break;
                case 231:
                    seed = 5;
                    break;
                case 232:
                    seed = 69;
                    break;
                case 233:
                    seed = 153;
                    break;
                case 234:
                    seed = 106;
                    break;
                case 235:
                    seed = 27;
                    break;
                case 236:
                    seed = 84;
                    break;
                case 237:
                    seed = 125;
                    break;
                case 238:
                    seed = 229;
                    break;
                case 239:
                    seed = 116;
                    break;
                case 240:
                    seed = 194;
                    break;
                case 241:
                    seed = 187;
                    break;
                case 242:
                    seed = 200;
                    break;
                case 243:
                    seed = 142;
                    break;
                case 244:
                    seed = 130;
                    break;
                case 245:
                    seed = 138;
                    break;
                case 246:
                    seed = 112;
                    break;
                case 247:
                    seed = 197;
                    break;
                case 248:
                    seed = 45;
                    break;
                case 249:
                    seed = 218;
                    break;
                case 250:
                    seed = 168;
                    break;
                case 251:
                    seed = 192;
                    break;
                case 252:
                    seed = 81;
                    break;
                case 253:
                    seed = 226;
                    break;
                case 254:
                    seed = 135;
                    break;
                default:
                    seed = 123;
            }
            
            int offset = seed;
            // Only the low 16 bits of seedKey ^ key are used below: its low byte seeds the even
            // positions and its second byte the odd ones.
            int mixed = seedKey ^ key;
            int lowByte = mixed & 255;
            // Subtraction wraps into 0..255: for mixed 0x1234 and offset 54, the low byte gives 52
            // - 54 = -2, so 254, and the high byte gives 18 - 54 = -36, so 220.
            int evenKey = lowByte - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            
            int highByte = (mixed & '\uffff') >>> 8;
            int oddKey = highByte - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            
            int position = 0;
            
            // even and odd positions each use their own rolling key
            while (position < chars.length) {
                int parity = position % 2;
                char current = chars[position];
                if (parity == 0) {
                    // After each position, its rolling key becomes the decoded character XOR the
                    // old key rotated right by 3 within 8 bits; e.g. key 254 rotates to 223, so a
                    // decoded 65 makes the next even key 65 ^ 223 = 158. Each key therefore
                    // depends on all earlier decoded characters of the same parity, so decoding
                    // has to run from position 0 in order.
                    chars[position] = (char) (current ^ evenKey);
                    evenKey = (chars[position] ^ (evenKey >>> 3 | evenKey << 5)) & 255;
                } else {
                    chars[position] = (char) (current ^ oddKey);
                    // Odd positions follow the same rule with their own key, independent of the
                    // even chain.
                    oddKey = (chars[position] ^ (oddKey >>> 3 | oddKey << 5)) & 255;
                }
                
                ++position;
            }
            
            // Stored interned, so later calls return this same instance without decoding again.
            decodedStrings2[index] = (new String(chars)).intern();
        }
        
        return decodedStrings2[index];
    }
    
    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erases to Throwable at runtime, so any throwable, checked
        // or not, leaves here unwrapped; the declared RuntimeException return value is never
        // produced.
        throw (T) thrown;
    }
}
