/*
 * Builds the Swing pieces used by a set of dialog panels: transparent panels and scroll panes,
 * buttons and radio buttons with mnemonics, link buttons, a settings popup button, a waiting row
 * and an HTML text pane. Most factories pass a long key that is XORed with fixed constants, or
 * split into a char and two ints, before being handed to other classes. Message keys, a tag name,
 * a color key and an action id are not written inline; each is fetched through decodeString, which
 * decodes entries of a string table that the static initializer fills when the class loads. Link
 * and button handlers find their target either through an ActionHandler they are given or by
 * walking up from the clicked link to an enclosing panel of a given type.
 */
package com.dalvarel.ui;

import com.account.client.plugins.Messages2;
import com.A.format.messages.ActionContext;
import com.A.format.messages.DialogKind;
import com.A.format.messages.LazyValue;
import com.dalvarel.core.client.dialog.render.ActionHandler;
import com.A.n.n.n.render.ActionValueHolder;
import com.A.n.n.n.render.DialogFactory;
import com.intellij.icons.AllIcons;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.ui.LanguageAndRegionUi;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.impl.ActionButton;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.openapi.util.text.TextWithMnemonic;
import com.intellij.openapi.wm.impl.IdeBackgroundUtil;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.ClientProperty;
import com.intellij.ui.ComponentUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.TextIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.render.RenderingUtil;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A factory class to generate commonly used swing components.
 */
@ApiStatus.Internal
public final class ComponentFactory {
	/**
	 * Key under which createActionGroupButton registers the popup button in an ActionContext, and
	 * under which its language action later looks that button up; assigned last in the static
	 * initializer.
	 */
	static final LazyValue<@Nullable JComponent> holder;
	/**
	 * Raw table of 67 interned strings filled by the static initializer; decodeString reads an
	 * entry here only the first time that index is requested.
	 */
	private static final String[] encryptedStrings;
	/**
	 * Decoded strings, indexed like the raw table; a null slot means that entry has not been
	 * decoded yet.
	 */
	private static final String[] decodedStrings;

	/*
	 * Unpacks the encrypted string table; the cache is filled lazily by decodeString.
	 */
	static {
		// The table has 67 slots and count advances once per chunk read, so the data across both
		// passes must hold at most 67 chunks.
		String[] strings = new String[67];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		// The first chunk of a pass has a fixed length; each later chunk's length is the single
		// char stored just before it in the data.
		int chunkLength = 18;
		// Starting at -1 lets the position++ at the loop top land on 0 for the first chunk, and
		// skip the length char for every later chunk.
		int position = -1;
		// Pass-wide key; every char of a chunk is XORed with this key combined with one of seven
		// masks.
		int key = 118;
		boolean lastPart = false;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int mask;
				// The mask cycles with the char's position inside its chunk, so positions 0, 7 and
				// 14 share a mask, as do 1 and 8.
				switch (j % 7) {
				case 0:
					mask = 122;
					break;
				case 1:
					mask = 73;
					break;
				case 2:
					mask = 52;
					break;
				case 3:
					mask = 90;
					break;
				case 4:
					mask = 56;
					break;
				case 5:
					mask = 44;
					break;
				default:
					mask = 50;
					break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
			}
			strings[count++] = new String(chars).intern();
			// Moves to the length char of the next chunk; if that char exists its value becomes
			// the next chunk length and the loop continues with the same pass settings.
			position += chunkLength;
			if (position < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			// Reached when a pass runs out of data; once the second pass is done, the loop ends.
			if (lastPart)
				break;
			// Resets for the second pass with its own data, a first chunk length of 11 and key 52,
			// while count keeps filling the same table after the first pass's entries.
			data = "";
			dataLength = data.length();
			chunkLength = 11;
			position = -1;
			key = 52;
			lastPart = true;
		}
		// The two tables must be in place before holder is built, because holder's value comes
		// from decodeString, which reads both arrays.
		encryptedStrings = strings;
		decodedStrings = new String[67];
		holder = LazyValue.of(decodeString(-1412934600 - -19981, -1412934600 - -24408, (int) 28515700792222L));
	}

	/**
	 * The FlowLayout only matters for callers that keep it; createComponentRow replaces it with a
	 * GroupLayout right away.
	 */
	@NotNull
	static JBPanel<?> createFlowPanel() {
		return createPanel(new FlowLayout());
	}

	@NotNull
	static JBPanel<?> createPanel(@NotNull final LayoutManager layout) {
		// Each panel is made transparent so the surrounding dialog background shows through.
		final JBPanel<?> jPanel = new JBPanel<>(layout);
		makeTransparent(jPanel);
		return jPanel;
	}

	/**
	 * Returns a panel holding the given action button.
	 */
	@NotNull
	public static JBPanel createActionButtonPanel(@NotNull final DialogFactory dialogFactory,
			@NotNull final ActionButton actionButton, long key) {
		// The caller's key is XORed with a fixed constant before it reaches the panel's init, so
		// callers pass a value that differs from the one init receives.
		key ^= 0x600aca32ef25L;

		final ActionButtonPanel actionButtonPanel = new ActionButtonPanel(dialogFactory, actionButton);
		actionButtonPanel.init(key);
		return actionButtonPanel;
	}

	@NotNull
	static JScrollPane createScrollPane(@NotNull final JComponent component) {
		// The true argument asks the platform factory for a scroll pane without a border; the
		// pane, its viewport and both scroll bars are then made non-opaque so the view's
		// background is not covered.
		final JScrollPane jScrollPane = ScrollPaneFactory.createScrollPane(component, true);
		jScrollPane.setOpaque(false);
		jScrollPane.getViewport().setOpaque(false);
		jScrollPane.getHorizontalScrollBar().setOpaque(false);
		jScrollPane.getVerticalScrollBar().setOpaque(false);
		return jScrollPane;
	}

	/**
	 * Makes the component transparent.
	 */
	static void makeTransparent(@NotNull final JComponent component) {
		// The NO_BACKGROUND client property tells the IDE background painter to skip this
		// component, and setOpaque(false) stops Swing from filling it.
		ClientProperty.put(component, IdeBackgroundUtil.NO_BACKGROUND, true);
		component.setOpaque(false);
		// Buttons paint their own content area even when non-opaque, so that fill is turned off
		// separately.
		if (component instanceof AbstractButton)
			((AbstractButton) component).setContentAreaFilled(false);

		// Text fields get a fully transparent background color, alpha 0, in addition to being
		// non-opaque.
		if (component instanceof JTextField)
			((JTextField) component).setBackground(transparentColor());

		// Lists get a supplier for their custom selection background, so selected rows are drawn
		// with the transparent color as well.
		if (component instanceof JList)
			ClientProperty.put((JList) component, RenderingUtil.CUSTOM_SELECTION_BACKGROUND,
					ComponentFactory::transparentColor);
	}

	@NotNull
	private static Color transparentColor() {
		// Returns a new fully transparent black color on each call, including each time the list
		// selection supplier is asked.
		return new Color(0, 0, 0, 0);
	}

	/**
	 * Creates a button whose text may carry a mnemonic.
	 */
	@NotNull
	static JButton createButton(@NlsContexts.Button @NotNull final String text, @NotNull final DialogKind dialogKind) {
		// TextWithMnemonic separates the mnemonic marker from the visible text; the button shows
		// the stripped text and gets the parsed key code as its mnemonic.
		TextWithMnemonic textWithMnemonic = TextWithMnemonic.parse(text);
		final String text1 = textWithMnemonic.getText();
		JButton textButton = new TextButton(text1, dialogKind);
		textButton.setMnemonic(textWithMnemonic.getMnemonicCode());
		return textButton;
	}

	/**
	 * Creates a {@link SupplierButton} with a mnemonic parsed from the button text.
	 */
	@NotNull
	static JButton createSupplierButton(@NlsContexts.Button @NotNull final String buttonText,
			@NlsContexts.Button @Nullable final String description, @NotNull final DialogKind dialogKind,
			@NotNull final Supplier<@Nullable CompletionStage<?>> userFunction) {
		TextWithMnemonic textWithMnemonic = TextWithMnemonic.parse(buttonText);
		String text = textWithMnemonic.getText();
		// Unlike createButton, the mnemonic code is handed to the SupplierButton constructor
		// instead of being set after construction.
		final SupplierButton supplierButton = new SupplierButton(text, textWithMnemonic.getMnemonicCode(), description,
				dialogKind, userFunction);
		return supplierButton;
	}

	/**
	 * Lays out the given components in a horizontal row.
	 */
	@NotNull
	static JComponent createComponentRow(final long key, @Nullable final JComponent... components) {
		// The flow panel supplies transparency; its FlowLayout is replaced below by a GroupLayout
		// whose two groups are filled in step.
		final JBPanel<?> panel = createFlowPanel();

		final GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);

		GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
		// Baseline alignment in the vertical group lines up text baselines of all components in
		// the row.
		GroupLayout.ParallelGroup verticalGroup = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
		layout.setHorizontalGroup(horizontalGroup);
		layout.setVerticalGroup(verticalGroup);

		// The key is XORed with a fixed constant before reaching ComponentIterable, which turns
		// the varargs into the pairs walked below.
		ComponentIterable componentIterable = new ComponentIterable(key ^ 0x6754f3705052L, components);
		Iterator<ComponentPair> iterator = componentIterable.iterator();
		while (iterator.hasNext()) {
			ComponentPair pair = iterator.next();
			Component label = pair.first;
			Component component = pair.second;
			// When the second element of a pair is present it is placed before the first; when it
			// is null only the first is added, so a pair adds one or two components.
			if (component != null) {
				horizontalGroup.addComponent(component);
				verticalGroup.addComponent(component);
			}
			horizontalGroup.addComponent(label);
			verticalGroup.addComponent(label);
		}

		// A trailing gap with minimum and preferred size 0 and maximum Short.MAX_VALUE absorbs
		// extra width, keeping the components packed at the start of the row.
		horizontalGroup.addGap(0, 0, Short.MAX_VALUE);
		return panel;
	}

	/**
	 * Updates the button text whenever the held count changes.
	 */
	static void bindButtonText(@NotNull final ActionValueHolder actionValueHolder, final long key,
			@NotNull final JButton nextButton) {
		// The listener is registered under ActionValueHolder.KEY with a derived key; a non-null
		// count selects a message that takes the count as an argument, and a null count selects a
		// message without one.
		actionValueHolder.addListener(ActionValueHolder.KEY, key ^ 0x657468f36954L, (Integer count) -> {
			if (count != null)
				nextButton.setText(Messages2.message(
						decodeString(1247524260 + (char) -17989, 1247524260 + (char) -19438, (int) 94625471895173L),
						count));
			else
				nextButton.setText(Messages2.message(
						decodeString(1247524260 + (char) -17992, 1247524260 + (char) -16635, (int) 94625471895173L)));
		});
	}

	/**
	 * Sugar function for creating a button with an action listener.
	 */
	@NotNull
	static JButton createListenedButton(@NotNull final ActionHandler actionHandler, @Nls final String buttonText,
			@NotNull final DialogKind dialogKind) {
		// Mnemonic parsing and button type come from createButton; only the listener is added
		// here.
		JButton nextButton = createButton(buttonText, dialogKind);
		// Each press calls perform on the handler with the same fixed value, ignoring the event
		// itself.
		nextButton.addActionListener(actionEvent -> {
			actionHandler.perform(0x2b5bfd8d239bL ^ 0x7c07c191807cL);
		});

		return nextButton;
	}

	/**
	 * Creates a transparent checkbox.
	 */
	@NotNull
	static JCheckBox createCheckBox(@NlsContexts.Checkbox @NotNull final String text) {
		// A plain JCheckBox keeps any mnemonic marker in its text, unlike the radio button below.
		final JCheckBox checkBox = new JCheckBox(text);
		makeTransparent(checkBox);
		return checkBox;
	}

	/**
	 * Creates radio button and applies default styling.
	 */
	@NotNull
	static JRadioButton createRadioButton(@NlsContexts.RadioButton @NotNull final String buttonText) {
		TextWithMnemonic textWithMnemonic = TextWithMnemonic.parse(buttonText);
		String s = textWithMnemonic.getText();
		JRadioButton radioButton = new JRadioButton(s);
		radioButton.setMnemonic(textWithMnemonic.getMnemonicCode());
		// Removing the border drops the default padding around the radio button so it aligns with
		// neighboring components.
		radioButton.setBorder(null);
		makeTransparent(radioButton);
		return radioButton;
	}

	/**
	 * Creates an action group button.
	 */
	@NotNull
	public static ActionGroupButton createActionGroupButton(final char keyHigh, final int keyMid,
			@NotNull final ActionContext context, final int keyLow) {
		// Packs the char into bits 48 to 63, the low 32 bits of keyMid into bits 16 to 47 and the
		// low 16 bits of keyLow into bits 0 to 15; for example 1, 2 and 3 give 0x0001000000020003.
		long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
		// Each derived key is split back in the same layout, the top 16 bits as a char, the middle
		// 32 as an int and the low 16 as an int, for the calls below.
		long itemKey = key ^ 0x77e6639e7a19L;
		long registerKey = key ^ 0x10f3fd97e850L;
		long iconKey = key ^ 0x4addb2238ab7L;
		long lookupKey = key ^ 0x3f431715410cL;
		long buttonKey = key ^ 0x2adec4f1a76aL;

		// The group's text comes from a message whose key is read from the table, and it shows the
		// plain gear icon.
		final DefaultActionGroup defaultActionGroup = new DefaultActionGroup(
				Messages2.message(decodeString(-153220830 - -19487, -153220830 - -29841, (int) key)), null,
				AllIcons.General.GearPlain);
		// As a popup the group opens a menu when its button is pressed; the client property hides
		// the small dropdown arrow on that button.
		defaultActionGroup.setPopup(true);
		defaultActionGroup.getTemplatePresentation().putClientProperty(ActionButton.HIDE_DROPDOWN_ICON, true);
		defaultActionGroup.add(new MenuActionItem((char) (itemKey >>> 48), (int) (itemKey << 16 >>> 32),
				(int) (itemKey << 48 >>> 48), context));
		// Registers the language action as a supplier of a Runnable; the inner lambda runs only
		// when the action is invoked, not during this method.
		context.register((char) (registerKey >>> 48), ActionContext.LANGUAGE_ACTION,
				(int) (registerKey << 16 >>> 32), (int) (registerKey << 48 >>> 48), () -> () -> {
					long holderKey = 0x1217125b3359L ^ 0x442b0c6fdec4L;
					// The dialog is anchored to the component found under holder in the context,
					// which is the button registered under holder further down, so the action
					// relies on that later registration having happened first.
					LanguageAndRegionUi.showLanguageAndRegionDialog((JComponent) context.lookup(
							(char) (holderKey >>> 48), (int) (holderKey << 16 >>> 32), holder,
							(int) (holderKey << 48 >>> 48)));
				});
		defaultActionGroup.add(new ActionIcon(context, iconKey));
		// The fourth entry is a platform action fetched from ActionManager by an id read from the
		// table.
		defaultActionGroup.add(ActionManager.getInstance()
				.getAction(decodeString(-153220830 - -19486, 153220830 - 24298, (int) key)));
		// A custom Runnable is optional; when the context returns null for CUSTOM_ACTION, the
		// group keeps only the entries added above.
		Runnable customAction = (Runnable) context.lookup((char) (lookupKey >>> 48), (int) (lookupKey << 16 >>> 32),
				ActionContext.CUSTOM_ACTION, (int) (lookupKey << 48 >>> 48));
		if (customAction != null)
			defaultActionGroup.add(new RunnableAction(
					Messages2.message(decodeString(-153220830 - -19489, -153220830 - 1989, (int) key)), customAction));

		// The button is created from the group and then stored in the context under holder, making
		// it the anchor the language action looks up.
		final ActionGroupButton actionGroupButton = new ActionGroupButton(buttonKey, defaultActionGroup);
		context.register((char) (registerKey >>> 48), holder, (int) (registerKey << 16 >>> 32),
				(int) (registerKey << 48 >>> 48), () -> actionGroupButton);
		// Being focusable lets the button be reached and opened from the keyboard.
		actionGroupButton.setFocusable(true);
		return actionGroupButton;
	}

	@NotNull
	static ActionLink createActionLink(@Nls @NotNull final String text, @NotNull final ActionListener onClick) {
		// Shared by the link factories below, which add their own click behavior and icon.
		return new ActionLink(text, onClick);
	}

	@NotNull
	static JButton createLinkButton(@NotNull @Nls final String linkText, @NotNull final ActionHandler textHandler) {
		final ActionLink actionLink = createActionLink(linkText, (@NotNull ActionEvent e) -> {
			// Each click calls trigger on the handler with the same fixed value, ignoring the
			// event.
			textHandler.trigger(0x550774c3a3cL ^ 0x7382e2936ca8L);
		});
		return actionLink;
	}

	/**
	 * Creates an external link button.
	 */
	@NotNull
	static JButton createExternalLinkButton(final long key) {
		// The click handler looks for an enclosing ActionDispatcher from the clicked link and does
		// nothing when none is found.
		ActionLink actionLink = createActionLink(
				Messages2.message(decodeString(1297593000 - 12814, 1297593000 - 4565, (int) key)), e -> {
					long lambdaKey = 70638196353511L;
					long lookupKey = lambdaKey ^ 0x1e7be337a45cL;
					ActionDispatcher dispatcher = (ActionDispatcher) findParentOfType(e, (char) (lookupKey >>> 48),
							(int) (lookupKey << 16 >>> 32), ActionDispatcher.class, (int) (lookupKey << 48 >>> 48));
					if (dispatcher == null) return;
					dispatcher.dispatch(lambdaKey ^ 0x2c7b74aa914aL);
				});
		// The external link icon is shown next to the link text.
		actionLink.setExternalLinkIcon();
		return actionLink;
	}

	/**
	 * Creates an external link button handled by the enclosing {@link LicenseServerPanel}.
	 */
	@NotNull
	static JButton createSecondaryLinkButton(final long key) {
		// Works like createExternalLinkButton, but the click searches for an enclosing
		// LicenseServerPanel and asks it to refresh.
		ActionLink linkButton = createActionLink(Messages2.message(
				decodeString(-1524475170 + -(char) -27293, -1524475170 + -(char) -30246, (int) key)), e -> {
					long lambdaKey = 63819843229357L;
					long lookupKey = lambdaKey ^ 0x644e68bb9b16L;
					LicenseServerPanel licenseStatusPanel = (LicenseServerPanel) findParentOfType(e,
							(char) (lookupKey >>> 48), (int) (lookupKey << 16 >>> 32), LicenseServerPanel.class,
							(int) (lookupKey << 48 >>> 48));
					// A link that is not inside a LicenseServerPanel ignores the click.
					if (licenseStatusPanel == null) return;
					licenseStatusPanel.requestRefresh(lambdaKey ^ 0x756fd0570396L);
				});
		linkButton.setExternalLinkIcon();
		return linkButton;
	}

	/**
	 * Returns the nearest component matching the given class among the clicked link and its
	 * ancestors, or null when the event did not come from an ActionLink or no match exists.
	 */
	@Nullable
	private static Object findParentOfType(@NotNull final ActionEvent e,
			final char keyHigh, int keyMid, @NotNull final Class type, int keyLow) {
		final Object source = e.getSource();
		if (!(source instanceof ActionLink))
			return null;
		final Component parentByCondition = ComponentUtil
				.findParentByCondition((ActionLink) source, c -> type.isInstance(c));
		// The final isInstance check also covers a null result from the parent search, so callers
		// only receive null or an instance of the requested class.
		return type.isInstance(parentByCondition) ? parentByCondition : null;
	}

	/**
	 * Creates the card panel holding the logged-in and logged-out content.
	 */
	@NotNull
	static AuthCardPanel createLicensePanel(@NotNull final DialogKind dialogKind,
			@NotNull final ActionHandler logoutHandler, @NotNull final JBPanel loggedInPanelContent,
			@NotNull final JComponent loggedOutPanelContent, @Nullable final long key,
			@Nullable final JComponent supplementPanel, @Nullable final Consumer<AuthCardPanel> onClose,
			final boolean isLoggedInPref) {
		// The card panel is constructed with both contents, and then updateCards is called once
		// with a derived key to pick the initial card.
		final AuthCardPanel authCardPanel = new AuthCardPanel<>(dialogKind, logoutHandler, loggedInPanelContent,
				loggedOutPanelContent, supplementPanel, onClose, isLoggedInPref);
		authCardPanel.updateCards(key ^ 0x79542bbbb477L);
		return authCardPanel;
	}

	/**
	 * Creates a row with a waiting label and an action link.
	 */
	@NotNull
	static JComponent createLicenseInfoRow(final long key, @NotNull final ActionHandler activationTask) {
		JBBox box = JBBox.createHorizontalBox();
		// The waiting label pairs a bundle message with the platform's animated spinner, placed on
		// the leading side of the text.
		final JLabel pleaseWaitLabel = new JLabel(
				IdeBundle.message(decodeString(1056686340 - 3702, -1056686340 - 9924, (int) key)),
				AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
		pleaseWaitLabel.setForeground(JBUI.CurrentTheme.LicenseDialog.getWaitingLabelColor());
		// The link's text is a second bundle message; each click calls activate on the given
		// handler with a fixed value.
		final ActionLink cancelWaitLabel = createActionLink(
				IdeBundle.message(decodeString(1056686340 - 3703, -1056686340 - -3373, (int) key)),
				e -> activationTask.activate(0x825d0262f7fL ^ 0x7ead8b7c9129L));
		box.add(pleaseWaitLabel);
		// A 16-pixel horizontal strut separates the waiting label from the link.
		box.add(Box.createHorizontalStrut(16));
		box.add(cancelWaitLabel);
		return box;
	}

	/**
	 * Creates an HTML viewer pane showing the given text.
	 */
	static JEditorPane createHtmlPane(@NlsContexts.DetailedDescription char keyHigh,
			@NlsContexts.DetailedDescription @NotNull String htmlText, int keyMid, int keyLow,
			@NotNull final JBFont font) {
		// Packs the three key parts the same way createActionGroupButton does; colorKey is split
		// back to call namedColor.
		long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
		long colorKey = key ^ 0x70c2fd2f7baL;
		final JEditorPane jEditorPane = new SwingHelper.HtmlViewerBuilder().create();
		// Builds a tag whose name is read from the table and whose raw content is a CSS font
		// declaration with the theme's terms foreground and the named color from namedColor as the
		// link color.
		final HtmlChunk fontStyle = HtmlChunk.tag(decodeString(1985055150 + 26647, 1985055150 + 19448, (int) key))
				.addRaw(UIUtil.getCssFontDeclaration(font,
						JBUI.CurrentTheme.LicenseDialog.getTermsAndConditionsForeground(),
						namedColor((char) (colorKey >>> 48), (int) (colorKey << 16 >>> 32),
								(int) (colorKey << 48 >>> 48)),
						null));
		HtmlBuilder builder = new HtmlBuilder();
		builder.append(fontStyle);
		// The caller's text is added as raw markup inside body, so it must already be valid HTML;
		// it is not escaped.
		builder.append(HtmlChunk.raw(htmlText).wrapWith(HtmlChunk.body()));
		// The style chunk and the body are wrapped in an html element and set as the pane's text
		// in a single call.
		jEditorPane.setText(builder.wrapWith(HtmlChunk.html()).toString());
		return jEditorPane;
	}

	@NotNull
	private static JBColor namedColor(final char key, int key1, int key2) {
		// Rebuilds the 64-bit key from its three parts and uses its low 32 bits as the param for
		// decodeString.
		long combinedKey = (long) key << 48 | (long) key1 << 32 >>> 16 | (long) key2 << 48 >>> 48;
		// Looks up a theme color by a key from the table; when the theme does not define that key,
		// the fallback is 0x2470B3 in light themes and DarculaColors.BLUE in dark ones.
		JBColor jbColor = JBColor.namedColor(
				decodeString(1501800060 - (char) -24564, -1501800060 - -19634, (int) combinedKey),
				new JBColor(new Color(0x2470B3), DarculaColors.BLUE));
		return jbColor;
	}

	@NotNull
	static TextIcon createBadgeIcon(@NotNull final String s) {
		// A text icon with two fixed colors and no border, drawn in the medium font with rounding
		// 16 and insets of 4, 6, 3 and 6 for top, left, bottom and right.
		final TextIcon textIcon = new TextIcon(s, new Color(0xD4FAD7), new Color(0x455C44), 0);

		textIcon.setFont(JBFont.medium());
		textIcon.setRound(16);
		textIcon.setInsets(JBUI.insets(4, 6, 3, 6));
		return textIcon;
	}

	/**
	 * Decodes an entry of the string table and caches the result.
	 */
	private static String decodeString(int key1, int key2, int param) {
		// The table index is the low 16 bits of key1 XOR param XOR a fixed constant; for example,
		// when key1 XOR param is 0xFFFFF9D5, the index is 5. Callers must land within the 67
		// slots.
		final int stringIndex = (key1 ^ param ^ 0xFFFFF9D0) & 0xFFFF;
		// Each entry is decoded at most once in normal use; later calls return the cached interned
		// string.
		if (decodedStrings[stringIndex] == null) {
			final char[] charArray = encryptedStrings[stringIndex].toCharArray();
			int index;
			// The low byte of the entry's first char selects a seed from a fixed 256-way table, so
			// entries sharing that byte share a seed.
			switch (charArray[0] & 0xFF) {
			case 0:
				index = 126;
				break;
			case 1:
				index = 201;
				break;
			case 2:
				index = 0;
				break;
			case 3:
				index = 102;
				break;
			case 4:
				index = 97;
				break;
			case 5:
				index = 173;
				break;
			case 6:
				index = 236;
				break;
			case 7:
				index = 20;
				break;
			case 8:
				index = 23;
				break;
			case 9:
				index = 81;
				break;
			case 10:
				index = 1;
				break;
			case 11:
				index = 61;
				break;
			case 12:
				index = 18;
				break;
			case 13:
				index = 21;
				break;
			case 14:
				index = 43;
				break;
			case 15:
				index = 249;
				break;
			case 16:
				index = 159;
				break;
			case 17:
				index = 58;
				break;
			case 18:
				index = 241;
				break;
			case 19:
				index = 15;
				break;
			case 20:
				index = 36;
				break;
			case 21:
				index = 25;
				break;
			case 22:
				index = 94;
				break;
			case 23:
				index = 155;
				break;
			case 24:
				index = 118;
				break;
			case 25:
				index = 9;
				break;
			case 26:
				index = 208;
				break;
			case 27:
				index = 238;
				break;
			case 28:
				index = 252;
				break;
			case 29:
				index = 34;
				break;
			case 30:
				index = 63;
				break;
			case 31:
				index = 167;
				break;
			case 32:
				index = 10;
				break;
			case 33:
				index = 219;
				break;
			case 34:
				index = 73;
				break;
			case 35:
				index = 113;
				break;
			case 36:
				index = 215;
				break;
			case 37:
				index = 197;
				break;
			case 38:
				index = 185;
				break;
			case 39:
				index = 67;
				break;
			case 40:
				index = 125;
				break;
			case 41:
				index = 233;
				break;
			case 42:
				index = 123;
				break;
			case 43:
				index = 206;
				break;
			case 44:
				index = 79;
				break;
			case 45:
				index = 200;
				break;
			case 46:
				index = 140;
				break;
			case 47:
				index = 68;
				break;
			case 48:
				index = 57;
				break;
			case 49:
				index = 54;
				break;
			case 50:
				index = 147;
				break;
			case 51:
				index = 188;
				break;
			case 52:
				index = 189;
				break;
			case 53:
				index = 101;
				break;
			case 54:
				index = 116;
				break;
			case 55:
				index = 149;
				break;
			case 56:
				index = 154;
				break;
			case 57:
				index = 12;
				break;
			case 58:
				index = 72;
				break;
			case 59:
				index = 78;
				break;
			case 60:
				index = 46;
				break;
			case 61:
				index = 160;
				break;
			case 62:
				index = 161;
				break;
			case 63:
				index = 19;
				break;
			case 64:
				index = 77;
				break;
			case 65:
				index = 192;
				break;
			case 66:
				index = 119;
				break;
			case 67:
				index = 212;
				break;
			case 68:
				index = 143;
				break;
			case 69:
				index = 158;
				break;
			case 70:
				index = 235;
				break;
			case 71:
				index = 11;
				break;
			case 72:
				index = 2;
				break;
			case 73:
				index = 234;
				break;
			case 74:
				index = 130;
				break;
			case 75:
				index = 229;
				break;
			case 76:
				index = 204;
				break;
			case 77:
				index = 107;
				break;
			case 78:
				index = 121;
				break;
			case 79:
				index = 183;
				break;
			case 80:
				index = 196;
				break;
			case 81:
				index = 157;
				break;
			case 82:
				index = 13;
				break;
			case 83:
				index = 137;
				break;
			case 84:
				index = 239;
				break;
			case 85:
				index = 181;
				break;
			case 86:
				index = 84;
				break;
			case 87:
				index = 30;
				break;
			case 88:
				index = 117;
				break;
			case 89:
				index = 146;
				break;
			case 90:
				index = 85;
				break;
			case 91:
				index = 133;
				break;
			case 92:
				index = 246;
				break;
			case 93:
				index = 142;
				break;
			case 94:
				index = 109;
				break;
			case 95:
				index = 190;
				break;
			case 96:
				index = 213;
				break;
			case 97:
				index = 171;
				break;
			case 98:
				index = 7;
				break;
			case 99:
				index = 138;
				break;
			case 100:
				index = 104;
				break;
			case 101:
				index = 5;
				break;
			case 102:
				index = 170;
				break;
			case 103:
				index = 31;
				break;
			case 104:
				index = 129;
				break;
			case 105:
				index = 145;
				break;
			case 106:
				index = 26;
				break;
			case 107:
				index = 65;
				break;
			case 108:
				index = 191;
				break;
			case 109:
				index = 254;
				break;
			case 110:
				index = 59;
				break;
			case 111:
				index = 230;
				break;
			case 112:
				index = 52;
				break;
			case 113:
				index = 174;
				break;
			case 114:
				index = 216;
				break;
			case 115:
				index = 39;
				break;
			case 116:
				index = 253;
				break;
			case 117:
				index = 55;
				break;
			case 118:
				index = 90;
				break;
			case 119:
				index = 250;
				break;
			case 120:
				index = 44;
				break;
			case 121:
				index = 240;
				break;
			case 122:
				index = 186;
				break;
			case 123:
				index = 53;
				break;
			case 124:
				index = 176;
				break;
			case 125:
				index = 210;
				break;
			case 126:
				index = 251;
				break;
			case 127:
				index = 244;
				break;
			case 128:
				index = 127;
				break;
			case 129:
				index = 33;
				break;
			case 130:
				index = 24;
				break;
			case 131:
				index = 232;
				break;
			case 132:
				index = 139;
				break;
			case 133:
				index = 69;
				break;
			case 134:
				index = 98;
				break;
			case 135:
				index = 112;
				break;
			case 136:
				index = 22;
				break;
			case 137:
				index = 96;
				break;
			case 138:
				index = 172;
				break;
			case 139:
				index = 74;
				break;
			case 140:
				index = 42;
				break;
			case 141:
				index = 218;
				break;
			case 142:
				index = 3;
				break;
			case 143:
				index = 32;
				break;
			case 144:
				index = 17;
				break;
			case 145:
				index = 164;
				break;
			case 146:
				index = 179;
				break;
			case 147:
				index = 114;
				break;
			case 148:
				index = 225;
				break;
			case 149:
				index = 49;
				break;
			case 150:
				index = 103;
				break;
			case 151:
				index = 228;
				break;
			case 152:
				index = 242;
				break;
			case 153:
				index = 122;
				break;
			case 154:
				index = 207;
				break;
			case 155:
				index = 75;
				break;
			case 156:
				index = 132;
				break;
			case 157:
				index = 165;
				break;
			case 158:
				index = 135;
				break;
			case 159:
				index = 35;
				break;
			case 160:
				index = 38;
				break;
			case 161:
				index = 166;
				break;
			case 162:
				index = 180;
				break;
			case 163:
				index = 120;
				break;
			case 164:
				index = 141;
				break;
			case 165:
				index = 151;
				break;
			case 166:
				index = 202;
				break;
			case 167:
				index = 153;
				break;
			case 168:
				index = 27;
				break;
			case 169:
				index = 214;
				break;
			case 170:
				index = 148;
				break;
			case 171:
				index = 87;
				break;
			case 172:
				index = 175;
				break;
			case 173:
				index = 100;
				break;
			case 174:
				index = 144;
				break;
			case 175:
				index = 115;
				break;
			case 176:
				index = 198;
				break;
			case 177:
				index = 99;
				break;
			case 178:
				index = 131;
				break;
			case 179:
				index = 111;
				break;
			case 180:
				index = 37;
				break;
			case 181:
				index = 89;
				break;
			case 182:
				index = 209;
				break;
			case 183:
				index = 243;
				break;
			case 184:
				index = 199;
				break;
			case 185:
				index = 205;
				break;
			case 186:
				index = 76;
				break;
			case 187:
				index = 70;
				break;
			case 188:
				index = 60;
				break;
			case 189:
				index = 220;
				break;
			case 190:
				index = 83;
				break;
			case 191:
				index = 156;
				break;
			case 192:
				index = 223;
				break;
			case 193:
				index = 227;
				break;
			case 194:
				index = 128;
				break;
			case 195:
				index = 82;
				break;
			case 196:
				index = 187;
				break;
			case 197:
				index = 62;
				break;
			case 198:
				index = 168;
				break;
			case 199:
				index = 110;
				break;
			case 200:
				index = 169;
				break;
			case 201:
				index = 178;
				break;
			case 202:
				index = 40;
				break;
			case 203:
				index = 71;
				break;
			case 204:
				index = 195;
				break;
			case 205:
				index = 182;
				break;
			case 206:
				index = 29;
				break;
			case 207:
				index = 105;
				break;
			case 208:
				index = 88;
				break;
			case 209:
				index = 237;
				break;
			case 210:
				index = 108;
				break;
			case 211:
				index = 86;
				break;
			case 212:
				index = 245;
				break;
			case 213:
				index = 150;
				break;
			case 214:
				index = 4;
				break;
			case 215:
				index = 64;
				break;
			case 216:
				index = 247;
				break;
			case 217:
				index = 50;
				break;
			case 218:
				index = 6;
				break;
			case 219:
				index = 224;
				break;
			case 220:
				index = 48;
				break;
			case 221:
				index = 184;
				break;
			case 222:
				index = 203;
				break;
			case 223:
				index = 134;
				break;
			case 224:
				index = 222;
				break;
			case 225:
				index = 217;
				break;
			case 226:
				index = 45;
				break;
			case 227:
				index = 66;
				break;
			case 228:
				index = 95;
				break;
			case 229:
				index = 152;
				break;
			case 230:
				index = 51;
				break;
			case 231:
				index = 163;
				break;
			case 232:
				index = 93;
				break;
			case 233:
				index = 28;
				break;
			case 234:
				index = 162;
				break;
			case 235:
				index = 91;
				break;
			case 236:
				index = 8;
				break;
			case 237:
				index = 194;
				break;
			case 238:
				index = 136;
				break;
			case 239:
				index = 47;
				break;
			case 240:
				index = 221;
				break;
			case 241:
				index = 226;
				break;
			case 242:
				index = 177;
				break;
			case 243:
				index = 193;
				break;
			case 244:
				index = 16;
				break;
			case 245:
				index = 14;
				break;
			case 246:
				index = 92;
				break;
			case 247:
				index = 211;
				break;
			case 248:
				index = 124;
				break;
			case 249:
				index = 248;
				break;
			case 250:
				index = 106;
				break;
			case 251:
				index = 255;
				break;
			case 252:
				index = 80;
				break;
			case 253:
				index = 56;
				break;
			case 254:
				index = 231;
				break;
			default:
				index = 41;
				break;
			}
			int n = index;
			// Both running keys start from key2 XOR param, the low byte for even positions and the
			// next byte for odd ones, minus the seed and wrapped into 0 to 255; for example 5 with
			// seed 20 gives -15, which becomes 241.
			int n2 = (key2 ^ param) & 0xFF;
			n2 -= n;
			if (n2 < 0) {
				n2 += 256;
			}
			int n3 = ((key2 ^ param) & 0xFFFF) >>> 8;
			n3 -= n;
			if (n3 < 0) {
				n3 += 256;
			}
			// Even and odd positions use separate keys, and each key only changes the low 8 bits
			// of a char.
			for (int i = 0; i < charArray.length; ++i) {
				if (i % 2 == 0) {
					charArray[i] ^= (char) n2;
					// The key is rotated left by 5 within 8 bits and mixed with the char just
					// decoded, so each char's result depends on the chars before it at the same
					// parity; a key of 1 becomes 32 before that mix.
					n2 = ((n2 << 5 | n2 >>> 3) ^ charArray[i]) & 0xFF;
				} else {
					charArray[i] ^= (char) n3;
					n3 = ((n3 << 5 | n3 >>> 3) ^ charArray[i]) & 0xFF;
				}
			}
			// Interning makes equal decoded strings share one instance, the same as the strings
			// stored by the static initializer.
			decodedStrings[stringIndex] = new String(charArray).intern();
		}
		return decodedStrings[stringIndex];
	}

}
