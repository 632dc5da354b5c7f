/*
 * Builds a Swing panel with up to two check boxes, a link row with an expander arrow, and a hidden
 * HTML details pane that the arrow shows and hides. The constructor gets every label text through
 * methods resolved by id, decides from the given Context and ModelContext whether to show
 * anything, and returns early with an empty panel when it should not. Boolean fields set during
 * construction record what was added, and the query methods and collectMessages read them back, so
 * they mean something only after the constructor has run. Listeners added through addListener run
 * each time the details section toggles. Texts come from an 11-entry table that the static
 * initializer fills once and that decodeString decodes into a cache on first request.
 */
package com.intellij.ide.dialog;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;

import com.intellij.ide.core.ModelContext;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Panel with subscription and tips check boxes and an expandable details section.
 * Fields and methods are reached through the reflection bridge by id.
 */
class SubscriptionTipsPanel extends JPanel
{
	/**
	 * Created in the constructor before any early return, so it is never null, even when it is
	 * never added to the layout.
	 */
	private final JCheckBox tipsCheckBox;
	/**
	 * Like the tips box, it is always built but is placed in the panel only when the constructor
	 * reaches the check-box branch.
	 */
	private final JCheckBox subscriptionCheckBox;
	/**
	 * One of the boolean state flags. The constructor clears three boolean fields through the
	 * bridge before it sets any of them, and the getters and collectMessages read flags back by
	 * id.
	 */
	private boolean tipsEnabled;
	private boolean subscriptionSelected;
	private boolean initialized;
	/**
	 * Assigned before any early return in the constructor, so it exists even for a panel that
	 * stays empty.
	 */
	private final List<Runnable> listeners;
	/**
	 * Eleven entries produced by the static initializer and indexed by decodeString. Each entry is
	 * still encoded and is decoded only when first requested.
	 */
	private static final String[] decodedStrings;
	/**
	 * Lazily filled twin of decodedStrings with the same 11 slots. A null slot means that entry
	 * has not been decoded yet. Once a slot is filled, every later call returns it as is.
	 */
	private static final String[] decodedStringCache;
	
	/**
	 * Runs once at class load, before any decodeString call. It walks the packed text in segments,
	 * XORs each segment character by character and stores it as one interned entry, then reads the
	 * next segment's length from the character at the new position. When the first text runs out,
	 * a second pass runs with its own starting length and key, and the loop stops after that pass.
	 */
	static
	{
		// Decodes the packed string table
		String[] localStrings = new String[11];
		// Next free slot in localStrings. Both passes together must yield at most 11 segments, or
		// the array store throws.
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		int segmentLength = 21;
		// Starts at -1 because the loop increments it first. With a starting length of 21, the
		// first segment covers indices 0–20, index 21 holds the next length, and the next segment
		// starts at 22.
		int position = -1;
		int key = 120;
		// False during the first pass. Once it is set, running out of text ends the loop instead
		// of starting another pass.
		boolean secondPart = false;
		
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + segmentLength).toCharArray();
			int index = 0;
			do {
				int salt;
				// The salt repeats every 7 characters, so indices 0, 7 and 14 share one. The mask
				// key ^ salt therefore depends only on the position within a pass.
				switch (index % 7) {
					case 0:
						salt = 33;
						break;
					case 1:
						salt = 78;
						break;
					case 2:
						salt = 42;
						break;
					case 3:
						salt = 31;
						break;
					case 4:
						salt = 31;
						break;
					case 5:
						salt = 32;
						break;
					default:
						salt = 68;
						break;
				}
				// Applying the same XOR mask again restores the input, so this one step both
				// encodes and decodes.
				chars[index] = (char) (chars[index] ^ (key ^ salt));
				index++;
			} while (index < chars.length);
			
			// Interning makes equal decoded texts share one String instance.
			localStrings[count++] = new String(chars).intern();
			
			// Moves past the segment just read. If characters remain, the char at the new position
			// is used as an int length for the next segment.
			if ((position += segmentLength) < packedLength) {
				segmentLength = packed.charAt(position);
				continue;
			}
			// Reached when the current text is used up. The second time this happens the loop
			// ends; the first time it switches to the second text.
			if (secondPart) {
				break;
			}
			// The second pass resets the text, sets the first length to 23, resets position to -1
			// and uses a different key. count keeps growing, so second-pass entries follow
			// first-pass ones.
			packed = "";
			packedLength = packed.length();
			segmentLength = 23;
			position = -1;
			key = 86;
			secondPart = true;
		}
		
		// Assigned only after the loop completes, so the static final field never holds a partly
		// filled array.
		decodedStrings = localStrings;
		// The cache starts with every slot null; decodeString fills slots on first use.
		decodedStringCache = new String[11];
	}
	
	/**
	 * Rebuilds one long key from three parts, decodes a color name with it, and returns the themed
	 * color of that name. When the theme defines none, it falls back to a fixed light/dark pair.
	 */
	@NotNull
	private static JBColor getNamedColor(int key1, byte key2, int key3) {
		try {
			// key1 fills bits 32–63. key2 is shifted left 56 and then unsigned right 32, so it
			// lands in bits 24–31 whatever its sign. key3 keeps only its low 24 bits. With key1
			// 0x12, key2 (byte)0xAB and key3 0x345678, the result is 0x12AB345678.
			long key = (long) key1 << 32 | (long) key2 << 56 >>> 32 | (long) key3 << 40 >>> 40;
			try {
				// The cast passes only the low 32 bits of the packed key, that is the key2 and
				// key3 parts, to decodeString.
				String colorName = decodeString(1776653850 + 30915, -1776653850 + -(char) -19474, (int) key);
				// JBColor.namedColor looks the name up in the current look-and-feel defaults and
				// returns the supplied default when the name is absent.
				return JBColor.namedColor(
						colorName,
						new JBColor(new Color(2388147), DarculaColors.BLUE)
				);
			} catch (IllegalStateException e) {
				// unwrapIllegalState returns its argument, so the same exception is rethrown
				// unchanged.
				throw unwrapIllegalState(e);
			}
		} catch (Throwable thrown) {
			// Turns any throwable, checked ones included, into an unchecked throw, so the method
			// needs no throws clause.
			throw sneakyThrow(thrown);
		}
	}
	
	/**
	 * Works in order: derives sub-keys from key, clears the flags, gets the labels and creates
	 * both check boxes, decides whether the panel is active, and only then adds components. Both
	 * returns come before any add call, so an inactive panel is an empty GridBag panel whose flags
	 * stay false.
	 */
	SubscriptionTipsPanel(Context context, long key, ModelContext modelContext) {
		super(new GridBagLayout());
		try {
			// Each sub-key is key XOR a fixed constant. The three-part sub-keys are then split
			// into the high 32 bits, bits 24–31 and bits 0–23, which is the (int, byte, int) form
			// that getNamedColor, createHtmlPane and getApplicationInfo take and put back
			// together.
			long bundleKey = key ^ 0x787ff296e2f6L;
			long contextKey = key ^ 0x38cf1753284dL;
			long appInfoKey = key ^ 0x3732a16ca2daL;
			int appInfoHigh = (int) (appInfoKey >>> 32);
			// With appInfoKey 0x12AB345678, a left shift of 32 followed by an unsigned right shift
			// of 56 leaves 0xAB, which is later cast to a byte.
			int appInfoMiddle = (int) (appInfoKey << 32 >>> 56);
			int appInfoLow = (int) (appInfoKey << 40 >>> 40);
			long checkKey = key ^ 0xb190f8d1e28L;
			int checkHigh = (int) (checkKey >>> 32);
			int checkMiddle = (int) (checkKey << 32 >>> 56);
			int checkLow = (int) (checkKey << 40 >>> 40);
			long paneKey = key ^ 0x70e2cfec2dc0L;
			int paneHigh = (int) (paneKey >>> 32);
			int paneMiddle = (int) (paneKey << 32 >>> 56);
			int paneLow = (int) (paneKey << 40 >>> 40);
			long expanderKey = key ^ 0x71f1dc750996L;
			
			// Reset the state flags
			ReflectionBridge.field(8559958579325468222L, key).setBoolean(this, false);
			// The flags are cleared before anything else, so an early return below leaves all
			// three of them false.
			ReflectionBridge.field(8560170092848847106L, key).setBoolean(this, false);
			ReflectionBridge.field(8560071413561790785L, key).setBoolean(this, false);
			
			// When this returns null, the main path runs, and most branches below test it.
			String[] localStrings = NotificationHelper.getStrings();
			
			listeners = new ArrayList<>();
			
			// Message key for the subscription label, decoded with the low 32 bits of key.
			String labelKey = decodeString(1751619480 - (char) -5047, -1751619480 - -(char) -9018, (int) key);
			
			// Subscription check box
			Object[] nameArgs = ReflectionBridge.args(modelContext);
			// Instance method on context, called with modelContext. Its String result, mts, is the
			// single format argument of the subscription label.
			Method nameMethod = ReflectionBridge.method(8590750979936785272L, key);
			String mts;
			try {
				// A reflective call wraps whatever the target throws in InvocationTargetException.
				// Rethrowing the target lets the original exception reach the outer catch and the
				// caller.
				mts = (String) nameMethod.invoke(context, nameArgs);
			} catch (InvocationTargetException t) {
				throw t.getTargetException();
			}
			Object[] labelArgs = ReflectionBridge.args(bundleKey, labelKey, new Object[]{mts});
			// Static method, since it is invoked with a null receiver. It takes bundleKey, a
			// message key and a format-argument array and returns the text. The same id is used
			// for the tips, details and link texts below.
			Method labelMethod = ReflectionBridge.method(8389753379898916006L, key);
			String label;
			try {
				label = (String) labelMethod.invoke(null, labelArgs);
			} catch (InvocationTargetException t) {
				throw t.getTargetException();
			}
			this.subscriptionCheckBox = new JCheckBox(label);
			
			// Tips check box
			Object[] tipsLabelArgs = ReflectionBridge.args(
					bundleKey,
					decodeString(1751619480 - (char) -5044, 1751619480 - (char) -479, (int) key),
					new Object[0]
			);
			// Same lookup, but it passes no format arguments.
			Method tipsLabelMethod = ReflectionBridge.method(8389753379898916006L, key);
			String tipsCheckboxLabel;
			try {
				tipsCheckboxLabel = (String) tipsLabelMethod.invoke(null, tipsLabelArgs);
			} catch (InvocationTargetException t) {
				throw t.getTargetException();
			}
			this.tipsCheckBox = new JCheckBox(tipsCheckboxLabel);
			
			// Defaults to true, so on the branch that never consults the application info the tips
			// box is still added.
			boolean tipsAvailable = true;
			
			// Decide whether the panel is shown at all
			Object[] currentArgs = ReflectionBridge.args(contextKey);
			// Called on context with contextKey. The panel counts as current only when the result
			// equals modelContext.
			Method currentMethod = ReflectionBridge.method(8580124946779381234L, key);
			ModelContext currentContext;
			try {
				currentContext = (ModelContext) currentMethod.invoke(context, currentArgs);
			} catch (InvocationTargetException t) {
				throw t.getTargetException();
			}
			boolean allowed = modelContext.equals(currentContext);
			
			// Consults the application info only when the context is current and getStrings
			// returned null. Every other case goes to the else branch.
			if (localStrings == null && allowed) {
				Object[] infoArgs = ReflectionBridge.args(appInfoHigh, (byte) appInfoMiddle, appInfoLow);
				Method infoMethod = ReflectionBridge.method(8560092023200774422L, key);
				ApplicationInfoEx info;
				try {
					// Static method that takes the three appInfo key parts.
					info = (ApplicationInfoEx) infoMethod.invoke(null, infoArgs);
				} catch (InvocationTargetException t) {
					throw t.getTargetException();
				}
				// For a negative key this block is skipped: there is no form check, tipsAvailable
				// stays true and the flag below is not set.
				if (key >= 0L) {
					// Nothing to show without a subscription form
					if (info.getSubscriptionFormId() == null) {
						// With no subscription form id, the constructor stops here, before any
						// component is added. The panel stays empty and all three flags stay
						// false.
						return;
					}
					tipsAvailable = info.areSubscriptionTipsAvailable();
					ReflectionBridge.field(8560071413561790785L, key).setBoolean(this, true);
				}
			} else {
				if (localStrings == null) {
					// When getStrings returned null and the context is not current, a check on
					// context with the check key parts and modelContext replaces allowed. When
					// getStrings returned a value, allowed keeps the equality result.
					Object[] checkArgs = ReflectionBridge.args(checkHigh, (byte) checkMiddle, checkLow, modelContext);
					Method checkMethod = ReflectionBridge.method(8634043556417971445L, key);
					try {
						allowed = (Boolean) checkMethod.invoke(context, checkArgs);
					} catch (InvocationTargetException t) {
						throw t.getTargetException();
					}
				}
				// A false result ends construction with an empty panel, as in the missing-form
				// case.
				if (!allowed) {
					return;
				}
				// Set only after the check passes, matching the set in the other branch.
				ReflectionBridge.field(8560071413561790785L, key).setBoolean(this, true);
			}
			
			// Create grid bag for layout
			GridBag gb = new GridBag()
					.setDefaultAnchor(GridBagConstraints.NORTHWEST)
					.setDefaultWeightX(1.0D)
					.setDefaultFill(GridBagConstraints.HORIZONTAL);
			
			// Starts as localStrings and is replaced by the fetched details text when key is
			// positive.
			Object detailsText = localStrings;
			// Check boxes are added only for a positive key. The order of the add calls fixes the
			// vertical order: tips box, subscription box, link row, details pane.
			if (key > 0L) {
				if (localStrings == null) {
					if (tipsAvailable) {
						// The tips box goes first, with 15 pixels below it, and only when
						// tipsAvailable is true. The flag on the next line is set only when the
						// box is placed.
						add((JCheckBox) ReflectionBridge.field(8559165195032613683L, key).get(this),
								gb.nextLine().insetBottom(15));
						ReflectionBridge.field(8559958579325468222L, key).setBoolean(this, true);
					}
					// The subscription box is added whenever this branch runs, whatever
					// tipsAvailable holds, and its flag is set with it.
					add((JCheckBox) ReflectionBridge.field(8559116772867541571L, key).get(this), gb.nextLine());
					ReflectionBridge.field(8560170092848847106L, key).setBoolean(this, true);
				}
				Object[] detailsArgs = ReflectionBridge.args(
						bundleKey,
						decodeString(1751619480 - (char) -5045, -1751619480 - -(char) -3256, (int) key),
						new Object[0]
				);
				Method detailsMethod = ReflectionBridge.method(8389753379898916006L, key);
				try {
					detailsText = detailsMethod.invoke(null, detailsArgs);
				} catch (InvocationTargetException t) {
					throw t.getTargetException();
				}
			}
			
			// Both panes come from the same static factory. Its argument order (int, text, byte,
			// int) matches createHtmlPane.
			Object[] expandedPaneArgs = ReflectionBridge.args(paneHigh, detailsText, (byte) paneMiddle, paneLow);
			Method expandedPaneMethod = ReflectionBridge.method(8559370184645902028L, key);
			JEditorPane expandedPane;
			try {
				expandedPane = (JEditorPane) expandedPaneMethod.invoke(null, expandedPaneArgs);
			} catch (InvocationTargetException t) {
				throw t.getTargetException();
			}
			// Links in the details text open in the browser. The pane starts hidden and only the
			// expander toggle shows it.
			expandedPane.addHyperlinkListener(new BrowserHyperlinkListener());
			expandedPane.setVisible(false);
			
			// Passed to both the link listener and the expander action. The action rewrites it and
			// copies its value into the details pane's visibility.
			AtomicBoolean expanded = new AtomicBoolean(false);
			
			Object[] linkTextArgs = ReflectionBridge.args(
					bundleKey,
					decodeString(1751619480 - (char) -5042, -1751619480 - -(char) -10343, (int) key),
					new Object[0]
			);
			Method linkTextMethod = ReflectionBridge.method(8389753379898916006L, key);
			Object linkText;
			try {
				linkText = linkTextMethod.invoke(null, linkTextArgs);
			} catch (InvocationTargetException t) {
				throw t.getTargetException();
			}
			Object[] linkPaneArgs = ReflectionBridge.args(paneHigh, linkText, (byte) paneMiddle, paneLow);
			Method linkPaneMethod = ReflectionBridge.method(8559370184645902028L, key);
			JEditorPane linkPane;
			try {
				linkPane = (JEditorPane) linkPaneMethod.invoke(null, linkPaneArgs);
			} catch (InvocationTargetException t) {
				throw t.getTargetException();
			}
			// Unlike the details pane, the link pane gets no browser listener. Its hyperlink
			// events go to this listener, which gets the panel, the shared state and the details
			// pane.
			linkPane.addHyperlinkListener(new SubscriptionLinkListener(this, expanded, expandedPane));
			linkPane.setFont(JBUI.Fonts.smallFont());
			
			// Toggles the details section and notifies the listeners
			Object[] expanderArgs = ReflectionBridge.args(null, AllIcons.General.ArrowDown, expanderKey, (Runnable) () -> {
				// Runs on each expander activation. It reads the shared flag, negates it when
				// getStrings returned null, writes it back, reads it again to set the details
				// pane's visibility, then runs every listener in list order. A listener that
				// throws stops the rest, and its exception escapes through sneakyThrow.
				try {
					// A fixed key, independent of the constructor's key, resolves the methods and
					// field used inside the action.
					long toggleKey = 57281860614456L;
					String[] toggleStrings = NotificationHelper.getStrings();
					boolean value;
					try {
						Object[] getArgs = ReflectionBridge.noArgs();
						Method getMethod = ReflectionBridge.method(4053304969808459284L, toggleKey);
						try {
							value = (Boolean) getMethod.invoke(expanded, getArgs);
						} catch (InvocationTargetException t) {
							throw t.getTargetException();
						}
						// When getStrings returned a value, the flag is written back unchanged, so
						// the section does not toggle.
						if (toggleStrings == null) {
							value = !value;
						}
					} catch (IllegalStateException e) {
						throw unwrapIllegalState(e);
					}
					Object[] setArgs = ReflectionBridge.args(value);
					Method setMethod = ReflectionBridge.method(4087710173481857772L, toggleKey);
					try {
						setMethod.invoke(expanded, setArgs);
					} catch (InvocationTargetException t) {
						throw t.getTargetException();
					}
					// Reading back after the write keeps the pane's visibility equal to whatever
					// the flag now holds.
					Object[] readArgs = ReflectionBridge.noArgs();
					Method readMethod = ReflectionBridge.method(4053304969808459284L, toggleKey);
					boolean visible;
					try {
						visible = (Boolean) readMethod.invoke(expanded, readArgs);
					} catch (InvocationTargetException t) {
						throw t.getTargetException();
					}
					expandedPane.setVisible(visible);
					((List<Runnable>) ReflectionBridge.field(4249390477512995064L, toggleKey).get(this))
							.forEach(Runnable::run);
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			});
			Method expanderMethod = ReflectionBridge.method(8524005490535794037L, key);
			ExpandableLabel expanderLabel;
			try {
				expanderLabel = (ExpandableLabel) expanderMethod.invoke(null, expanderArgs);
			} catch (InvocationTargetException t) {
				throw t.getTargetException();
			}
			
			// One horizontal row: the arrow label, then the link text. It is added with 15 pixels
			// above it, and the details pane goes on the next line with 10 pixels above.
			Box laterOnButton = JBBox.createHorizontalBox();
			laterOnButton.add(expanderLabel);
			laterOnButton.add(linkPane);
			
			this.add(laterOnButton, gb.nextLine().insetTop(15));
			this.add(expandedPane, gb.nextLine().insetTop(10));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns whether the check box is shown and selected.
	 */
	boolean isSubscriptionSelected(long key) {
		// With a positive key and getStrings null, the result is true only when the flag is set
		// and the box is selected. An unset flag returns false without looking at the box. In
		// every other case the raw flag is returned.
		try {
			String[] localStrings = NotificationHelper.getStrings();
			boolean result = ReflectionBridge.field(3008789282667438388L, key).getBoolean(this);
			
			// This tests key > 0, while isTipsEnabled tests key >= 0. For a key of zero, this
			// method returns the raw flag, but isTipsEnabled also checks its box.
			if (key > 0L && localStrings == null) {
				if (!result) {
					return false;
				}
				result = ((JCheckBox) ReflectionBridge.field(3008979001322179641L, key).get(this)).isSelected();
			}
			
			return result;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns whether the check box is shown and selected.
	 */
	boolean isTipsEnabled(long key) {
		// Same logic as isSubscriptionSelected for the tips flag and box, except that a key of
		// zero also consults the box.
		try {
			String[] localStrings = NotificationHelper.getStrings();
			boolean tipsEnabledCheck = ReflectionBridge.field(-8644177481803012160L, key).getBoolean(this);
			
			if (key >= 0L && localStrings == null) {
				if (!tipsEnabledCheck) {
					return false;
				}
				tipsEnabledCheck = ((JCheckBox) ReflectionBridge.field(-8643968566883421055L, key).get(this)).isSelected();
			}
			
			return tipsEnabledCheck;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Adds a listener that runs whenever the details section is toggled.
	 */
	void addListener(Runnable listener, long key) {
		try {
			// Reads the listener list field of this panel and appends through a method resolved by
			// id. No duplicate check is made here.
			Object listenerRunnables = ReflectionBridge.field(-2931938825305514673L, key).get(this);
			Object[] args = ReflectionBridge.args(listener);
			Method addMethod = ReflectionBridge.method(-3089407737648977198L, key);
			
			try {
				addMethod.invoke(listenerRunnables, args);
			} catch (InvocationTargetException t) {
				throw t.getTargetException();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns the selected options, or null when the panel is inactive.
	 */
	@Nullable 
	List collectMessages(long key) {
		try {
			// Sub-keys for the two boolean queries that are invoked on this panel below.
			long subscriptionKey = key ^ 0x4b0186f615d1L;
			long tipsKey = key ^ 0x6128ebcdb419L;
			String[] localStrings = NotificationHelper.getStrings();
			
			try {
				// A false flag means the panel is inactive, so callers get null rather than an
				// empty list.
				if (!ReflectionBridge.field(4328092873737165722L, key).getBoolean(this)) {
					return null;
				}
			} catch (IllegalStateException e) {
				throw unwrapIllegalState(e);
			}
			
			ArrayList messages = new ArrayList<>();
			
			Object[] methodNameArgs = ReflectionBridge.args(subscriptionKey);
			Method selectedMethod = ReflectionBridge.method(4432285698711741444L, key);
			boolean result;
			try {
				// First query. On the branch below it decides whether the first entry is added,
				// and then the variable is reused for the second query.
				result = (Boolean) selectedMethod.invoke(this, methodNameArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			
			if (key > 0L && localStrings == null) {
				if (result) {
					// First entry, a decoded string, added only when the first query was true.
					methodNameArgs = ReflectionBridge.args(decodeString(255193290 - 3898, -255193290 - -25830, (int) key));
					Method addMethod = ReflectionBridge.method(4503049535563694476L, key);
					try {
						addMethod.invoke(messages, methodNameArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				
				methodNameArgs = ReflectionBridge.args(tipsKey);
				Method tipsMethod = ReflectionBridge.method(4433021527107233105L, key);
				try {
					// Overwrites result with the second query, so the check below now depends on
					// it alone.
					result = (Boolean) tipsMethod.invoke(this, methodNameArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			
			// When the positive-key branch was skipped, result still holds the first query, and
			// that alone decides the second entry. For example, a key of zero or below with a true
			// first query yields a list with only the second entry.
			if (localStrings != null || !result) {
				return messages;
			}
			
			// Second entry, also a decoded string, added after the first, so the list order is
			// fixed.
			methodNameArgs = ReflectionBridge.args(decodeString(255193290 - 3895, -255193290 - 3714, (int) key));
			Method addMethod = ReflectionBridge.method(4503049535563694476L, key);
			try {
				((Boolean) addMethod.invoke(messages, methodNameArgs)).booleanValue();
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			// For a positive key with both queries true, the list holds two entries, first before
			// second. With both queries false, it is empty but not null.
			return messages;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Creates a small-font HTML viewer showing the given text.
	 */
	private static JEditorPane createHtmlPane(
		@NlsContexts.DetailedDescription int key1, 
		@NlsContexts.DetailedDescription String text, 
		byte key3,
		int key4
	) {
		try {
			// Same three-part packing as getNamedColor. The color sub-key is split again and
			// passed to the color factory.
			long key = (long) key1 << 32 | (long) key3 << 56 >>> 32 | (long) key4 << 40 >>> 40;
			long colorKey = key ^ 0x19d5ce6c8853L;
			int colorHigh = (int) (colorKey >>> 32);
			int colorMiddle = (int) (colorKey << 32 >>> 56);
			int colorLow = (int) (colorKey << 40 >>> 40);
			
			JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
			HtmlBuilder builder = new HtmlBuilder();
			
			// The tag name is decoded. Its content is raw CSS for the small font, the disabled
			// label foreground as the text color and linkColor as the link color.
			HtmlChunk.Element styleTag = HtmlChunk.tag(decodeString(-1484105610 - -11795, 1484105610 - (char) -24153, (int) key));
			JBFont font = JBUI.Fonts.smallFont();
			Color disabledForeground = UIUtil.getLabelDisabledForeground();
			Object[] colorArgs = ReflectionBridge.args(colorHigh, (byte) colorMiddle, colorLow);
			// Static method taking the three color key parts and returning a JBColor, the same
			// (int, byte, int) form as getNamedColor.
			Method colorMethod = ReflectionBridge.method(6559808843079705142L, key);
			JBColor linkColor;
			try {
				linkColor = (JBColor) colorMethod.invoke(null, colorArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			builder.append(styleTag.addRaw(UIUtil.getCssFontDeclaration(font, disabledForeground, linkColor, null)));
			
			// text is inserted with HtmlChunk.raw, so any markup in it stays markup instead of
			// being escaped.
			builder.append(HtmlChunk.raw(text).wrapWith(HtmlChunk.body()));
			
			// Final order: the decoded tag first, then the body, both inside the html element.
			pane.setText(builder.wrapWith(HtmlChunk.html()).toString());
			
			return pane;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns the application info, falling back to the shadow instance
	 * while no application exists.
	 */
	private static ApplicationInfoEx getApplicationInfo(int key1, byte key2, int key3) {
		long key = (long) key1 << 32 | (long) key2 << 56 >>> 32 | (long) key3 << 40 >>> 40;
		String[] localStrings = NotificationHelper.getStrings();
		// ApplicationManager.getApplication() is null before the application exists. In that case
		// no instance is fetched.
		ApplicationInfo inf = null;
		if (ApplicationManager.getApplication() != null) {
			inf = ApplicationInfo.getInstance();
		}
		// The shadow instance is used only when getStrings returned null. Otherwise, with no
		// application, null is returned, and the cast passes it through.
		if (localStrings == null && inf == null) {
			inf = ApplicationInfoImpl.getShadowInstance();
		}
		// The cast requires the instance to implement ApplicationInfoEx; otherwise it throws
		// ClassCastException.
		return (ApplicationInfoEx) inf;
	}
	
	/**
	 * Returns its argument unchanged, so throw unwrapIllegalState(e) rethrows the very same
	 * exception.
	 */
	private static IllegalStateException unwrapIllegalState(IllegalStateException e) {
		return e;
	}
	
	/**
	 * Returns the cached text for the slot chosen by id and key, decoding it on the first request.
	 * The index is (id ^ key ^ constant) & 0xffff and must fall in 0–10, the size of both tables,
	 * or array access throws.
	 */
	private static String decodeString(int id, int seed, int key) {
		int decodeIndex = (id ^ key ^ 0xffffde44) & 0xffff;
		
		if (decodedStringCache[decodeIndex] == null) {
			// toCharArray gives a fresh copy, so the encoded table itself is never modified.
			char[] stringToDecode = decodedStrings[decodeIndex].toCharArray();
			int offset;
			// The low byte of the first character picks one of 256 offsets. The first character is
			// then decoded below like every other character.
			switch(stringToDecode[0] & 0xff) {
				case 0:
					offset = 137;
					break;
				case 1:
					offset = 206;
					break;
				case 2:
					offset = 54;
					break;
				case 3:
					offset = 99;
					break;
				case 4:
					offset = 191;
					break;
				case 5:
					offset = 66;
					break;
				case 6:
					offset = 111;
					break;
				case 7:
					offset = 243;
					break;
				case 8:
					offset = 71;
					break;
				case 9:
					offset = 13;
					break;
				case 10:
					offset = 58;
					break;
				case 11:
					offset = 12;
					break;
				case 12:
					offset = 117;
					break;
				case 13:
					offset = 214;
					break;
				case 14:
					offset = 230;
					break;
				case 15:
					offset = 46;
					break;
				case 16:
					offset = 134;
					break;
				case 17:
					offset = 35;
					break;
				case 18:
					offset = 168;
					break;
				case 19:
					offset = 63;
					break;
				case 20:
					offset = 65;
					break;
				case 21:
					offset = 248;
					break;
				case 22:
					offset = 29;
					break;
				case 23:
					offset = 33;
					break;
				case 24:
					offset = 198;
					break;
				case 25:
					offset = 159;
					break;
				case 26:
					offset = 67;
					break;
				case 27:
					offset = 110;
					break;
				case 28:
					offset = 53;
					break;
				case 29:
					offset = 82;
					break;
				case 30:
					offset = 163;
					break;
				case 31:
					offset = 239;
					break;
				case 32:
					offset = 49;
					break;
				case 33:
					offset = 145;
					break;
				case 34:
					offset = 75;
					break;
				case 35:
					offset = 87;
					break;
				case 36:
					offset = 212;
					break;
				case 37:
					offset = 207;
					break;
				case 38:
					offset = 237;
					break;
				case 39:
					offset = 4;
					break;
				case 40:
					offset = 36;
					break;
				case 41:
					offset = 106;
					break;
				case 42:
					offset = 131;
					break;
				case 43:
					offset = 22;
					break;
				case 44:
					offset = 244;
					break;
				case 45:
					offset = 8;
					break;
				case 46:
					offset = 255;
					break;
				case 47:
					offset = 177;
					break;
				case 48:
					offset = 245;
					break;
				case 49:
					offset = 136;
					break;
				case 50:
					offset = 171;
					break;
				case 51:
					offset = 196;
					break;
				case 52:
					offset = 252;
					break;
				case 53:
					offset = 81;
					break;
				case 54:
					offset = 121;
					break;
				case 55:
					offset = 23;
					break;
				case 56:
					offset = 105;
					break;
				case 57:
					offset = 181;
					break;
				case 58:
					offset = 6;
					break;
				case 59:
					offset = 45;
					break;
				case 60:
					offset = 30;
					break;
				case 61:
					offset = 141;
					break;
				case 62:
					offset = 211;
					break;
				case 63:
					offset = 139;
					break;
				case 64:
					offset = 195;
					break;
				case 65:
					offset = 213;
					break;
				case 66:
					offset = 103;
					break;
				case 67:
					offset = 44;
					break;
				case 68:
					offset = 94;
					break;
				case 69:
					offset = 122;
					break;
				case 70:
					offset = 5;
					break;
				case 71:
					offset = 233;
					break;
				case 72:
					offset = 104;
					break;
				case 73:
					offset = 17;
					break;
				case 74:
					offset = 147;
					break;
				case 75:
					offset = 155;
					break;
				case 76:
					offset = 1;
					break;
				case 77:
					offset = 187;
					break;
				case 78:
					offset = 219;
					break;
				case 79:
					offset = 149;
					break;
				case 80:
					offset = 221;
					break;
				case 81:
					offset = 60;
					break;
				case 82:
					offset = 129;
					break;
				case 83:
					offset = 203;
					break;
				case 84:
					offset = 254;
					break;
				case 85:
					offset = 14;
					break;
				case 86:
					offset = 52;
					break;
				case 87:
					offset = 115;
					break;
				case 88:
					offset = 185;
					break;
				case 89:
					offset = 20;
					break;
				case 90:
					offset = 210;
					break;
				case 91:
					offset = 61;
					break;
				case 92:
					offset = 236;
					break;
				case 93:
					offset = 251;
					break;
				case 94:
					offset = 192;
					break;
				case 95:
					offset = 229;
					break;
				case 96:
					offset = 118;
					break;
				case 97:
					offset = 51;
					break;
				case 98:
					offset = 148;
					break;
				case 99:
					offset = 247;
					break;
				case 100:
					offset = 240;
					break;
				case 101:
					offset = 153;
					break;
				case 102:
					offset = 100;
					break;
				case 103:
					offset = 10;
					break;
				case 104:
					offset = 79;
					break;
				case 105:
					offset = 109;
					break;
				case 106:
					offset = 48;
					break;
				case 107:
					offset = 238;
					break;
				case 108:
					offset = 76;
					break;
				case 109:
					offset = 34;
					break;
				case 110:
					offset = 143;
					break;
				case 111:
					offset = 15;
					break;
				case 112:
					offset = 156;
					break;
				case 113:
					offset = 18;
					break;
				case 114:
					offset = 160;
					break;
				case 115:
					offset = 19;
					break;
				case 116:
					offset = 161;
					break;
				case 117:
					offset = 228;
					break;
				case 118:
					offset = 108;
					break;
				case 119:
					offset = 47;
					break;
				case 120:
					offset = 157;
					break;
				case 121:
					offset = 190;
					break;
				case 122:
					offset = 167;
					break;
				case 123:
					offset = 98;
					break;
				case 124:
					offset = 169;
					break;
				case 125:
					offset = 21;
					break;
				case 126:
					offset = 72;
					break;
				case 127:
					offset = 133;
					break;
				case 128:
					offset = 223;
					break;
				case 129:
					offset = 174;
					break;
				case 130:
					offset = 83;
					break;
				case 131:
					offset = 95;
					break;
				case 132:
					offset = 16;
					break;
				case 133:
					offset = 38;
					break;
				case 134:
					offset = 120;
					break;
				case 135:
					offset = 125;
					break;
				case 136:
					offset = 39;
					break;
				case 137:
					offset = 101;
					break;
				case 138:
					offset = 42;
					break;
				case 139:
					offset = 113;
					break;
				case 140:
					offset = 77;
					break;
				case 141:
					offset = 202;
					break;
				case 142:
					offset = 180;
					break;
				case 143:
					offset = 0;
					break;
				case 144:
					offset = 176;
					break;
				case 145:
					offset = 86;
					break;
				case 146:
					offset = 68;
					break;
				case 147:
					offset = 96;
					break;
				case 148:
					offset = 73;
					break;
				case 149:
					offset = 28;
					break;
				case 150:
					offset = 220;
					break;
				case 151:
					offset = 217;
					break;
				case 152:
					offset = 197;
					break;
				case 153:
					offset = 40;
					break;
				case 154:
					offset = 140;
					break;
				case 155:
					offset = 78;
					break;
				case 156:
					offset = 154;
					break;
				case 157:
					offset = 246;
					break;
				case 158:
					offset = 232;
					break;
				case 159:
					offset = 50;
					break;
				case 160:
					offset = 7;
					break;
				case 161:
					offset = 231;
					break;
				case 162:
					offset = 200;
					break;
				case 163:
					offset = 97;
					break;
				case 164:
					offset = 124;
					break;
				case 165:
					offset = 64;
					break;
				case 166:
					offset = 193;
					break;
				case 167:
					offset = 130;
					break;
				case 168:
					offset = 209;
					break;
				case 169:
					offset = 112;
					break;
				case 170:
					offset = 188;
					break;
				case 171:
					offset = 150;
					break;
				case 172:
					offset = 123;
					break;
				case 173:
					offset = 235;
					break;
				case 174:
					offset = 93;
					break;
				case 175:
					offset = 74;
					break;
				case 176:
					offset = 132;
					break;
				case 177:
					offset = 179;
					break;
				case 178:
					offset = 218;
					break;
				case 179:
					offset = 146;
					break;
				case 180:
					offset = 249;
					break;
				case 181:
					offset = 142;
					break;
				case 182:
					offset = 2;
					break;
				case 183:
					offset = 152;
					break;
				case 184:
					offset = 92;
					break;
				case 185:
					offset = 25;
					break;
				case 186:
					offset = 225;
					break;
				case 187:
					offset = 183;
					break;
				case 188:
					offset = 178;
					break;
				case 189:
					offset = 241;
					break;
				case 190:
					offset = 208;
					break;
				case 191:
					offset = 201;
					break;
				case 192:
					offset = 253;
					break;
				case 193:
					offset = 127;
					break;
				case 194:
					offset = 222;
					break;
				case 195:
					offset = 90;
					break;
				case 196:
					offset = 144;
					break;
				case 197:
					offset = 205;
					break;
				case 198:
					offset = 11;
					break;
				case 199:
					offset = 182;
					break;
				case 200:
					offset = 57;
					break;
				case 201:
					offset = 27;
					break;
				case 202:
					offset = 114;
					break;
				case 203:
					offset = 189;
					break;
				case 204:
					offset = 41;
					break;
				case 205:
					offset = 102;
					break;
				case 206:
					offset = 31;
					break;
				case 207:
					offset = 186;
					break;
				case 208:
					offset = 37;
					break;
				case 209:
					offset = 119;
					break;
				case 210:
					offset = 199;
					break;
				case 211:
					offset = 173;
					break;
				case 212:
					offset = 55;
					break;
				case 213:
					offset = 165;
					break;
				case 214:
					offset = 3;
					break;
				case 215:
					offset = 227;
					break;
				case 216:
					offset = 32;
					break;
				case 217:
					offset = 135;
					break;
				case 218:
					offset = 175;
					break;
				case 219:
					offset = 91;
					break;
				case 220:
					offset = 126;
					break;
				case 221:
					offset = 151;
					break;
				case 222:
					offset = 162;
					break;
				case 223:
					offset = 89;
					break;
				case 224:
					offset = 9;
					break;
				case 225:
					offset = 216;
					break;
				case 226:
					offset = 215;
					break;
				case 227:
					offset = 158;
					break;
				case 228:
					offset = 172;
					break;
				case 229:
					offset = 224;
					break;
				case 230:
					offset = 26;
					break;
				case 231:
					offset = 164;
					break;
				case 232:
					offset = 43;
					break;
				case 233:
					offset = 116;
					break;
				case 234:
					offset = 128;
					break;
				case 235:
					offset = 166;
					break;
				case 236:
					offset = 70;
					break;
				case 237:
					offset = 250;
					break;
				case 238:
					offset = 62;
					break;
				case 239:
					offset = 59;
					break;
				case 240:
					offset = 85;
					break;
				case 241:
					offset = 226;
					break;
				case 242:
					offset = 80;
					break;
				case 243:
					offset = 69;
					break;
				case 244:
					offset = 170;
					break;
				case 245:
					offset = 56;
					break;
				case 246:
					offset = 194;
					break;
				case 247:
					offset = 84;
					break;
				case 248:
					offset = 234;
					break;
				case 249:
					offset = 24;
					break;
				case 250:
					offset = 184;
					break;
				case 251:
					offset = 204;
					break;
				case 252:
					offset = 88;
					break;
				case 253:
					offset = 138;
					break;
				case 254:
					offset = 242;
					break;
				default:
					offset = 107;
					break;
			}
			
			// The even-position key starts from bits 0–7 of seed ^ key and the odd-position key
			// from bits 8–15. Each has offset subtracted and is wrapped into 0–255. For example, a
			// low byte of 16 with an offset of 100 gives 16 − 100 = −84, which wraps to 172.
			int mixedSeed = seed ^ key;
			int evenKey = (mixedSeed & 0xff) - offset;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((mixedSeed & 0xffff) >>> 8) - offset;
			if (oddKey < 0) {
				oddKey += 256;
			}
			
			for (int i = 0; i < stringToDecode.length; i++) {
				// Even and odd positions use separate rolling keys
				if (i % 2 == 0) {
					// After each character, its key rotates right by 3 within 8 bits and mixes in
					// the decoded character, so each character depends on every earlier one of the
					// same parity. For example, a key of 0b00000001 rotates to 0b00100000 before
					// the XOR.
					stringToDecode[i] = (char) (stringToDecode[i] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ stringToDecode[i]) & 0xff;
				} else {
					stringToDecode[i] = (char) (stringToDecode[i] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ stringToDecode[i]) & 0xff;
				}
			}
			
			// Interned and cached, so later calls for the same slot skip decoding and return the
			// identical instance.
			decodedStringCache[decodeIndex] = new String(stringToDecode).intern();
		}
		
		return decodedStringCache[decodeIndex];
	}
	
	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so the compiler asks for no throws
		// clause. The unchecked cast is erased, so any throwable, checked or not, propagates
		// unchanged. The method never returns normally; its return type only lets callers write
		// throw sneakyThrow(t).
		throw (T) thrown;
	}

}
