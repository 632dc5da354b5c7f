/*
 * Builds a settings panel with a single-selection list of ActionHandler items on the left and a
 * detail panel on the right, laid out with GroupLayout. Most components and calls are reached
 * through ReflectionTable, which resolves fields and methods from a numeric id plus a key, and
 * each call gets a key derived from the constructor's key by XOR with a constant. The constructor
 * registers three consumers on the model, for item lists, single items and ItemDetails, and sends
 * every list selection event back to the model. Failures are rethrown unchanged and unchecked by
 * rethrow, and message text comes from a small string table that is decoded lazily.
 */
package com.intellij.ide.settings.panels;

import com.intellij.ide.g.ActionHandler;
import com.intellij.ide.notification.ComponentContext;
import com.intellij.ide.notification.ComponentFactory;
import com.intellij.ide.notification.Context;
import com.intellij.ide.session.ConfigModel;
import com.intellij.ide.licensing.ui.session.ItemDetails;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.jetbrains.codeWithMe.model.ReflectionTable.resolveField;
import static com.jetbrains.codeWithMe.model.ReflectionTable.resolveMethod;

class LicenseListPanel extends BasePanel<ConfigModel> implements Disposing {

    /**
     * Stored by the constructor only after the reflective panel call and the Disposable creation
     * have succeeded; no shown method reads it directly.
     */
    @NotNull private final ComponentContext componentContext;
    /**
     * Backing model for the list; the field initializer fills it before the constructor body runs,
     * so the reflective read of a DefaultListModel field at list construction already finds an
     * instance.
     */
    @NotNull private final DefaultListModel<ActionHandler> listModel = new DefaultListModel<>();
    @NotNull private final LicenseList list;
    /**
     * Right-hand detail panel; its children are replaced on every rebuildSections call, and it
     * takes whatever width the scroll pane leaves.
     */
    @NotNull private final JPanel panel;
    /**
     * Created with Disposer.newDisposable in the constructor; removeNotify disposes a Disposable
     * field read reflectively.
     */
    @NotNull private final Disposable disposable;

                    LicenseListPanel(@NotNull ConfigModel modelLicense, @NotNull Context context, @NotNull ComponentContext componentContext,
			long key) throws IllegalAccessException {
		// The derived key is split in two: the top 8 bits go to the superclass as a byte and the
		// low 56 bits as a long. For example a derived value of 0x0100000000000005L gives byte 1
		// and long 5; the same split is used for the scroll pane and listener calls.
		super((byte) (int) ((key ^ 0x1951f38c5d4dL) >>> 56), (ComponentFactory) resolveField(-7405385307343167034L, key).get(null), modelLicense, (key ^ 0x1951f38c5d4dL) << 8 >>> 8);
		long superKey = key ^ 0x1951f38c5d4dL;
		int superByte = (int) (superKey >>> 56);
		long superLong = superKey << 8 >>> 8;
		// Each call below gets its own key, made by XOR of the constructor key with a different
		// constant.
		long panelKey = key ^ 0x5943bab08733L;
		long listKey = key ^ 0x74c09ae712e2L;
		long installKey = key ^ 0x4db2e5128982L;
		long messageKey = key ^ 0x724838833c1cL;
		long scrollKey = key ^ 0x47326a793487L;
		int scrollByte = (int) (scrollKey >>> 56);
		long scrollLong = scrollKey << 8 >>> 8;
		long subscribeKey = key ^ 0x561a308ebb8eL;
				// Argument indices 0, 1 and 2 pick the message part in failWithMessage; index 0
				// has no case of its own and takes the default branch. Each check throws
				// IllegalArgumentException, so no component is built for a null argument.
				if (modelLicense == null) {
			failWithMessage(0);
		}
		if (context == null) {
			failWithMessage(1);
		}
		if (componentContext == null) {
			failWithMessage(2);
		}
		try {
// The detail panel is produced by a static method resolved by id that takes only the derived key.
Object[] panelArgs = ReflectionTable.packArgs(panelKey)
			;
			Method panelMethod = resolveMethod(-7410384977180764134L, key);
			JBPanel panelResult;
			try {
				panelResult = (JBPanel) panelMethod.invoke(null, panelArgs);
			} catch (java.lang.reflect.InvocationTargetException ite) {
				// Unwrapping InvocationTargetException makes the callee's own exception reach the
				// outer catch, which rethrows it unchanged; without it callers would only ever see
				// the reflection wrapper.
				throw ite.getTargetException();
			}
			panel = panelResult;
			disposable = Disposer.newDisposable();
						this.componentContext = componentContext;
// The list is built over the DefaultListModel read back from a field of this panel, together with
// the context and its own derived key.
list = new LicenseList((DefaultListModel) resolveField(-7487725973295990697L, key).get(this), context, listKey);
// A static method resolved by id receives the list and the install key before selection mode, item
// expansion and the accessible name are set.
Object[] installArgs = ReflectionTable.packArgs(resolveField(-7487635123456574047L, key).get(this), installKey)
			;
			Method installMethod = resolveMethod(-7408736009483067467L, key);
			try {
				installMethod.invoke(null, installArgs);
			} catch (java.lang.reflect.InvocationTargetException ite) {
				throw ite.getTargetException();
			}
((LicenseList) resolveField(-7487635123456574047L, key).get(this)).setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
((LicenseList) resolveField(-7487635123456574047L, key).get(this)).setExpandableItemsEnabled(true);
			AccessibleContext accessibleContext = ((LicenseList) resolveField(-7487635123456574047L, key).get(this)).getAccessibleContext();
			// The accessible name is the result of a static lookup taking a decoded table entry,
			// the message key and an empty argument array.
			Object[] messageArgs = ReflectionTable.packArgs(decodeString(-605150190 - -10985, 605150190 - 11851, (int) key), messageKey,
					new Object[0]);
			Method messageMethod = resolveMethod(-7290844496643738385L, key);
			String accessibleName;
			try {
				accessibleName = (String) messageMethod.invoke(null, messageArgs);
			} catch (java.lang.reflect.InvocationTargetException ite) {
				throw ite.getTargetException();
			}
			accessibleContext.setAccessibleName(accessibleName);
// The scroll pane is created by a static method from the split scroll key and the list, and it is
// configured right after.
Object[] scrollArgs = ReflectionTable.packArgs((byte) scrollByte, resolveField(-7487635123456574047L, key).get(this), scrollLong)
			;
			Method scrollMethod = resolveMethod(-7401119563781187504L, key);
			JScrollPane scrollResult;
			try {
				scrollResult = (JScrollPane) scrollMethod.invoke(null, scrollArgs);
			} catch (java.lang.reflect.InvocationTargetException ite) {
				throw ite.getTargetException();
			}
			JScrollPane scrollPane = scrollResult;
scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
// customLine takes top, left, bottom and right widths, so the scroll pane gets one-pixel lines on
// the top, bottom and right plus 4 pixels of empty space on top; the detail panel below gets lines
// on top and bottom only, plus 20 pixels of empty space on the right.
scrollPane.setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 1), JBUI.Borders.emptyTop(4)));
((JPanel) resolveField(-7487419766824378380L, key).get(this)).setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 0), JBUI.Borders.emptyRight(20)));
						// Horizontally the scroll pane is pinned to its preferred size (minimum,
						// preferred and maximum all PREFERRED_SIZE) and the detail panel follows;
						// vertically both share one leading-aligned parallel group, so they get
						// the same height.
						GroupLayout layout = new GroupLayout(this);
						setLayout(layout);
						GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
						GroupLayout.ParallelGroup verticalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
						layout.setHorizontalGroup(horizontalGroup);
						layout.setVerticalGroup(verticalGroup);
						horizontalGroup.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(
								(JPanel) resolveField(-7487419766824378380L, key).get(this));
						verticalGroup.addComponent(scrollPane).addComponent((JPanel) resolveField(-7487419766824378380L, key).get(this));
((LicenseList) resolveField(-7487635123456574047L, key).get(this)).getSelectionModel().addListSelectionListener(event -> {
							long listenerKey = 101301941013704L;
							long selectedKey = listenerKey ^ 0x6b2de4785a72L;
							try {
								Object[] selectedArgs = ReflectionTable.packArgs(
(byte) (int) (selectedKey >>> 56), resolveField(-8071615534636110861L, listenerKey).get(null), selectedKey << 8 >>> 8, (ActionHandler) ((LicenseList) resolveField(-8111871442393109797L, listenerKey).get(this)).getSelectedValue())
									;
								Method selectedMethod = resolveMethod(-8168990177039562967L, listenerKey);
								try {
									selectedMethod.invoke(modelLicense, selectedArgs);
								} catch (java.lang.reflect.InvocationTargetException ite) {
									throw ite.getTargetException();
								}
							} catch (final Throwable thrown) {
								throw rethrow(thrown);
							}
						});


						// All three subscriptions call the same model method id with a static
						// field as first argument, the shared subscribe key and a consumer; only
						// the static field and the consumer differ.
						Object[] subscribeArgs0 = ReflectionTable.packArgs(
resolveField(-7456233533765087117L, key).get(null)
			, subscribeKey, (Consumer<List>) (items) -> {
				long itemsKey = 100591137943588L;
				long setItemsKey = itemsKey ^ 0x3d0ff52e9a75L;
				try {
				// The replacement list is fetched only when ReflectionSupport.flags returns
				// non-null; with null flags a null list passes through as null.
				int[] flags = ReflectionSupport.flags();
				List resolvedItems = items;
				// a missing list is replaced by the one the lookup provides
				if (flags != null && resolvedItems == null) {
					Object[] defaultArgs = ReflectionTable.emptyArgs();
					Method defaultMethod = resolveMethod(8211073637141936009L, itemsKey);
					try {
						resolvedItems = (List) defaultMethod.invoke(null, defaultArgs);
					} catch (java.lang.reflect.InvocationTargetException ite) {
						throw ite.getTargetException();
					}
				}
				// The list is handed to a method of this panel resolved by id, with the derived
				// key first and the list second, the same parameter order as setItems.
				Object[] setItemsArgs = ReflectionTable.packArgs(setItemsKey, resolvedItems);
				java.lang.reflect.Method setItemsMethod = resolveMethod(8323158373243522932L, itemsKey);
				try {
					setItemsMethod.invoke(LicenseListPanel.this, setItemsArgs);
				} catch (java.lang.reflect.InvocationTargetException ite) {
					throw ite.getTargetException();
				}
			} catch (final Throwable thrown) {
				throw rethrow(thrown);
			}
			});
			Method subscribeMethod0 = resolveMethod(-7360505014859513274L, key);
			try {subscribeMethod0.invoke(modelLicense, subscribeArgs0);}
			catch (java.lang.reflect.InvocationTargetException ite) {throw ite.getTargetException();}

Object[] subscribeArgs1 = ReflectionTable.packArgs(
resolveField(-7457512314932462455L, key).get(null)
			, subscribeKey, (Consumer<ActionHandler>) (item) -> {
			try {
					long selectKey = 96565732268228L;
					Object[] selectArgs = ReflectionTable.packArgs(item, selectKey ^ 0x1e09ccbaa573L);
Method selectMethod = resolveMethod(6584981790575389388L, selectKey);
				try {
					selectMethod.invoke(LicenseListPanel.this, selectArgs);
				} catch (java.lang.reflect.InvocationTargetException ite) {
					throw ite.getTargetException();
				}
			} catch (final Throwable thrown) {
				throw rethrow(thrown);
			}
			});
			Method subscribeMethod1 = resolveMethod(-7360505014859513274L, key);
			try {subscribeMethod1.invoke(modelLicense, subscribeArgs1);}
			catch (java.lang.reflect.InvocationTargetException ite) {throw ite.getTargetException();}

Object[] subscribeArgs2 = ReflectionTable.packArgs(
resolveField(-7457546927658849184L, key).get(null)
			, subscribeKey, (Consumer<ItemDetails>) (details) -> {
				try {
					long detailsKey = 3886136750516L;
					Object[] detailsArgs = ReflectionTable.packArgs(details, detailsKey ^ 0x38c91e143c75L);
Method detailsMethod = resolveMethod(-1003570994041260643L, detailsKey);
				try {detailsMethod.invoke(LicenseListPanel.this, detailsArgs);}
				catch (java.lang.reflect.InvocationTargetException ite) {throw ite.getTargetException();}
			} catch (final Throwable thrown) {
				throw rethrow(thrown);
			}
			});
			Method subscribeMethod2 = resolveMethod(-7360505014859513274L, key);
			try {subscribeMethod2.invoke(modelLicense, subscribeArgs2);}
			catch (java.lang.reflect.InvocationTargetException ite) {throw ite.getTargetException();}
		} catch (final Throwable thrown) {
			throw rethrow(thrown);
		}
	}

        /**
         * Intentionally empty: reset leaves the list, its selection and the detail panel as they
         * are.
         */
        @Override
        void reset(long key) {

        }

        /**
         * Disposing happens before super.removeNotify, each time the panel leaves the component
         * hierarchy, using a Disposable field read with a fixed key.
         */
        @Override
        public void removeNotify() {
            try {
				Disposer.dispose((Disposable) resolveField(-2969214678504117771L, 40305941927277L).get(this));
				super.removeNotify();
            } catch (final Throwable thrown) {
				throw rethrow(thrown);
			}
		}

        /**
         * Forwards the change to the model by reading a ConfigModel field and calling a method on
         * it, resolved by id, with only the derived key as argument.
         */
        @Override
        public void notifySelectionChanged(long key) {
            try {
            long notifyKey = key ^ 0x6fde566178a0L;
            ConfigModel model = (ConfigModel) resolveField(2287361612748583458L, key).get(this);
            Object[] notifyArgs = ReflectionTable.packArgs(notifyKey);
            Method notifyMethod = resolveMethod(2198559821543612675L, key);
				try {notifyMethod.invoke(model, notifyArgs);}
				catch (java.lang.reflect.InvocationTargetException ite) {throw ite.getTargetException();}
			} catch (final Throwable thrown) {
				throw rethrow(thrown);
			}
		}

	/**
	 * Replaces the list contents and then restores or picks a selection. With non-null flags a
	 * null items argument first goes to a static method resolved by id with argument 3, and the
	 * value to restore is then asked from the model with the selection key and a static field.
	 */
	private void setItems(@NotNull long key, @NotNull List items) {
		try {
	long selectionKey = key ^ 0x18af4fd2cb8L;
		long refreshKey = key ^ 0x3893754c4fc6L;
			int[] flags = ReflectionSupport.flags();
			Object value = items;
			if (flags != null) {
				// a missing items argument is reported through the null check helper
				if (value == null) {
					Object[] failArgs = ReflectionTable.packArgs(3);
					Method failMethod = resolveMethod(-1588176610395366514L, key);
					try {
						failMethod.invoke(null, failArgs);
					} catch (java.lang.reflect.InvocationTargetException ite) {
						throw ite.getTargetException();
					}
				}
				ConfigModel model = (ConfigModel) resolveField(-1673025940057782956L, key).get(this);
				Object[] selectionArgs = ReflectionTable.packArgs(selectionKey, resolveField(-1629486957796192918L, key).get(null));
				Method selectionMethod = resolveMethod(-1714525950694656896L, key);
				try {
					value = selectionMethod.invoke(model, selectionArgs);
				} catch (java.lang.reflect.InvocationTargetException ite) {
					throw ite.getTargetException();
				}
			}
			ActionHandler selected = (ActionHandler) value;
			((DefaultListModel) resolveField(-1588294199364712012L, key).get(this)).clear();
			((DefaultListModel) resolveField(-1588294199364712012L, key).get(this)).addAll(items);
			Object licenseList = resolveField(-1588101920649278398L, key).get(this);
			// A refresh method of the list is called after the model is filled and before any
			// selection is applied.
			Object[] refreshArgs = ReflectionTable.packArgs(refreshKey);
			Method refreshMethod = resolveMethod(-1588535821046367922L, key);
			try {
				refreshMethod.invoke(licenseList, refreshArgs);
			} catch (java.lang.reflect.InvocationTargetException ite) {
				throw ite.getTargetException();
			}
			// the previous selection is kept if the new items still hold it, else the first item is selected
			Object result = selected;
			boolean skipFirstSelection;
			decide:
			{
				// With a non-negative key and non-null flags, a previous value that items contains
				// is selected and scrolled into view, and the method returns. If it is absent or
				// null, a no-argument Boolean method of items decides: false leads to
				// setSelectedIndex(0), and on an empty list JList ignores that index.
				if (key >= 0L) {
					if (result != null) {
						Object[] containsArgs = ReflectionTable.packArgs(selected);
						Method containsMethod = resolveMethod(-1722761209363479814L, key);
						boolean contained;
						try {
							contained = (Boolean) containsMethod.invoke(items, containsArgs);
						} catch (java.lang.reflect.InvocationTargetException ite) {
							throw ite.getTargetException();
						}
						// With null flags the containment result itself becomes
						// skipFirstSelection, so index 0 is selected only when the previous value
						// is missing.
						if (flags == null || key < 0L) {
							skipFirstSelection = contained;
							break decide;
						}
						if (contained) {
							((LicenseList) resolveField(-1588101920649278398L, key).get(this)).setSelectedValue(selected, true);
							if (flags != null) {
								return;
							}
						}
					}
					Object[] emptyArgs = ReflectionTable.emptyArgs();
					Method emptyMethod = resolveMethod(-1509698648270897664L, key);
					try {
						result = emptyMethod.invoke(items, emptyArgs);
					} catch (java.lang.reflect.InvocationTargetException ite) {
						throw ite.getTargetException();
					}
				}
				skipFirstSelection = (Boolean) result;
			}
			if (!skipFirstSelection) {
				((LicenseList) resolveField(-1588101920649278398L, key).get(this)).setSelectedIndex(0);
			}
		} catch (final Throwable thrown) {
			throw rethrow(thrown);
		}
	}

       /**
        * With a non-negative key a null item returns early and keeps the current selection;
        * otherwise the item is selected in the list field and setSelectedValue with true scrolls
        * it into view, while an item absent from the model is ignored by JList.
        */
       private void selectItem(@Nullable ActionHandler item, long key) {


       try {
		Object target = item;
		if (key >= 0L) {
			if (target == null) {
				return;
			}
			target = resolveField(-138553727867839580L, key).get(this);
		}
((LicenseList) target).setSelectedValue(item, true);
				} catch (final Throwable thrown) {
				throw rethrow(thrown);
			}
			}

        /**
         * Empties the detail panel and gives it a new GroupLayout with sequential groups on both
         * axes, starting each with a 20-pixel scaled gap. With null flags the method returns after
         * the gaps, without revalidating. Otherwise a non-null section adds a row built by a
         * static method from the section key, the section and two fields of this panel, then an
         * 8-pixel gap closes the vertical group before revalidate and repaint.
         */
        private void rebuildSections(@Nullable ItemDetails section, long key) {
			try {
			long sectionKey = key ^ 0x533cb82094edL;
			((JPanel) resolveField(-3574604215945229945L, key).get(this)).removeAll();
			int[] flags = ReflectionSupport.flags();
			GroupLayout layout = new GroupLayout((JPanel) resolveField(-3574604215945229945L, key).get(this));
			((JPanel) resolveField(-3574604215945229945L, key).get(this)).setLayout(layout);
			GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
			GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
			layout.setHorizontalGroup(horizontalGroup);
			layout.setVerticalGroup(verticalGroup);
			horizontalGroup.addGap(JBUI.scale(20));
			verticalGroup.addGap(JBUI.scale(20));
			if (flags == null) {
				return;
			}

			Object target = section;
			if (key >= 0L) {
				// A null section still revalidates and repaints, which leaves the panel showing
				// only the gaps.
				if (target != null) {
					Object[] rowArgs = ReflectionTable.packArgs(sectionKey, section,
							resolveField(-3573772482533528377L, key).get(this),
							resolveField(-3573847016207027879L, key).get(this));
					Method rowMethod = resolveMethod(-3563458553755706877L, key);
					ReflectionSupport row;
					try {
						row = (ReflectionSupport) rowMethod.invoke(null, rowArgs);
					} catch (java.lang.reflect.InvocationTargetException ite) {
						throw ite.getTargetException();
					}
					horizontalGroup.addComponent(row);
					verticalGroup.addComponent(row);
				}
				verticalGroup.addGap(JBUI.scale(8));
((JPanel) resolveField(-3574604215945229945L, key).get(this)).revalidate();
				target = resolveField(-3574604215945229945L, key).get(this);
			}
((JPanel) target).repaint();
			} catch (final Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		

							/**
							 * Builds an IllegalArgumentException message from a decoded format
							 * string and three decoded parts and always throws it. argIndex picks
							 * the first part, with 0 and any unknown index sharing the default
							 * entry, and 3 also picks a different third part; with null flags the
							 * first and third parts stay null, and String.format prints them as
							 * null.
							 */
							private static void failWithMessage(int argIndex) {
				long key = 13101425924665L;
				int[] flags = ReflectionSupport.flags();
				String format = decodeString(-1775736360 - -(char) -6759, 1775736360 - (char) -22734, (int) key);
				Object[] args = new Object[3];

				if (flags != null) {
					switch(argIndex) {
						case 1:
							args[0] = decodeString(-1775736360 - -(char) -6757, 1775736360 - (char) -14924, (int) key);
							
							break;
						case 2:
							args[0] = decodeString(-1775736360 - -(char) -6756, 1775736360 - (char) -23119, (int) key);
							
							break;
						case 3:
							args[0] = decodeString(-1775736360 - -(char) -6755, -1775605290 + -(char) -4901, (int) key);
							break;
						default:
							args[0] = decodeString(-1775736360 - -(char) -6758, 1775736360 - (char) -20534, (int) key);
							break;
					}
					
				}
				args[1] = decodeString(-1775736360 - -(char) -6754, -1775736360 - -(char) -15498, (int) key);
				if (flags != null) {
					if (argIndex == 3) {
						args[2] = decodeString(-1775736360 - -(char) -6752, -1775605290 + -(char) -1522, (int) key);
					} else {
						args[2] = decodeString(-1775736360 - -(char) -6753, -1775736360 - -(char) -3391, (int) key);
					}
				}

				String message = String.format(format, args);
				throw new IllegalArgumentException(message);
			}

	// decodes and caches the string table entry picked by the key arguments
	private static String decodeString(int indexKey, int streamKey, int xorKey) {
		int len = indexKey ^ xorKey;
		len ^= 0xFFFFD549;
		len &= 0xFFFF;
		if (decodedStrings[len] == null) {
			char[] chars = encodedStrings[len].toCharArray();
			int seed;
			// The low byte of the entry's first character picks a seed from a fixed 256-way
			// substitution; any value not listed falls to the default.
			switch (chars[0] & 0xFF) {
				case 0:
					seed = (byte) 183;
					break;
				case 1:
					seed = (byte) 75;
					break;
				case 2:
					seed = (byte) 176;
					break;
				case 3:
					seed = (byte) 249;
					break;
				case 4:
					seed = (byte) 4;
					break;
				case 5:
					seed = (byte) 9;
					break;
				case 6:
					seed = (byte) 103;
					break;
				case 7:
					seed = (byte) 185;
					break;
				case 8:
					seed = (byte) 43;
					break;
				case 9:
					seed = (byte) 139;
					break;
				case 10:
					seed = (byte) 195;
					break;
				case 11:
					seed = (byte) 197;
					break;
				case 12:
					seed = (byte) 67;
					break;
				case 13:
					seed = (byte) 226;
					break;
				case 14:
					seed = (byte) 125;
					break;
				case 15:
					seed = (byte) 100;
					break;
				case 16:
					seed = (byte) 170;
					break;
				case 17:
					seed = (byte) 94;
					break;
				case 18:
					seed = (byte) 158;
					break;
				case 19:
					seed = (byte) 128;
					break;
				case 20:
					seed = (byte) 121;
					break;
				case 21:
					seed = (byte) 212;
					break;
				case 22:
					seed = (byte) 239;
					break;
				case 23:
					seed = (byte) 11;
					break;
				case 24:
					seed = (byte) 134;
					break;
				case 25:
					seed = (byte) 25;
					break;
				case 26:
					seed = (byte) 88;
					break;
				case 27:
					seed = (byte) 159;
					break;
				case 28:
					seed = (byte) 153;
					break;
				case 29:
					seed = (byte) 115;
					break;
				case 30:
					seed = (byte) 180;
					break;
				case 31:
					seed = (byte) 147;
					break;
				case 32:
					seed = (byte) 228;
					break;
				case 33:
					seed = (byte) 82;
					break;
				case 34:
					seed = (byte) 6;
					break;
				case 35:
					seed = (byte) 73;
					break;
				case 36:
					seed = (byte) 220;
					break;
				case 37:
					seed = (byte) 122;
					break;
				case 38:
					seed = (byte) 245;
					break;
				case 39:
					seed = (byte) 171;
					break;
				case 40:
					seed = (byte) 231;
					break;
				case 41:
					seed = (byte) 24;
					break;
				case 42:
					seed = (byte) 214;
					break;
				case 43:
					seed = (byte) 157;
					break;
				case 44:
					seed = (byte) 124;
					break;
				case 45:
					seed = (byte) 90;
					break;
				case 46:
					seed = (byte) 40;
					break;
				case 47:
					seed = (byte) 97;
					break;
				case 48:
					seed = (byte) 201;
					break;
				case 49:
					seed = (byte) 10;
					break;
				case 50:
					seed = (byte) 224;
					break;
				case 51:
					seed = (byte) 233;
					break;
				case 52:
					seed = (byte) 223;
					break;
				case 53:
					seed = (byte) 107;
					break;
				case 54:
					seed = (byte) 89;
					break;
				case 55:
					seed = (byte) 78;
					break;
				case 56:
					seed = (byte) 86;
					break;
				case 57:
					seed = (byte) 80;
					break;
				case 58:
					seed = (byte) 101;
					break;
				case 59:
					seed = (byte) 246;
					break;
				case 60:
					seed = (byte) 175;
					break;
				case 61:
					seed = (byte) 144;
					break;
				case 62:
					seed = (byte) 135;
					break;
				case 63:
					seed = (byte) 33;
					break;
				case 64:
					seed = (byte) 14;
					break;
				case 65:
					seed = (byte) 241;
					break;
				case 66:
					seed = (byte) 44;
					break;
				case 67:
					seed = (byte) 68;
					break;
				case 68:
					seed = (byte) 213;
					break;
				case 69:
					seed = (byte) 186;
					break;
				case 70:
					seed = (byte) 229;
					break;
				case 71:
					seed = (byte) 255;
					break;
				case 72:
					seed = (byte) 202;
					break;
				case 73:
					seed = (byte) 142;
					break;
				case 74:
					seed = (byte) 52;
					break;
				case 75:
					seed = (byte) 70;
					break;
				case 76:
					seed = (byte) 120;
					break;
				case 77:
					seed = (byte) 38;
					break;
				case 78:
					seed = (byte) 218;
					break;
				case 79:
					seed = (byte) 250;
					break;
				case 80:
					seed = (byte) 194;
					break;
				case 81:
					seed = (byte) 35;
					break;
				case 82:
					seed = (byte) 91;
					break;
				case 83:
					seed = (byte) 104;
					break;
				case 84:
					seed = (byte) 148;
					break;
				case 85:
					seed = (byte) 37;
					break;
				case 86:
					seed = (byte) 102;
					break;
				case 87:
					seed = (byte) 63;
					break;
				case 88:
					seed = (byte) 169;
					break;
				case 89:
					seed = (byte) 215;
					break;
				case 90:
					seed = (byte) 93;
					break;
				case 91:
					seed = (byte) 74;
					break;
				case 92:
					seed = (byte) 54;
					break;
				case 93:
					seed = (byte) 216;
					break;
				case 94:
					seed = (byte) 45;
					break;
				case 95:
					seed = (byte) 57;
					break;
				case 96:
					seed = (byte) 56;
					break;
				case 97:
					seed = (byte) 96;
					break;
				case 98:
					seed = (byte) 48;
					break;
				case 99:
					seed = (byte) 77;
					break;
				case 100:
					seed = (byte) 219;
					break;
				case 101:
					seed = (byte) 200;
					break;
				case 102:
					seed = (byte) 138;
					break;
				case 103:
					seed = (byte) 247;
					break;
				case 104:
					seed = (byte) 136;
					break;
				case 105:
					seed = (byte) 28;
					break;
				case 106:
					seed = (byte) 182;
					break;
				case 107:
					seed = (byte) 181;
					break;
				case 108:
					seed = (byte) 87;
					break;
				case 109:
					seed = (byte) 150;
					break;
				case 110:
					seed = (byte) 92;
					break;
				case 111:
					seed = (byte) 99;
					break;
				case 112:
					seed = (byte) 84;
					break;
				case 113:
					seed = (byte) 3;
					break;
				case 114:
					seed = (byte) 76;
					break;
				case 115:
					seed = (byte) 137;
					break;
				case 116:
					seed = (byte) 203;
					break;
				case 117:
					seed = (byte) 154;
					break;
				case 118:
					seed = (byte) 106;
					break;
				case 119:
					seed = (byte) 178;
					break;
				case 120:
					seed = (byte) 205;
					break;
				case 121:
					seed = (byte) 85;
					break;
				case 122:
					seed = (byte) 179;
					break;
				case 123:
					seed = (byte) 167;
					break;
				case 124:
					seed = (byte) 155;
					break;
				case 125:
					seed = (byte) 143;
					break;
				case 126:
					seed = (byte) 18;
					break;
				case 127:
					seed = (byte) 209;
					break;
				case 128:
					seed = (byte) 105;
					break;
				case 129:
					seed = (byte) 2;
					break;
				case 130:
					seed = (byte) 145;
					break;
				case 131:
					seed = (byte) 46;
					break;
				case 132:
					seed = (byte) 72;
					break;
				case 133:
					seed = (byte) 222;
					break;
				case 134:
					seed = (byte) 108;
					break;
				case 135:
					seed = (byte) 20;
					break;
				case 136:
					seed = (byte) 243;
					break;
				case 137:
					seed = (byte) 206;
					break;
				case 138:
					seed = (byte) 31;
					break;
				case 139:
					seed = (byte) 15;
					break;
				case 140:
					seed = (byte) 191;
					break;
				case 141:
					seed = (byte) 254;
					break;
				case 142:
					seed = (byte) 237;
					break;
				case 143:
					seed = (byte) 29;
					break;
				case 144:
					seed = (byte) 151;
					break;
				case 145:
					seed = (byte) 13;
					break;
				case 146:
					seed = (byte) 36;
					break;
				case 147:
					seed = (byte) 166;
					break;
				case 148:
					seed = (byte) 126;
					break;
				case 149:
					seed = (byte) 210;
					break;
				case 150:
					seed = (byte) 19;
					break;
				case 151:
					seed = (byte) 42;
					break;
				case 152:
					seed = (byte) 64;
					break;
				case 153:
					seed = (byte) 58;
					break;
				case 154:
					seed = (byte) 184;
					break;
				case 155:
					seed = (byte) 55;
					break;
				case 156:
					seed = (byte) 192;
					break;
				case 157:
					seed = (byte) 234;
					break;
				case 158:
					seed = (byte) 140;
					break;
				case 159:
					seed = (byte) 109;
					break;
				case 160:
					seed = (byte) 190;
					break;
				case 161:
					seed = (byte) 113;
					break;
				case 162:
					seed = (byte) 22;
					break;
				case 163:
					seed = (byte) 177;
					break;
				case 164:
					seed = (byte) 196;
					break;
				case 165:
					seed = (byte) 116;
					break;
				case 166:
					seed = (byte) 53;
					break;
				case 167:
					seed = (byte) 79;
					break;
				case 168:
					seed = (byte) 7;
					break;
				case 169:
					seed = (byte) 30;
					break;
				case 170:
					seed = (byte) 51;
					break;
				case 171:
					seed = (byte) 235;
					break;
				case 172:
					seed = (byte) 162;
					break;
				case 173:
					seed = (byte) 225;
					break;
				case 174:
					seed = (byte) 163;
					break;
				case 175:
					seed = (byte) 41;
					break;
				case 176:
					seed = (byte) 193;
					break;
				case 177:
					seed = (byte) 98;
					break;
				case 178:
					seed = (byte) 131;
					break;
				case 179:
					seed = (byte) 118;
					break;
				case 180:
					seed = (byte) 160;
					break;
				case 181:
					seed = (byte) 240;
					break;
				case 182:
					seed = (byte) 244;
					break;
				case 183:
					seed = (byte) 230;
					break;
				case 184:
					seed = (byte) 253;
					break;
				case 185:
					seed = (byte) 123;
					break;
				case 186:
					seed = (byte) 221;
					break;
				case 187:
					seed = (byte) 111;
					break;
				case 188:
					seed = (byte) 149;
					break;
				case 189:
					seed = (byte) 207;
					break;
				case 190:
					seed = (byte) 146;
					break;
				case 191:
					seed = (byte) 32;
					break;
				case 192:
					seed = (byte) 8;
					break;
				case 193:
					seed = (byte) 217;
					break;
				case 194:
					seed = (byte) 5;
					break;
				case 195:
					seed = (byte) 187;
					break;
				case 196:
					seed = (byte) 132;
					break;
				case 197:
					seed = (byte) 119;
					break;
				case 198:
					seed = (byte) 34;
					break;
				case 199:
					seed = (byte) 129;
					break;
				case 200:
					seed = (byte) 1;
					break;
				case 201:
					seed = (byte) 27;
					break;
				case 202:
					seed = (byte) 130;
					break;
				case 203:
					seed = (byte) 112;
					break;
				case 204:
					seed = (byte) 199;
					break;
				case 205:
					seed = (byte) 69;
					break;
				case 206:
					seed = (byte) 127;
					break;
				case 207:
					seed = (byte) 65;
					break;
				case 208:
					seed = (byte) 23;
					break;
				case 209:
					seed = (byte) 61;
					break;
				case 210:
					seed = (byte) 211;
					break;
				case 211:
					seed = (byte) 164;
					break;
				case 212:
					seed = (byte) 242;
					break;
				case 213:
					seed = (byte) 59;
					break;
				case 214:
					seed = (byte) 152;
					break;
				case 215:
					seed = (byte) 12;
					break;
				case 216:
					seed = (byte) 252;
					break;
				case 217:
					seed = (byte) 95;
					break;
				case 218:
					seed = (byte) 227;
					break;
				case 219:
					seed = (byte) 232;
					break;
				case 220:
					seed = (byte) 238;
					break;
				case 221:
					seed = (byte) 17;
					break;
				case 222:
					seed = (byte) 114;
					break;
				case 223:
					seed = (byte) 189;
					break;
				case 224:
					seed = (byte) 133;
					break;
				case 225:
					seed = (byte) 156;
					break;
				case 226:
					seed = (byte) 236;
					break;
				case 227:
					seed = (byte) 251;
					break;
				case 228:
					seed = (byte) 168;
					break;
				case 229:
					seed = (byte) 161;
					break;
				case 230:
					seed = (byte) 141;
					break;
				case 231:
					seed = (byte) 204;
					break;
				case 232:
					seed = (byte) 165;
					break;
				case 233:
					seed = (byte) 174;
					break;
				case 234:
					seed = (byte) 0;
					break;
				case 235:
					seed = (byte) 81;
					break;
				case 236:
					seed = (byte) 83;
					break;
				case 237:
					seed = (byte) 248;
					break;
				case 238:
					seed = (byte) 110;
					break;
				case 239:
					seed = (byte) 66;
					break;
				case 240:
					seed = (byte) 50;
					break;
				case 241:
					seed = (byte) 62;
					break;
				case 242:
					seed = (byte) 16;
					break;
				case 243:
					seed = (byte) 49;
					break;
				case 244:
					seed = (byte) 173;
					break;
				case 245:
					seed = (byte) 39;
					break;
				case 246:
					seed = (byte) 71;
					break;
				case 247:
					seed = (byte) 26;
					break;
				case 248:
					seed = (byte) 198;
					break;
				case 249:
					seed = (byte) 188;
					break;
				case 250:
					seed = (byte) 60;
					break;
				case 251:
					seed = (byte) 47;
					break;
				case 252:
					seed = (byte) 117;
					break;
				case 253:
					seed = (byte) 208;
					break;
				case 254:
					seed = (byte) 172;
					break;
				default:
					seed = (byte) 21;
					break;
			}
			seed &= 0xFF;
			// Two running keys come from the low and second bytes of streamKey ^ xorKey, each
			// reduced by the seed modulo 256. For example mixed 0x1234 with seed 0x10 gives even
			// key 0x24 and odd key 0x02, while seed 0x40 makes the even key 0x34 - 0x40 = -12,
			// corrected to 244.
			int mixed = streamKey ^ xorKey;
			int evenKey = (mixed & 0xFF) - seed;
            if (evenKey < 0) {
				evenKey += 0x100;
			}
			int oddKey = ((mixed & 0xFFFF) >>> 8) - seed;
            if (oddKey < 0) {
				oddKey += 0x100;
			}
			// Characters at even and odd positions use separate keys. After each XOR the key is
			// rotated right by 3 within 8 bits and mixed with the decoded character, so every
			// character depends on all earlier ones at the same parity.
			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
				} else {
					chars[i] = (char) (chars[i] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
				}
			}
			decodedStrings[len] = new String(chars).intern();
		}
		return decodedStrings[len];
	}

/**
 * The unchecked cast to T, inferred as RuntimeException at call sites, lets checked exceptions
 * leave methods that do not declare them. The return type only lets callers write throw rethrow(x)
 * so the compiler sees the branch end.
 */
private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
		throw (T) x;
	}

/**
 * Holds the nine entries decoded by the static initializer; decodeString decodes them again per
 * entry.
 */
private static final String[] encodedStrings;

	/**
	 * Lazy cache with the same nine slots as encodedStrings, filled by decodeString on first use
	 * of each index.
	 */
	private static final String[] decodedStrings;

	// decodes the string table from its chunked form
	static {
		// The data is read in two passes of length-prefixed chunks: the first starts with chunk
		// length 34 and key 33, and after it is used up the second starts with chunk length 6 and
		// key 30. After each chunk the character following it gives the next chunk's length.
		String[] strings = new String[9];
		int count = 0;
		String data = ""
;
		int dataLength = ""
				.length();
		int chunkLength = 34;
		int position = -1;
		outer:
		while (true) {
			int key = 33;
			position++;
			String chunk = data.substring(position,
					position + chunkLength);
			int mode = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int index = 0;
				// the first character is decoded before the length is checked
				do {
					int mask;
					// The mask repeats every seven characters and is combined with the pass key,
					// so the same character decodes differently at different positions in a chunk.
					switch (index % 7) {
						case 0:
							mask = 60;
							break;
						case 1:
							mask = 57;
							break;
						case 2:
							mask = 1;
							break;
						case 3:
							mask = 57;
							break;
						case 4:
							mask = 38;
							break;
						case 5:
							mask = 24;
							break;
						default:
							mask = 112;
							break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
				} while (index < chars.length);
				String string = new String(chars).intern();
				// Mode -1 marks the first pass, whose chunks jump back to the outer loop and keep
				// key 33; mode 0 marks the second pass, which stays in the inner loop and ends the
				// whole decoding when its data is used up.
				switch (mode) {
					case 0:
						strings[count++] = string;
						if ((position += chunkLength) < dataLength) {
							chunkLength = data.charAt(position);
							break;
						}
						break outer;
					default:
						strings[count++] = string;
						if ((position += chunkLength) < dataLength) {
							chunkLength = data.charAt(position);
							continue outer;
						}
						data = ""
;
						dataLength = ""
								.length();
						chunkLength = 6;
						position = -1;
						break;
				}
				key = 30;
				position++;
				chunk = data.substring(position,
						position + chunkLength);
				mode = 0;
			}
		}
		encodedStrings = strings;
		decodedStrings = new String[9];
	}
}
