/*
 * Builds a settings panel with a labelled text input, several buttons, two generated components
 * around a horizontal separator, and a LoadingDecorator that wraps it all. It keeps the buttons
 * and the input's enabled state in step with boolean state fields. Almost every call and field
 * access goes through MemberResolver: a method or field is looked up by a numeric id plus a long
 * key, arguments are packed with MemberResolver.args, and reflective failures are unwrapped and
 * rethrown unchecked through sneakyThrow. The constructor registers lambdas on the Handler owner,
 * and those callbacks write state fields and then call refresh methods. startLoading sets a flag,
 * asks the handler for a result, and clears the flag once the result completes. Display strings
 * come from decode, which lazily turns entries of the table built in the static initializer into
 * text.
 */
package com.intellij.ide.banner;

import com.intellij.ide.license.Sentinel;
import com.intellij.ide.dialog.BannerMode;
import com.intellij.ide.remote.ActionContext;
import com.intellij.ide.license.dialog.remote.Handler;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StatusText;
import com.jetbrains.codeWithMe.model.MemberResolver;

import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Panel bound to a Handler owner through AccountHolder. The key given to super is the constructor
 * key XORed with a fixed constant, so the base class works with its own derived key rather than
 * the raw one.
 */
class ServerSettingsPanel extends AccountHolder<Handler> {
    @NotNull
    private final com.intellij.ide.dialog.Base state;
    /**
     * Built by a resolved instance method that receives the submit text and a Runnable bound to
     * owner::submit, so a press on this button forwards straight to the handler passed to the
     * constructor.
     */
    @NotNull
    private final JButton submitButton;
    @Nullable
    private final JButton backButton;
    /**
     * Built by the same resolved method id and the same buttonKey as applyButton; the two differ
     * only in the text they receive.
     */
    @NotNull
    private final JButton nextButton;
    @NotNull
    private final JButton applyButton;
    /**
     * Created with 30 columns, which sets its preferred width, and then given extra setup and
     * placeholder text in the constructor.
     */
    @NotNull
    private final JBTextField inputField;
    /**
     * Built by a static resolved factory that receives only helpKey, so it does not depend on this
     * panel's state.
     */
    @NotNull
    private final JButton helpButton;
    /**
     * In this class these seven flags are never read or written by name. They are reached only
     * through resolver field lookups in the methods below, so their roles follow from those
     * methods.
     */
    private boolean loading;
    private boolean ready;
    private boolean busy;
    private boolean connected;
    private boolean valid;
    private boolean editable;
    private boolean dirty;
    /**
     * Wraps the inner JBPanel. Its component, not the inner panel, is what gets added to this
     * holder. updateLoadingState starts and stops its indicator through a LoadingDecorator read
     * back via the resolver.
     */
    @NotNull
    private final LoadingDecorator loadingDecorator;
    /**
     * Table of still-encoded entries filled by the static initializer. Its text only becomes
     * usable after it passes through decode.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings, created with the same length of 16. A null slot means that
     * entry has not been decoded yet.
     */
    private static final String[] decodedStrings;

    /**
     * Every local key is the constructor key XORed with its own constant. Keys meant for methods
     * that take (int, byte, int) are split into high, middle and low parts. Any Throwable raised
     * while building the panel, checked or not, leaves the constructor through sneakyThrow without
     * being wrapped.
     */
    ServerSettingsPanel(@NotNull BannerMode configuration, @NotNull Handler owner, @NotNull Disposable disposable, long key) {
        super(key ^ 0x68cc0271084L, owner);
        this.state = new com.intellij.ide.dialog.Base();
        long panelKey = key ^ 0x49a9a0ddb893L;
        // The split keeps bits 32 to 63 as high, bits 24 to 31 as middle and bits 0 to 23 as low.
        // For example 0x0000123456789ABC gives high 0x1234, middle 0x56 and low 0x789ABC, which
        // showMessage can reassemble into the same long.
        int panelKeyHigh = (int) (panelKey >>> 32);
        int panelKeyMiddle = (int) (panelKey << 32 >>> 56);
        int panelKeyLow = (int) (panelKey << 40 >>> 40);
        long messageKey = key ^ 0x781cc8a60382L;
        long fieldKey = key ^ 0xb2a3c168f2eL;
        int fieldKeyHigh = (int) (fieldKey >>> 32);
        int fieldKeyMiddle = (int) (fieldKey << 32 >>> 56);
        int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
        long submitKey = key ^ 0x79c79229275dL;
        long backKey = key ^ 0x1dc9b8b61b9dL;
        int backKeyHigh = (int) (backKey >>> 32);
        int backKeyMiddle = (int) (backKey << 32 >>> 56);
        int backKeyLow = (int) (backKey << 40 >>> 40);
        long buttonKey = key ^ 0x4142a1fda65aL;
        long helpKey = key ^ 0x36fa1898d5a7L;
        long componentKey = key ^ 0x7c0e05b9dc6bL;
        int componentKeyHigh = (int) (componentKey >>> 32);
        int componentKeyMiddle = (int) (componentKey << 32 >>> 56);
        int componentKeyLow = (int) (componentKey << 40 >>> 40);
        long listenerKey = key ^ 0x1000b51e78abL;
        long subscribeKey = key ^ 0x21542cbaf629L;
        long validationKey = key ^ 0x7ddd1fe61a7bL;
        int validationKeyHigh = (int) (validationKey >>> 32);
        int validationKeyMiddle = (int) (validationKey << 32 >>> 56);
        int validationKeyLow = (int) (validationKey << 40 >>> 40);
        // Fetched once here and consulted only at the very end, where a positive key combined with
        // a null result leads to the Sentinel.touch call.
        int[] flags = AccountHolder.flags();
        try {
            // The inner panel comes from a static factory given a GridBagLayout and the three
            // panelKey parts. Its layout is replaced by a GroupLayout further down.
            Object[] panelArgs = MemberResolver.args(panelKeyHigh, new GridBagLayout(), (byte) panelKeyMiddle, panelKeyLow);
            Method createPanel = MemberResolver.method(-7573327134633743530L, key);
            JBPanel jBPanel;
            try {
                // Reflection wraps anything the target throws in InvocationTargetException.
                // Throwing the target exception instead lets callers see the original error, and
                // the same unwrapping follows every invoke in this class.
                jBPanel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A 1x1 GridLayout makes the single child added below, the decorator's component, fill
            // the whole of this holder.
            setLayout(new GridLayout(1, 1));
            // disposable becomes the decorator's parent, so the decorator is disposed together
            // with it. The third argument, 300, is the delay in milliseconds before its loading
            // indicator appears.
            this.loadingDecorator = new LoadingDecorator(jBPanel, disposable, 300);
            LoadingDecorator decorator = (LoadingDecorator) MemberResolver.field(-7529922929754253947L, key).get(this);
            // Display text is produced by a static method that receives messageKey, a string id
            // returned by decode and an empty argument array. The same method id serves every
            // piece of text in this constructor.
            Object[] loadingTextArgs = MemberResolver.args(messageKey,
                    decode(1381346730 + 30399, -1381346730 + -(char) -30611, (int) key), new Object[0]);
            Method loadingMessage = MemberResolver.method(-7702733863408034350L, key);
            String loadingText;
            try {
                loadingText = (String) loadingMessage.invoke(null, loadingTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            decorator.setLoadingText(loadingText);
            // Only the decorator's component is added here, so the inner panel becomes visible
            // solely through the decorator.
            add(((LoadingDecorator) MemberResolver.field(-7529922929754253947L, key).get(this)).getComponent());
            // The GroupLayout goes on the inner panel, not on this holder, whose layout stays the
            // GridLayout set above.
            GroupLayout groupLayout = new GroupLayout(jBPanel);
            jBPanel.setLayout(groupLayout);
            GroupLayout.SequentialGroup horizontalGroup = groupLayout.createSequentialGroup();
            GroupLayout.SequentialGroup verticalGroup = groupLayout.createSequentialGroup();
            // Both sequential groups are registered while still empty. GroupLayout keeps these
            // references, so the components added to them later still take effect.
            groupLayout.setHorizontalGroup(horizontalGroup);
            groupLayout.setVerticalGroup(verticalGroup);
            Object[] labelTextArgs = MemberResolver.args(messageKey,
                    decode(1381346730 + 30398, 1381346730 + (char) -30217, (int) key), new Object[0]);
            Method labelMessage = MemberResolver.method(-7702733863408034350L, key);
            String labelText;
            try {
                labelText = (String) labelMessage.invoke(null, labelTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel label = new JLabel(labelText);
            this.inputField = new JBTextField(30);
            // Extra setup of the input field is done by a static method that receives the field,
            // read back through the resolver, between the fieldKey high and low parts.
            Object[] fieldArgs = MemberResolver.args(fieldKeyHigh, (byte) fieldKeyMiddle,
                    MemberResolver.field(-7529967448920051174L, key).get(this), fieldKeyLow);
            Method setupField = MemberResolver.method(-7573395249788346340L, key);
            try {
                setupField.invoke(null, fieldArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The StatusText of a JBTextField is drawn inside the field while it has no content,
            // so the text set here works as a placeholder.
            StatusText emptyText = ((JBTextField) MemberResolver.field(-7529967448920051174L, key).get(this))
                    .getEmptyText();
            Object[] emptyTextArgs = MemberResolver.args(messageKey,
                    decode(1381346730 + 30401, 1381346730 + (char) -23564, (int) key), new Object[0]);
            Method emptyTextMessage = MemberResolver.method(-7702733863408034350L, key);
            String emptyTextValue;
            try {
                emptyTextValue = (String) emptyTextMessage.invoke(null, emptyTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            emptyText.setText(emptyTextValue);
            // Linking the label to the field lets assistive technology and the label's mnemonic
            // refer to the input.
            label.setLabelFor((JBTextField) MemberResolver.field(-7529967448920051174L, key).get(this));
            Object[] submitTextArgs = MemberResolver.args(messageKey,
                    decode(1381346730 + 30400, 1381346730 + 29169, (int) key), new Object[0]);
            Method submitMessage = MemberResolver.method(-7702733863408034350L, key);
            Object submitText;
            try {
                submitText = submitMessage.invoke(null, submitTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // owner::submit is bound at this point, so a click always calls submit on the same
            // Handler this constructor received. submitKey travels with it for the resolved
            // factory.
            Object[] submitArgs = MemberResolver.args(submitText, (Runnable) owner::submit, submitKey);
            Method createSubmit = MemberResolver.method(-7601547752577639350L, key);
            try {
                this.submitButton = (JButton) createSubmit.invoke(this, submitArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ((JButton) MemberResolver.field(-7529771974408145349L, key).get(this)).setEnabled(false);
            // The back button comes from a resolved instance method given only the backKey parts.
            // Its result may be null, as the field's annotation allows.
            Object[] backArgs = MemberResolver.args(backKeyHigh, (byte) backKeyMiddle, backKeyLow);
            Method createBack = MemberResolver.method(-7600534607468424090L, key);
            try {
                this.backButton = (JButton) createBack.invoke(this, backArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nextTextArgs = MemberResolver.args(messageKey,
                    decode(1381346730 + 30403, -1381346730 + -(char) -21984, (int) key), new Object[0]);
            Method nextMessage = MemberResolver.method(-7702733863408034350L, key);
            Object nextText;
            try {
                nextText = nextMessage.invoke(null, nextTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Next and apply are built by one resolved instance method with the same buttonKey;
            // only the text argument distinguishes them.
            Object[] nextArgs = MemberResolver.args(nextText, buttonKey);
            Method createNext = MemberResolver.method(-7547130503038552288L, key);
            try {
                this.nextButton = (JButton) createNext.invoke(this, nextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] applyTextArgs = MemberResolver.args(messageKey,
                    decode(1381346730 + 30402, -1381346730 + -(char) -13936, (int) key), new Object[0]);
            Method applyMessage = MemberResolver.method(-7702733863408034350L, key);
            Object applyText;
            try {
                applyText = applyMessage.invoke(null, applyTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] applyArgs = MemberResolver.args(applyText, buttonKey);
            Method createApply = MemberResolver.method(-7547130503038552288L, key);
            try {
                this.applyButton = (JButton) createApply.invoke(this, applyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ((JButton) MemberResolver.field(-7529857284272336983L, key).get(this)).setEnabled(false);
            // The help button comes from a static factory that receives helpKey alone.
            Object[] helpArgs = MemberResolver.args(helpKey);
            Method createHelp = MemberResolver.method(-7529622009289887013L, key);
            try {
                this.helpButton = (JButton) createHelp.invoke(null, helpArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Two components are built by the same static method with identical key parts and an
            // empty child array. They are then placed above and below the separator in the layout.
            Object[] componentArgs = MemberResolver.args(componentKeyHigh, (byte) componentKeyMiddle, componentKeyLow,
                    new JComponent[]{});
            Method createComponent = MemberResolver.method(-7577006413130842870L, key);
            JComponent component;
            try {
                component = (JComponent) createComponent.invoke(null, componentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // JSeparator(0) is horizontal, since 0 is SwingConstants.HORIZONTAL. Its colour is
            // taken from the current theme, so it follows theme changes picked up at creation.
            JSeparator jSeparator = new JSeparator(0);
            jSeparator.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());
            Object[] component2Args = MemberResolver.args(componentKeyHigh, (byte) componentKeyMiddle, componentKeyLow,
                    new JComponent[]{});
            Method createComponent2 = MemberResolver.method(-7577006413130842870L, key);
            JComponent component2;
            try {
                component2 = (JComponent) createComponent2.invoke(null, component2Args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                // Horizontally the layout is the label, a 4-pixel gap scaled for the screen, then
                // one left-aligned column. That column holds the field, the first component, the
                // separator and the second component.
                horizontalGroup.addComponent(label).addGap(JBUI.scale(4))
                        .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent((JBTextField) MemberResolver.field(-7529967448920051174L, key).get(this))
                        .addComponent(component).addComponent(jSeparator).addComponent(component2));
                // Vertically the label and the field share a baseline row, and the other three
                // pieces follow with scaled 8-pixel gaps. The size triple -1, -1, -2 means default
                // minimum and preferred sizes with the preferred size as maximum, so no row
                // stretches taller than it needs.
                verticalGroup.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(label, -1, -1, -2)
                        .addComponent((JBTextField) MemberResolver.field(-7529967448920051174L, key).get(this),
                                -1, -1, -2))
                        .addGap(JBUI.scale(8)).addComponent(component, -1, -1, -2)
                        .addGap(JBUI.scale(8)).addComponent(jSeparator, -1, -1, -2)
                        .addGap(JBUI.scale(8)).addComponent(component2, -1, -1, -2);
                // linkSize with axis 0, SwingConstants.HORIZONTAL, forces the two components and
                // the separator to the same width, the widest of the three.
                groupLayout.linkSize(0, component, jSeparator, component2);
                // A resolved instance method installs a listener on the input field, and a
                // ModelFilter built around this panel is then added to the field's document, so
                // each edit reaches it.
                Object[] listenerArgs = MemberResolver.args(listenerKey,
                        MemberResolver.field(-7529967448920051174L, key).get(this));
                Method installListener = MemberResolver.method(-7601764980567256083L, key);
                try {
                    installListener.invoke(this, listenerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                ((JBTextField) MemberResolver.field(-7529967448920051174L, key).get(this)).getDocument()
                        .addDocumentListener(new ModelFilter(this));
                ((JButton) MemberResolver.field(-7529516649275636655L, key).get(this)).addActionListener(event -> {
                    // Each click on this button invokes a resolved method on owner. The lambda
                    // derives its keys from its own fixed constant instead of the constructor key.
                    try {
                        long actionKey = 120078425986892L;
                        Object[] actionArgs = MemberResolver.args(actionKey ^ 0x5f99ec6f1d1L);
                        Method action = MemberResolver.method(1391210644915145005L, actionKey);
                        try {
                            action.invoke(owner, actionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                });
                ((JButton) MemberResolver.field(-7529857284272336983L, key).get(this)).addActionListener(event -> {
                    // This second listener invokes its resolved method on this panel rather than
                    // on owner. Like the first, it rethrows any failure unchecked.
                    try {
                        long actionKey = 126112758089149L;
                        Object[] actionArgs = MemberResolver.args(actionKey ^ 0x1045d10fdd1bL);
                        Method action = MemberResolver.method(-4487477715945405601L, actionKey);
                        try {
                            action.invoke(this, actionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                });
                // Registers a Consumer of ActionContext with owner, together with a static value
                // read through the resolver. Each delivered context updates one boolean field,
                // refreshes the states and passes on a text value.
                Object[] subscribeArgs = MemberResolver.args(subscribeKey,
                        MemberResolver.field(-7634943380088256544L, key).get(null), (Consumer<ActionContext>) context -> {
                    try {
                        long consumerKey = 66988499108128L;
                        long nameKey = consumerKey ^ 0x48eb6b0ba831L;
                        int nameKeyHigh = (int) (nameKey >>> 32);
                        int nameKeyMiddle = (int) (nameKey << 32 >>> 56);
                        int nameKeyLow = (int) (nameKey << 40 >>> 40);
                        long checkKey = consumerKey ^ 0x561e128de637L;
                        long statesKey = consumerKey ^ 0x70788e236ea8L;
                        long textKey = consumerKey ^ 0x1d786d4f644bL;
                        int[] contextFlags = AccountHolder.flags();
                        String text = "";
                        // With null flags the consumer returns before touching any panel state, so
                        // the context is dropped.
                        if (contextFlags == null) {
                            return;
                        }
                        if (context != null) {
                            // The string is read from the context by a resolved method that
                            // receives the nameKey parts. If the context is null this step is
                            // skipped and text stays empty.
                            Object[] nameArgs = MemberResolver.args(nameKeyHigh, (byte) nameKeyMiddle, nameKeyLow);
                            Method name = MemberResolver.method(-8984757939146372001L, consumerKey);
                            String value;
                            try {
                                value = (String) name.invoke(context, nameArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (contextFlags == null) {
                                return;
                            }
                            // A null value from the context leaves text empty rather than passing
                            // null on to the check and text calls below.
                            if (value != null) {
                                text = value;
                            }
                        }
                        // The text is checked by a resolved method on an object held in a field of
                        // this panel. Its Boolean result is stored in a boolean field before the
                        // two calls that follow, so both already see the new value.
                        Object target = MemberResolver.field(-8853684358314889950L, consumerKey).get(this);
                        Object[] checkArgs = MemberResolver.args(checkKey, text);
                        Method check = MemberResolver.method(-8853652219557305495L, consumerKey);
                        boolean accepted;
                        try {
                            accepted = (Boolean) check.invoke(target, checkArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        MemberResolver.field(-8853741138858746457L, consumerKey).setBoolean(this, accepted);
                        // States are refreshed first, and only afterwards is the text handed to a
                        // resolved method that takes the text and a key.
                        Object[] statesArgs = MemberResolver.args(statesKey);
                        Method updateStates = MemberResolver.method(-8853838799208295708L, consumerKey);
                        try {
                            updateStates.invoke(this, statesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] textArgs = MemberResolver.args(text, textKey);
                        Method applyContextText = MemberResolver.method(-8853559638167973294L, consumerKey);
                        try {
                            applyContextText.invoke(this, textArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                });
                // The subscription is made on owner, so the consumer above only runs when owner
                // delivers a context.
                Method subscribe = MemberResolver.method(-7631153272750616439L, key);
                try {
                    subscribe.invoke(owner, subscribeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Registers a Consumer of Pair with owner, along with two static values and the
                // validationKey parts. The consumer receives two contexts at once and records a
                // check result for each.
                Object[] validationArgs = MemberResolver.args(MemberResolver.field(-7633315962018785519L, key).get(null),
                        validationKeyHigh, (byte) validationKeyMiddle,
                        MemberResolver.field(-7634943380088256544L, key).get(null), validationKeyLow,
                        (Consumer<Pair>) pair -> {
                    try {
                        long pairKey = 135985602244919L;
                        long validKey = pairKey ^ 0x2dc4861a528L;
                        int validKeyHigh = (int) (validKey >>> 32);
                        int validKeyMiddle = (int) (validKey << 32 >>> 56);
                        int validKeyLow = (int) (validKey << 40 >>> 40);
                        long refreshKey = pairKey ^ 0x28ee22f4bc2eL;
                        int[] pairFlags = AccountHolder.flags();
                        // Both halves of the pair are cast to ActionContext, so owner must deliver
                        // pairs whose elements are ActionContext or null.
                        ActionContext first = (ActionContext) pair.first;
                        ActionContext second = (ActionContext) pair.second;
                        boolean firstValid = false;
                        // With non-null flags a null side is not checked, and its result stays
                        // false. An absent context therefore records false for its field.
                        if (pairFlags == null || first != null) {
                            Object[] firstArgs = MemberResolver.args(validKeyHigh, (byte) validKeyMiddle, validKeyLow);
                            Method firstCheck = MemberResolver.method(3694692488461141618L, pairKey);
                            try {
                                firstValid = (Boolean) firstCheck.invoke(first, firstArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // Each result is stored as soon as it is known. Both fields are written
                        // before the refresh call, so the refresh sees the pair as a whole.
                        MemberResolver.field(3834001339484236028L, pairKey).setBoolean(this, firstValid);
                        boolean secondValid = false;
                        if (pairFlags == null || second != null) {
                            Object[] secondArgs = MemberResolver.args(validKeyHigh, (byte) validKeyMiddle, validKeyLow);
                            Method secondCheck = MemberResolver.method(3694692488461141618L, pairKey);
                            try {
                                secondValid = (Boolean) secondCheck.invoke(second, secondArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        MemberResolver.field(3834183169902774738L, pairKey).setBoolean(this, secondValid);
                        Object[] refreshArgs = MemberResolver.args(refreshKey);
                        // One refresh follows the two stores, rather than one per side, so
                        // controls change once per delivered pair.
                        Method refresh = MemberResolver.method(3834051144734374125L, pairKey);
                        try {
                            refresh.invoke(this, refreshArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                });
                Method watchValidation = MemberResolver.method(-7572843111290228227L, key);
                try {
                    watchValidation.invoke(owner, validationArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Sentinel.touch is called with a two-element array of nulls only when the
                // constructor key is positive and flags is null.
                if (key > 0L && flags == null) {
                    Sentinel.touch(new Sentinel[2]);
                }
            } catch (IllegalArgumentException e) {
                throw rethrown(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sets a boolean field to true, runs a refresh, asks the handler for a result object, and
     * attaches a callback that clears the flag and refreshes again. The flag is set before the
     * first refresh so that refresh already sees the pending request.
     */
    private void startLoading(long key) {
        try {
            long updateKey = key ^ 0x31b4845a95bfL;
            long requestKey = key ^ 0x269839b80ff8L;
            MemberResolver.field(2064085899363725471L, key).setBoolean(this, true);
            Object[] updateArgs = MemberResolver.args(updateKey);
            Method update = MemberResolver.method(2063862943060873596L, key);
            try {
                update.invoke(this, updateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The handler is read back through the resolver, and the request method is invoked on
            // it, not on this panel.
            Handler handler = (Handler) MemberResolver.field(1891051099842737715L, key).get(this);
            Object[] requestArgs = MemberResolver.args(requestKey);
            Method request = MemberResolver.method(2064138237381021919L, key);
            Object future;
            try {
                future = request.invoke(handler, requestArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The callback ignores both its result and its error. Whichever one it receives, it
            // only clears the flag and refreshes, so a failed request releases the loading state
            // just like a successful one.
            Object[] callbackArgs = MemberResolver.args((BiConsumer<Void, Throwable>) (result, error) -> {
                try {
                    long callbackKey = 130618212088856L;
                    long refreshKey = callbackKey ^ 0x258853517101L;
                    // The callback builds its own keys from a fixed constant, since it runs after
                    // startLoading has returned.
                    MemberResolver.field(-568844382267223007L, callbackKey).setBoolean(this, false);
                    Object[] refreshArgs = MemberResolver.args(refreshKey);
                    Method refresh = MemberResolver.method(-569067268274145854L, callbackKey);
                    try {
                        refresh.invoke(this, refreshArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            Method attachCallback = MemberResolver.method(1994886459441496100L, key);
            try {
                attachCallback.invoke(future, callbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Decides from up to three boolean fields whether the panel counts as active. It stores that
     * outcome in a status field and starts or stops the decorator's indicator to match.
     */
    private void updateLoadingState(long key) {
        try {
            long changeKey = key ^ 0x1fd7c8e26291L;
            int[] flags = AccountHolder.flags();
            // With non-null flags, active is true when any of the three fields is true. For
            // example false, true and false give true, and all three false give false.
            boolean active = MemberResolver.field(-8567197750135827246L, key).getBoolean(this);
            if (flags != null) {
                active = active
                        || MemberResolver.field(-8566996952084728324L, key).getBoolean(this)
                        || MemberResolver.field(-8567488594608052960L, key).getBoolean(this);
            }
            boolean status = MemberResolver.field(-8567382146863757032L, key).getBoolean(this);
            // For a non-negative key with non-null flags, an unchanged status returns at once. The
            // change hook and decorator calls then run only when the status actually flips.
            if (key >= 0L && flags != null) {
                if (status == active) {
                    return;
                }
                // The status field is written before the change hook runs, so anything the hook
                // reads from that field already holds the new value.
                MemberResolver.field(-8567382146863757032L, key).setBoolean(this, active);
                Object[] changeArgs = MemberResolver.args(changeKey);
                Method onChange = MemberResolver.method(-8567615421516128547L, key);
                try {
                    onChange.invoke(this, changeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                status = active;
            }
            // A true status starts the decorator's indicator, and with non-null flags the method
            // returns right there. A false status falls through to stopLoading.
            if (status) {
                ((LoadingDecorator) MemberResolver.field(-8149413684038021918L, key).get(this)).startLoading(false);
                if (flags != null) {
                    return;
                }
            }
            ((LoadingDecorator) MemberResolver.field(-8149413684038021918L, key).get(this)).stopLoading();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Recomputes the enabled state of up to five buttons and the input field from two boolean
     * fields. One field enables and the other blocks. With non-null flags and a positive key, the
     * enabling field true and the blocking field false turn every control on, and the blocking
     * field true turns every control off whatever the other holds.
     */
    private void updateButtonStates(long key) {
        try {
            int[] flags = AccountHolder.flags();
            JButton button = (JButton) MemberResolver.field(-1407693688312787507L, key).get(this);
            // The first button needs the enabling field true and the blocking field false when the
            // key is non-negative. With a negative key, it simply takes the enabling field
            // inverted.
            boolean enabled = MemberResolver.field(-1474575731069766897L, key).getBoolean(this);
            if (flags != null) {
                if (key >= 0L) {
                    enabled = enabled && !MemberResolver.field(-1473921160091800695L, key).getBoolean(this);
                } else {
                    enabled = !enabled;
                }
            }
            button.setEnabled(enabled);
            button = (JButton) MemberResolver.field(-1407385032566095961L, key).get(this);
            // The second button, the field and the last button follow only the blocking field,
            // inverted, so they are enabled exactly when nothing blocks.
            enabled = MemberResolver.field(-1473921160091800695L, key).getBoolean(this);
            if (flags != null) {
                enabled = !enabled;
            }
            button.setEnabled(enabled);
            Object target = this;
            // The third button is changed only for a positive key, non-null flags and a non-null
            // field value, since that button may be absent.
            if (key > 0L) {
                if (flags != null && (JButton) MemberResolver.field(-1407617629466960076L, key).get(target) != null) {
                    button = (JButton) MemberResolver.field(-1407617629466960076L, key).get(this);
                    enabled = !MemberResolver.field(-1473921160091800695L, key).getBoolean(this);
                    button.setEnabled(enabled);
                }
                // target starts as this panel and is replaced here by the value of a field, which
                // the next step then uses as the input field.
                target = MemberResolver.field(-1407919395364746772L, key).get(target);
            }
            JBTextField textField = (JBTextField) target;
            enabled = MemberResolver.field(-1473921160091800695L, key).getBoolean(this);
            if (flags != null) {
                enabled = !enabled;
            }
            textField.setEnabled(enabled);
            button = (JButton) MemberResolver.field(-1407747664238070689L, key).get(this);
            // The fourth button repeats the first button's rule exactly, so the two always end in
            // the same enabled state.
            enabled = MemberResolver.field(-1474575731069766897L, key).getBoolean(this);
            if (flags != null) {
                if (key >= 0L) {
                    enabled = enabled && !MemberResolver.field(-1473921160091800695L, key).getBoolean(this);
                } else {
                    enabled = !enabled;
                }
            }
            button.setEnabled(enabled);
            // The last button is also made visible on every call, so a refresh always shows it
            // even if other code hid it.
            button = (JButton) MemberResolver.field(-1407494301211792724L, key).get(this);
            enabled = MemberResolver.field(-1473921160091800695L, key).getBoolean(this);
            if (flags != null) {
                enabled = !enabled;
            }
            button.setEnabled(enabled);
            ((JButton) MemberResolver.field(-1407494301211792724L, key).get(this)).setVisible(true);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reassembles the long key from its three parts, then forwards text to the handler unless one
     * of two boolean fields blocks it. The re-entry field is set for the whole forward and cleared
     * afterwards.
     */
    private void showMessage(int keyHigh, byte keyMiddle, @NotNull String text, int keyLow) {
        try {
            // keyMiddle is sign-extended when widened, but shifting it left by 56 drops the
            // extension, and the unsigned right shift moves it to bits 24 to 31. For example high
            // 0x1234, middle 0x56 and low 0x789ABC rebuild 0x0000123456789ABC.
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long messageKey = key ^ 0x678247df3d5L;
            int[] flags = AccountHolder.flags();
            boolean blocked = MemberResolver.field(6852293951345667750L, key).getBoolean(this);
            if (flags != null) {
                // With non-null flags, a set re-entry field or a low key part of zero or less
                // returns at once. Otherwise a second field decides whether the message is
                // dropped.
                if (blocked || keyLow <= 0) {
                    return;
                }
                blocked = MemberResolver.field(6852466484476197775L, key).getBoolean(this);
            }
            if (blocked) {
                return;
            }
            // guards against re-entry while the message is forwarded
            MemberResolver.field(6852293951345667750L, key).setBoolean(this, true);
            try {
                Handler handler = (Handler) MemberResolver.field(6449283856828315021L, key).get(this);
                // The text is first converted by a static resolved method. It is then sent to the
                // handler together with a static kind value and messageKey.
                Object kind = MemberResolver.field(6443809797107632262L, key).get(null);
                Object[] convertArgs = MemberResolver.args(text);
                Method convert = MemberResolver.method(6442678025456903882L, key);
                Object converted;
                try {
                    converted = convert.invoke(null, convertArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] sendArgs = MemberResolver.args(kind, messageKey, converted);
                Method send = MemberResolver.method(6444708029261358497L, key);
                try {
                    send.invoke(handler, sendArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } finally {
                // Clearing the field in finally means a failure while sending does not leave the
                // panel refusing every later message.
                MemberResolver.field(6852293951345667750L, key).setBoolean(this, false);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Replaces the input field's text unless one of two boolean fields blocks it. With non-null
     * flags, a key of zero or less also returns early without touching the field.
     */
    private void setInputText(@NotNull String text, long key) {
        try {
            int[] flags = AccountHolder.flags();
            boolean blocked = MemberResolver.field(-2203470650659011076L, key).getBoolean(this);
            if (flags != null) {
                if (blocked || key <= 0L) {
                    return;
                }
                blocked = MemberResolver.field(-2203570959619354411L, key).getBoolean(this);
            }
            if (blocked) {
                return;
            }
            // guards against the document listener reacting to this change
            MemberResolver.field(-2203470650659011076L, key).setBoolean(this, true);
            try {
                ((JBTextField) MemberResolver.field(-1831419392327761137L, key).get(this)).setText(text);
            } finally {
                // Resetting in finally keeps the guard from staying set if setText throws, which
                // would otherwise stop all later updates.
                MemberResolver.field(-2203470650659011076L, key).setBoolean(this, false);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Overrides the base hook with an empty body, so calls to update made through AccountHolder
     * have no effect on this panel.
     */
    @Override
    void update(int keyHigh, byte keyMiddle, int keyLow) {}

    /**
     * Invokes a resolved method on the handler with a derived key. The panel's own fields and
     * controls are not changed here.
     */
    void refreshEntries(long key) {
        try {
            long refreshKey = key ^ 0x26c208503356L;
            Handler handler = (Handler) MemberResolver.field(-2203250852310807199L, key).get(this);
            Object[] refreshArgs = MemberResolver.args(refreshKey);
            Method refresh = MemberResolver.method(-1731698423545074945L, key);
            try {
                refresh.invoke(handler, refreshArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns its argument unchanged, so throw rethrown(e) throws the very same exception object.
     */
    private static IllegalArgumentException rethrown(IllegalArgumentException e) {
        return e;
    }

    // decodes an entry of the string table once and caches it
    private static String decode(int id, int salt, int key) {
        // The & 0xffff keeps the slot between 0 and 65535, but both tables hold 16 entries. Every
        // id and key combination passed in must therefore land between 0 and 15.
        int slot = (id ^ key ^ 0xffffb017) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int mask;
            // The mask is chosen by the low byte of the first encoded character. Values 0 to 254
            // go through the table and 255 goes through default.
            switch (chars[0] & 0xff) {
                case 0:
                    mask = 164;
                    break;
                case 1:
                    mask = 20;
                    break;
                case 2:
                    mask = 241;
                    break;
                case 3:
                    mask = 24;
                    break;
                case 4:
                    mask = 234;
                    break;
                case 5:
                    mask = 13;
                    break;
                case 6:
                    mask = 219;
                    break;
                case 7:
                    mask = 97;
                    break;
                case 8:
                    mask = 131;
                    break;
                case 9:
                    mask = 221;
                    break;
                case 10:
                    mask = 122;
                    break;
                case 11:
                    mask = 239;
                    break;
                case 12:
                    mask = 74;
                    break;
                case 13:
                    mask = 99;
                    break;
                case 14:
                    mask = 117;
                    break;
                case 15:
                    mask = 31;
                    break;
                case 16:
                    mask = 108;
                    break;
                case 17:
                    mask = 107;
                    break;
                case 18:
                    mask = 60;
                    break;
                case 19:
                    mask = 37;
                    break;
                case 20:
                    mask = 195;
                    break;
                case 21:
                    mask = 23;
                    break;
                case 22:
                    mask = 78;
                    break;
                case 23:
                    mask = 8;
                    break;
                case 24:
                    mask = 101;
                    break;
                case 25:
                    mask = 170;
                    break;
                case 26:
                    mask = 233;
                    break;
                case 27:
                    mask = 173;
                    break;
                case 28:
                    mask = 126;
                    break;
                case 29:
                    mask = 226;
                    break;
                case 30:
                    mask = 6;
                    break;
                case 31:
                    mask = 118;
                    break;
                case 32:
                    mask = 46;
                    break;
                case 33:
                    mask = 248;
                    break;
                case 34:
                    mask = 161;
                    break;
                case 35:
                    mask = 217;
                    break;
                case 36:
                    mask = 32;
                    break;
                case 37:
                    mask = 80;
                    break;
                case 38:
                    mask = 181;
                    break;
                case 39:
                    mask = 44;
                    break;
                case 40:
                    mask = 125;
                    break;
                case 41:
                    mask = 197;
                    break;
                case 42:
                    mask = 153;
                    break;
                case 43:
                    mask = 9;
                    break;
                case 44:
                    mask = 127;
                    break;
                case 45:
                    mask = 150;
                    break;
                case 46:
                    mask = 199;
                    break;
                case 47:
                    mask = 238;
                    break;
                case 48:
                    mask = 183;
                    break;
                case 49:
                    mask = 167;
                    break;
                case 50:
                    mask = 175;
                    break;
                case 51:
                    mask = 61;
                    break;
                case 52:
                    mask = 152;
                    break;
                case 53:
                    mask = 235;
                    break;
                case 54:
                    mask = 216;
                    break;
                case 55:
                    mask = 251;
                    break;
                case 56:
                    mask = 30;
                    break;
                case 57:
                    mask = 148;
                    break;
                case 58:
                    mask = 225;
                    break;
                case 59:
                    mask = 246;
                    break;
                case 60:
                    mask = 151;
                    break;
                case 61:
                    mask = 141;
                    break;
                case 62:
                    mask = 112;
                    break;
                case 63:
                    mask = 10;
                    break;
                case 64:
                    mask = 93;
                    break;
                case 65:
                    mask = 120;
                    break;
                case 66:
                    mask = 160;
                    break;
                case 67:
                    mask = 176;
                    break;
                case 68:
                    mask = 189;
                    break;
                case 69:
                    mask = 49;
                    break;
                case 70:
                    mask = 137;
                    break;
                case 71:
                    mask = 232;
                    break;
                case 72:
                    mask = 33;
                    break;
                case 73:
                    mask = 159;
                    break;
                case 74:
                    mask = 162;
                    break;
                case 75:
                    mask = 145;
                    break;
                case 76:
                    mask = 201;
                    break;
                case 77:
                    mask = 250;
                    break;
                case 78:
                    mask = 228;
                    break;
                case 79:
                    mask = 69;
                    break;
                case 80:
                    mask = 190;
                    break;
                case 81:
                    mask = 68;
                    break;
                case 82:
                    mask = 143;
                    break;
                case 83:
                    mask = 205;
                    break;
                case 84:
                    mask = 36;
                    break;
                case 85:
                    mask = 86;
                    break;
                case 86:
                    mask = 185;
                    break;
                case 87:
                    mask = 116;
                    break;
                case 88:
                    mask = 88;
                    break;
                case 89:
                    mask = 65;
                    break;
                case 90:
                    mask = 142;
                    break;
                case 91:
                    mask = 165;
                    break;
                case 92:
                    mask = 174;
                    break;
                case 93:
                    mask = 203;
                    break;
                case 94:
                    mask = 240;
                    break;
                case 95:
                    mask = 155;
                    break;
                case 96:
                    mask = 169;
                    break;
                case 97:
                    mask = 206;
                    break;
                case 98:
                    mask = 166;
                    break;
                case 99:
                    mask = 114;
                    break;
                case 100:
                    mask = 255;
                    break;
                case 101:
                    mask = 16;
                    break;
                case 102:
                    mask = 254;
                    break;
                case 103:
                    mask = 214;
                    break;
                case 104:
                    mask = 38;
                    break;
                case 105:
                    mask = 94;
                    break;
                case 106:
                    mask = 40;
                    break;
                case 107:
                    mask = 47;
                    break;
                case 108:
                    mask = 130;
                    break;
                case 109:
                    mask = 218;
                    break;
                case 110:
                    mask = 144;
                    break;
                case 111:
                    mask = 75;
                    break;
                case 112:
                    mask = 113;
                    break;
                case 113:
                    mask = 157;
                    break;
                case 114:
                    mask = 208;
                    break;
                case 115:
                    mask = 73;
                    break;
                case 116:
                    mask = 198;
                    break;
                case 117:
                    mask = 54;
                    break;
                case 118:
                    mask = 193;
                    break;
                case 119:
                    mask = 135;
                    break;
                case 120:
                    mask = 70;
                    break;
                case 121:
                    mask = 212;
                    break;
                case 122:
                    mask = 17;
                    break;
                case 123:
                    mask = 210;
                    break;
                case 124:
                    mask = 66;
                    break;
                case 125:
                    mask = 245;
                    break;
                case 126:
                    mask = 21;
                    break;
                case 127:
                    mask = 98;
                    break;
                case 128:
                    mask = 163;
                    break;
                case 129:
                    mask = 211;
                    break;
                case 130:
                    mask = 180;
                    break;
                case 131:
                    mask = 158;
                    break;
                case 132:
                    mask = 87;
                    break;
                case 133:
                    mask = 231;
                    break;
                case 134:
                    mask = 72;
                    break;
                case 135:
                    mask = 5;
                    break;
                case 136:
                    mask = 43;
                    break;
                case 137:
                    mask = 22;
                    break;
                case 138:
                    mask = 58;
                    break;
                case 139:
                    mask = 106;
                    break;
                case 140:
                    mask = 253;
                    break;
                case 141:
                    mask = 230;
                    break;
                case 142:
                    mask = 92;
                    break;
                case 143:
                    mask = 25;
                    break;
                case 144:
                    mask = 171;
                    break;
                case 145:
                    mask = 52;
                    break;
                case 146:
                    mask = 215;
                    break;
                case 147:
                    mask = 100;
                    break;
                case 148:
                    mask = 227;
                    break;
                case 149:
                    mask = 59;
                    break;
                case 150:
                    mask = 172;
                    break;
                case 151:
                    mask = 179;
                    break;
                case 152:
                    mask = 249;
                    break;
                case 153:
                    mask = 147;
                    break;
                case 154:
                    mask = 192;
                    break;
                case 155:
                    mask = 119;
                    break;
                case 156:
                    mask = 7;
                    break;
                case 157:
                    mask = 209;
                    break;
                case 158:
                    mask = 187;
                    break;
                case 159:
                    mask = 136;
                    break;
                case 160:
                    mask = 11;
                    break;
                case 161:
                    mask = 202;
                    break;
                case 162:
                    mask = 95;
                    break;
                case 163:
                    mask = 196;
                    break;
                case 164:
                    mask = 63;
                    break;
                case 165:
                    mask = 62;
                    break;
                case 166:
                    mask = 229;
                    break;
                case 167:
                    mask = 194;
                    break;
                case 168:
                    mask = 184;
                    break;
                case 169:
                    mask = 252;
                    break;
                case 170:
                    mask = 96;
                    break;
                case 171:
                    mask = 121;
                    break;
                case 172:
                    mask = 45;
                    break;
                case 173:
                    mask = 168;
                    break;
                case 174:
                    mask = 81;
                    break;
                case 175:
                    mask = 139;
                    break;
                case 176:
                    mask = 186;
                    break;
                case 177:
                    mask = 237;
                    break;
                case 178:
                    mask = 109;
                    break;
                case 179:
                    mask = 154;
                    break;
                case 180:
                    mask = 14;
                    break;
                case 181:
                    mask = 104;
                    break;
                case 182:
                    mask = 105;
                    break;
                case 183:
                    mask = 64;
                    break;
                case 184:
                    mask = 244;
                    break;
                case 185:
                    mask = 4;
                    break;
                case 186:
                    mask = 51;
                    break;
                case 187:
                    mask = 204;
                    break;
                case 188:
                    mask = 188;
                    break;
                case 189:
                    mask = 1;
                    break;
                case 190:
                    mask = 236;
                    break;
                case 191:
                    mask = 134;
                    break;
                case 192:
                    mask = 57;
                    break;
                case 193:
                    mask = 220;
                    break;
                case 194:
                    mask = 123;
                    break;
                case 195:
                    mask = 42;
                    break;
                case 196:
                    mask = 207;
                    break;
                case 197:
                    mask = 82;
                    break;
                case 198:
                    mask = 247;
                    break;
                case 199:
                    mask = 222;
                    break;
                case 200:
                    mask = 2;
                    break;
                case 201:
                    mask = 48;
                    break;
                case 202:
                    mask = 41;
                    break;
                case 203:
                    mask = 76;
                    break;
                case 204:
                    mask = 3;
                    break;
                case 205:
                    mask = 84;
                    break;
                case 206:
                    mask = 77;
                    break;
                case 207:
                    mask = 243;
                    break;
                case 208:
                    mask = 124;
                    break;
                case 209:
                    mask = 90;
                    break;
                case 210:
                    mask = 34;
                    break;
                case 211:
                    mask = 132;
                    break;
                case 212:
                    mask = 0;
                    break;
                case 213:
                    mask = 71;
                    break;
                case 214:
                    mask = 28;
                    break;
                case 215:
                    mask = 133;
                    break;
                case 216:
                    mask = 110;
                    break;
                case 217:
                    mask = 149;
                    break;
                case 218:
                    mask = 55;
                    break;
                case 219:
                    mask = 56;
                    break;
                case 220:
                    mask = 85;
                    break;
                case 221:
                    mask = 138;
                    break;
                case 222:
                    mask = 178;
                    break;
                case 223:
                    mask = 177;
                    break;
                case 224:
                    mask = 224;
                    break;
                case 225:
                    mask = 128;
                    break;
                case 226:
                    mask = 89;
                    break;
                case 227:
                    mask = 50;
                    break;
                case 228:
                    mask = 91;
                    break;
                case 229:
                    mask = 111;
                    break;
                case 230:
                    mask = 35;
                    break;
                case 231:
                    mask = 29;
                    break;
                case 232:
                    mask = 115;
                    break;
                case 233:
                    mask = 18;
                    break;
                case 234:
                    mask = 67;
                    break;
                case 235:
                    mask = 83;
                    break;
                case 236:
                    mask = 223;
                    break;
                case 237:
                    mask = 129;
                    break;
                case 238:
                    mask = 182;
                    break;
                case 239:
                    mask = 200;
                    break;
                case 240:
                    mask = 26;
                    break;
                case 241:
                    mask = 79;
                    break;
                case 242:
                    mask = 53;
                    break;
                case 243:
                    mask = 140;
                    break;
                case 244:
                    mask = 103;
                    break;
                case 245:
                    mask = 156;
                    break;
                case 246:
                    mask = 102;
                    break;
                case 247:
                    mask = 213;
                    break;
                case 248:
                    mask = 39;
                    break;
                case 249:
                    mask = 15;
                    break;
                case 250:
                    mask = 242;
                    break;
                case 251:
                    mask = 12;
                    break;
                case 252:
                    mask = 27;
                    break;
                case 253:
                    mask = 19;
                    break;
                case 254:
                    mask = 191;
                    break;
                default:
                    mask = 146;
                    break;
            }
            // salt XOR key gives two seeds: its low byte for characters at even positions and its
            // second byte for odd ones.
            int mixed = salt ^ key;
            // Each seed is reduced by mask modulo 256. For example a low byte of 0x10 with mask
            // 0x20 gives -16, which the correction turns into 240.
            int evenKey = (mixed & 0xff) - mask;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // (mixed & 0xffff) >>> 8 isolates bits 8 to 15. For example 0xABCD gives 0xAB before
            // the mask is subtracted.
            int oddKey = ((mixed & 0xffff) >>> 8) - mask;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Each character is XORed with its lane's key. That key is then rotated right by three
            // bits within eight bits and XORed with the character just produced, so each decoded
            // character feeds the next key in its lane. For example key 0x01 rotates to 0x20
            // before that XOR.
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interning makes repeated texts share one String instance, and storing it in the slot
            // means later calls skip the loop entirely.
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    /**
     * The unchecked cast to T, inferred as RuntimeException at call sites, lets a checked
     * Throwable escape without being declared. The method always throws. Its RuntimeException
     * return type only lets callers write throw sneakyThrow(t), so the compiler treats that branch
     * as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // unpacks the string table in two passes; each chunk is xored with the pass key and a rotating mask
    static {
        // 16 is the table's capacity, matching decodedStrings, and count is the next free slot.
        // Every chunk read in either pass fills one slot.
        String[] strings = new String[16];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The first chunk is 24 characters long, character code 24. Each later chunk's length is
        // stored in the single character just before it.
        char chunkLength = '\u0018';
        int position = -1;
        int passKey = 30;
        boolean lastPass = false;
        while (true) {
            // position starts at -1, so this increment lands on 0 for the first chunk. For later
            // chunks it steps over the length character.
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles through seven values by index % 7. For example index 8 gives 8 %
                // 7 = 1 and mask 111, and with pass key 30 the character is XORed with 30 ^ 111 =
                // 113.
                switch (index % 7) {
                    case 0:
                        mask = 87;
                        break;
                    case 1:
                        mask = 111;
                        break;
                    case 2:
                        mask = 17;
                        break;
                    case 3:
                        mask = 15;
                        break;
                    case 4:
                        mask = 53;
                        break;
                    case 5:
                        mask = 64;
                        break;
                    default:
                        mask = 9;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (passKey ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            // After a chunk, position points at the next length character when one remains, and
            // its value becomes the next chunk length.
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // Only the second pass ends the loop. The first resets position, chunk length and key
            // so the second packed string is read with pass key 127.
            if (lastPass) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0018';
            position = -1;
            passKey = 127;
            lastPass = true;
        }
        // Both tables are assigned only after every pass has finished, so decode never sees a
        // partly filled table.
        encodedStrings = strings;
        decodedStrings = new String[16];
    }
}
