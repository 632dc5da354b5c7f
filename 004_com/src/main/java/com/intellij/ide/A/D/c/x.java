package com.intellij.ide.A.D.c;

import com.intellij.ide.A.D.A.A8;
import com.intellij.ide.A.D.A5;
import com.intellij.ide.A.D.Ac;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.y;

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

/**
 * Panel with a selectable list on the left and a content area on the right.
 * Most calls and field reads go through reflection keyed by the given long values.
 */
class x extends w<com.intellij.ide.A.D.A.k> implements Y {

	@NotNull
	private final A5 y_2;

	@NotNull
	private final DefaultListModel<com.intellij.ide.A.v> p = new DefaultListModel<>();

	@NotNull
	private final k b;

	@NotNull
	private final JPanel U;

	@NotNull
	private final Disposable M;

	private static final String[] h;

	private static final String[] i;

	// Decodes the encoded string table read by c(int, int, int).
	static {
		String[] decoded = new String[9];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '"';
		int position = -1;
		outer:
		while (true) {
			int seed = 56;
			position++;
			String chunk = encoded.substring(position, position + chunkLength);
			int phase = -1;
			while (true) {
				int mode = phase;
				char[] chars = chunk.toCharArray();
				int limit = chars.length;
				int index = 0;
				int key = seed;
				boolean checkDone = limit > 1;
				while (true) {
					if (checkDone) {
						if (limit <= index) {
							String value = new String(chars).intern();
							switch (mode) {
								case 0:
									decoded[count++] = value;
									if ((position += chunkLength) < encodedLength) {
										chunkLength = encoded.charAt(position);
										break;
									}
									h = decoded;
									i = new String[9];
									break outer;
								default:
									decoded[count++] = value;
									if ((position += chunkLength) < encodedLength) {
										chunkLength = encoded.charAt(position);
										continue outer;
									}
									encoded = "";
									encodedLength = "".length();
									chunkLength = '\u0006';
									position = -1;
									break;
							}
							seed = 14;
							position++;
							chunk = encoded.substring(position, position + chunkLength);
							phase = 0;
							break;
						}
						checkDone = false;
						continue;
					}
					int xorKey = key;
					int target = index;
					while (true) {
						char current = chars[target];
						int salt;
						switch (index % 7) {
							case 0:
								salt = 40;
								break;
							case 1:
								salt = 40;
								break;
							case 2:
								salt = 111;
								break;
							case 3:
								salt = 17;
								break;
							case 4:
								salt = 94;
								break;
							case 5:
								salt = 110;
								break;
							default:
								salt = 36;
								break;
						}
						chars[target] = (char) (current ^ (xorKey ^ salt));
						index++;
						if (key != 0) {
							checkDone = true;
							break;
						}
						xorKey = key;
						target = key;
					}
				}
			}
		}
	}

	x(@NotNull com.intellij.ide.A.D.A.k session, @NotNull com.intellij.ide.A.D.V context, @NotNull long key,
			@NotNull A5 owner) throws IllegalAccessException {
		super(key ^ 0x60b8fc65916bL, (Ac) y.c(1019448401878424650L, key).get(null), session);
		long panelKey = key ^ 0x4cc47af41c12L;
		long listKey = key ^ 0x51fb11479343L;
		long listSetupKey = key ^ 0xeb9822617f2L;
		int listSetupHigh = (int) (listSetupKey >>> 32);
		int listSetupMiddle = (int) (listSetupKey << 32 >>> 56);
		int listSetupLow = (int) (listSetupKey << 40 >>> 40);
		long nameKey = key ^ 0x7d8f76969b5eL;
		long scrollKey = key ^ 0x2bf2776b6b22L;
		int scrollHigh = (int) (scrollKey >>> 32);
		int scrollMiddle = (int) (scrollKey << 32 >>> 56);
		int scrollLow = (int) (scrollKey << 40 >>> 40);
		long subscribeKey = key ^ 0x24c7928a6ef5L;
		try {
			Object[] panelArgs = y.a(panelKey);
			Method createPanel = y.d(1025604308170170542L, key);
			JBPanel panel;
			try {
				panel = (JBPanel) createPanel.invoke(null, panelArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			U = panel;
			M = Disposer.newDisposable();
			this.y_2 = owner;
			b = new k(listKey, (DefaultListModel) y.c(1085195144468261762L, key).get(this), context);
			Object[] setupArgs = y.a(listSetupHigh, (byte) listSetupMiddle, y.c(1085132117905514756L, key).get(this),
					listSetupLow);
			Method setupList = y.d(1025097466360150208L, key);
			try {
				setupList.invoke(null, setupArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			((k) y.c(1085132117905514756L, key).get(this)).setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			((k) y.c(1085132117905514756L, key).get(this)).setExpandableItemsEnabled(true);
			AccessibleContext accessibleContext = ((k) y.c(1085132117905514756L, key).get(this)).getAccessibleContext();
			Object[] nameArgs = y.a(nameKey, c(328854630 - 31260, -328854630 - -(char) -23914, (int) key), new Object[0]);
			Method resolveName = y.d(992588309802878222L, key);
			String accessibleName;
			try {
				accessibleName = (String) resolveName.invoke(null, nameArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			accessibleContext.setAccessibleName(accessibleName);
			Object[] scrollArgs = y.a(y.c(1085132117905514756L, key).get(this), scrollHigh, (byte) scrollMiddle, scrollLow);
			Method createScrollPane = y.d(1033719844475345497L, key);
			JScrollPane scrollPane;
			try {
				scrollPane = (JScrollPane) createScrollPane.invoke(null, scrollArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 1), JBUI.Borders.emptyTop(4)));
			((JPanel) y.c(1084330476770970894L, key).get(this)).setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 0), JBUI.Borders.emptyRight(20)));
			GroupLayout layout = new GroupLayout(this);
			this.setLayout(layout);
			GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
			GroupLayout.ParallelGroup verticalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
			layout.setHorizontalGroup(horizontalGroup);
			layout.setVerticalGroup(verticalGroup);
			horizontalGroup.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent((JPanel) y.c(1084330476770970894L, key).get(this));
			verticalGroup.addComponent(scrollPane)
					.addComponent((JPanel) y.c(1084330476770970894L, key).get(this));
			((k) y.c(1085132117905514756L, key).get(this)).getSelectionModel().addListSelectionListener(event -> {
				try {
					long listenerKey = 9712658334374L;
					Object[] selectionChangeArgs = y.a(y.c(-4495037903892127649L, listenerKey).get(null),
							listenerKey ^ 0x45d1c70e6a6bL,
							(com.intellij.ide.A.v) ((k) y.c(-4536437096147718400L, listenerKey).get(this)).getSelectedValue());
					Method notifySelection = y.d(-4553578583422354401L, listenerKey);
					try {
						notifySelection.invoke(session, selectionChangeArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			});
			// Registers callbacks on the session for list items, selection and details.
			Object[] itemsArgs = y.a(subscribeKey, y.c(1124397538669509104L, key).get(null), (Consumer<List>) items -> {
				try {
					long itemsKey = 9652886369198L;
					long updateKey = itemsKey ^ 0x253524855dd5L;
					int[] itemsFlags = H.A();
					List shown = items;
					if (itemsFlags != null && items == null) {
						Object[] emptyArgs = y.d();
						Method createEmpty = y.d(-991094562589477470L, itemsKey);
						try {
							shown = (List) createEmpty.invoke(null, emptyArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}
					Object[] updateArgs = y.a(updateKey, shown);
					Method update = y.d(-1152826721899310513L, itemsKey);
					try {
						update.invoke(this, updateArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			});
			Method subscribeItems = y.d(1064176708779984981L, key);
			try {
				subscribeItems.invoke(session, itemsArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] selectionArgs = y.a(subscribeKey, y.c(1124234429699599963L, key).get(null),
					(Consumer<com.intellij.ide.A.v>) item -> {
				try {
					long selectItemKey = 121578720582031L;
					long selectValueKey = selectItemKey ^ 0x78b5be0d19ecL;
					Object[] selectItemArgs = y.a((int) (selectValueKey >>> 32), (byte) (int) (selectValueKey << 32 >>> 56),
							item, (int) (selectValueKey << 40 >>> 40));
					Method selectItem = y.d(-2728904304050258991L, selectItemKey);
					try {
						selectItem.invoke(this, selectItemArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			});
			Method subscribeSelection = y.d(1064176708779984981L, key);
			try {
				subscribeSelection.invoke(session, selectionArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] detailsArgs = y.a(subscribeKey, y.c(1124284337642274248L, key).get(null), (Consumer<A8>) details -> {
				try {
					long showKey = 15752781248252L;
					Object[] showArgs = y.a(details, showKey ^ 0x58d2a7763cefL);
					Method showDetails = y.d(3842553541469023527L, showKey);
					try {
						showDetails.invoke(this, showArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			});
			Method subscribeDetails = y.d(1064176708779984981L, key);
			try {
				subscribeDetails.invoke(session, detailsArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	void R(int keyHigh, byte keyMiddle, int keyLow) {
	}

	@Override
	public void removeNotify() {
		try {
			Disposer.dispose((Disposable) y.c(-4877429507890908550L, 14614383673313L).get(this));
			super.removeNotify();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public void A_4(int keyHigh, byte keyMiddle, int keyLow) {
		try {
			long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
			long actionKey = key ^ 0x3a17898b7ed7L;
			com.intellij.ide.A.D.A.k session = (com.intellij.ide.A.D.A.k) y.c(-1867446589969004008L, key).get(this);
			Object[] actionArgs = y.a(actionKey);
			Method action = y.d(-1791353838289256933L, key);
			try {
				action.invoke(session, actionArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Refills the list model with the given items and updates the selection.
	 */
	private void c(@NotNull long key, @NotNull List list) {
		try {
			long selectionKey = key ^ 0x82ae317e1cfL;
			long refreshKey = key ^ 0x29cbb61f8c29L;
			int[] flags = H.A();
			Object current;
			if (flags == null) {
				current = list;
			} else {
				com.intellij.ide.A.D.A.k session = (com.intellij.ide.A.D.A.k) y.c(-5988921150958255890L, key).get(this);
				Object[] currentArgs = y.a(selectionKey, y.c(-5961833586657948542L, key).get(null));
				Method currentSelection = y.d(-6044035797891567870L, key);
				try {
					current = currentSelection.invoke(session, currentArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			com.intellij.ide.A.v selected = (com.intellij.ide.A.v) current;
			((DefaultListModel) y.c(-5920481392281335461L, key).get(this)).clear();
			((DefaultListModel) y.c(-5920481392281335461L, key).get(this)).addAll(list);
			Object itemList = y.c(-5920417837299498019L, key).get(this);
			Object[] refreshArgs = y.a(refreshKey);
			Method refresh = y.d(-5920276220596597923L, key);
			try {
				refresh.invoke(itemList, refreshArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object outcome = selected;
			if (key >= 0L) {
				if (selected != null) {
					Object[] containsArgs = y.a(selected);
					Method contains = y.d(-6020825341984709102L, key);
					boolean contained;
					try {
						contained = (Boolean) contains.invoke(list, containsArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					if (flags == null || key <= 0L) {
						if (!contained) {
							((k) y.c(-5920417837299498019L, key).get(this)).setSelectedIndex(0);
						}
						return;
					}
					if (contained) {
						((k) y.c(-5920417837299498019L, key).get(this)).setSelectedValue(selected, true);
						return;
					}
				}
				Object[] checkArgs = y.d();
				Method check = y.d(-5771485277072421461L, key);
				try {
					outcome = check.invoke(list, checkArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			if (!((Boolean) outcome)) {
				((k) y.c(-5920417837299498019L, key).get(this)).setSelectedIndex(0);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private void c(@Nullable int keyHigh, byte keyMiddle, @Nullable com.intellij.ide.A.v item, int keyLow) {
		try {
			long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
			if (item != null) {
				((k) y.c(-4337449622365016635L, key).get(this)).setSelectedValue(item, true);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Rebuilds the content panel for the given details.
	 */
	private void c(@Nullable A8 details, long key) {
		try {
			long viewKey = key ^ 0x14ac86e66398L;
			int[] flags = H.A();
			((JPanel) y.c(701841434114870207L, key).get(this)).removeAll();
			GroupLayout layout = new GroupLayout((JPanel) y.c(701841434114870207L, key).get(this));
			((JPanel) y.c(701841434114870207L, key).get(this)).setLayout(layout);
			GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
			GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
			layout.setHorizontalGroup(horizontalGroup);
			layout.setVerticalGroup(verticalGroup);
			horizontalGroup.addGap(JBUI.scale(20));
			verticalGroup.addGap(JBUI.scale(20));
			if (flags == null) {
				return;
			}
			Object target = details;
			if (key >= 0L) {
				if (details != null) {
					Object[] viewArgs = y.a(viewKey, details, y.c(701524800459452217L, key).get(this),
							y.c(701919976794802056L, key).get(this));
					Method createView = y.d(666946294744168397L, key);
					H view;
					try {
						view = (H) createView.invoke(null, viewArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					horizontalGroup.addComponent(view);
					verticalGroup.addComponent(view);
				}
				verticalGroup.addGap(JBUI.scale(8));
				((JPanel) y.c(701841434114870207L, key).get(this)).revalidate();
				target = y.c(701841434114870207L, key).get(this);
			}
			((JPanel) target).repaint();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private static String c(int encodedIndex, int encodedKeys, int salt) {
		int slot = (encodedIndex ^ salt ^ 0x7ee8) & 0xffff;
		if (x.i[slot] == null) {
			char[] chars = h[slot].toCharArray();
			int offset;
			switch (chars[0] & 0xff) {
				case 0: offset = 48; break;
				case 1: offset = 97; break;
				case 2: offset = 217; break;
				case 3: offset = 245; break;
				case 4: offset = 160; break;
				case 5: offset = 172; break;
				case 6: offset = 239; break;
				case 7: offset = 62; break;
				case 8: offset = 112; break;
				case 9: offset = 78; break;
				case 10: offset = 223; break;
				case 11: offset = 69; break;
				case 12: offset = 179; break;
				case 13: offset = 15; break;
				case 14: offset = 142; break;
				case 15: offset = 140; break;
				case 16: offset = 101; break;
				case 17: offset = 153; break;
				case 18: offset = 54; break;
				case 19: offset = 157; break;
				case 20: offset = 129; break;
				case 21: offset = 106; break;
				case 22: offset = 145; break;
				case 23: offset = 52; break;
				case 24: offset = 93; break;
				case 25: offset = 250; break;
				case 26: offset = 151; break;
				case 27: offset = 136; break;
				case 28: offset = 234; break;
				case 29: offset = 6; break;
				case 30: offset = 200; break;
				case 31: offset = 19; break;
				case 32: offset = 221; break;
				case 33: offset = 60; break;
				case 34: offset = 131; break;
				case 35: offset = 248; break;
				case 36: offset = 212; break;
				case 37: offset = 126; break;
				case 38: offset = 162; break;
				case 39: offset = 144; break;
				case 40: offset = 18; break;
				case 41: offset = 215; break;
				case 42: offset = 238; break;
				case 43: offset = 43; break;
				case 44: offset = 185; break;
				case 45: offset = 189; break;
				case 46: offset = 16; break;
				case 47: offset = 210; break;
				case 48: offset = 181; break;
				case 49: offset = 216; break;
				case 50: offset = 191; break;
				case 51: offset = 81; break;
				case 52: offset = 36; break;
				case 53: offset = 178; break;
				case 54: offset = 138; break;
				case 55: offset = 100; break;
				case 56: offset = 207; break;
				case 57: offset = 134; break;
				case 58: offset = 128; break;
				case 59: offset = 55; break;
				case 60: offset = 132; break;
				case 61: offset = 99; break;
				case 62: offset = 33; break;
				case 63: offset = 31; break;
				case 64: offset = 22; break;
				case 65: offset = 137; break;
				case 66: offset = 58; break;
				case 67: offset = 125; break;
				case 68: offset = 9; break;
				case 69: offset = 164; break;
				case 70: offset = 229; break;
				case 71: offset = 237; break;
				case 72: offset = 82; break;
				case 73: offset = 28; break;
				case 74: offset = 13; break;
				case 75: offset = 124; break;
				case 76: offset = 45; break;
				case 77: offset = 96; break;
				case 78: offset = 115; break;
				case 79: offset = 206; break;
				case 80: offset = 70; break;
				case 81: offset = 141; break;
				case 82: offset = 40; break;
				case 83: offset = 92; break;
				case 84: offset = 12; break;
				case 85: offset = 17; break;
				case 86: offset = 184; break;
				case 87: offset = 103; break;
				case 88: offset = 170; break;
				case 89: offset = 194; break;
				case 90: offset = 203; break;
				case 91: offset = 146; break;
				case 92: offset = 34; break;
				case 93: offset = 1; break;
				case 94: offset = 21; break;
				case 95: offset = 196; break;
				case 96: offset = 182; break;
				case 97: offset = 155; break;
				case 98: offset = 226; break;
				case 99: offset = 202; break;
				case 100: offset = 71; break;
				case 101: offset = 205; break;
				case 102: offset = 227; break;
				case 103: offset = 222; break;
				case 104: offset = 220; break;
				case 105: offset = 236; break;
				case 106: offset = 25; break;
				case 107: offset = 56; break;
				case 108: offset = 121; break;
				case 109: offset = 135; break;
				case 110: offset = 149; break;
				case 111: offset = 199; break;
				case 112: offset = 242; break;
				case 113: offset = 171; break;
				case 114: offset = 26; break;
				case 115: offset = 195; break;
				case 116: offset = 91; break;
				case 117: offset = 119; break;
				case 118: offset = 213; break;
				case 119: offset = 152; break;
				case 120: offset = 114; break;
				case 121: offset = 0; break;
				case 122: offset = 41; break;
				case 123: offset = 117; break;
				case 124: offset = 175; break;
				case 125: offset = 118; break;
				case 126: offset = 86; break;
				case 127: offset = 218; break;
				case 128: offset = 186; break;
				case 129: offset = 173; break;
				case 130: offset = 111; break;
				case 131: offset = 161; break;
				case 132: offset = 107; break;
				case 133: offset = 4; break;
				case 134: offset = 156; break;
				case 135: offset = 177; break;
				case 136: offset = 42; break;
				case 137: offset = 166; break;
				case 138: offset = 254; break;
				case 139: offset = 249; break;
				case 140: offset = 64; break;
				case 141: offset = 7; break;
				case 142: offset = 102; break;
				case 143: offset = 174; break;
				case 144: offset = 116; break;
				case 145: offset = 73; break;
				case 146: offset = 120; break;
				case 147: offset = 228; break;
				case 148: offset = 108; break;
				case 149: offset = 169; break;
				case 150: offset = 251; break;
				case 151: offset = 219; break;
				case 152: offset = 225; break;
				case 153: offset = 29; break;
				case 154: offset = 110; break;
				case 155: offset = 230; break;
				case 156: offset = 77; break;
				case 157: offset = 38; break;
				case 158: offset = 57; break;
				case 159: offset = 193; break;
				case 160: offset = 187; break;
				case 161: offset = 246; break;
				case 162: offset = 113; break;
				case 163: offset = 8; break;
				case 164: offset = 168; break;
				case 165: offset = 231; break;
				case 166: offset = 35; break;
				case 167: offset = 20; break;
				case 168: offset = 188; break;
				case 169: offset = 133; break;
				case 170: offset = 24; break;
				case 171: offset = 76; break;
				case 172: offset = 75; break;
				case 173: offset = 163; break;
				case 174: offset = 61; break;
				case 175: offset = 147; break;
				case 176: offset = 95; break;
				case 177: offset = 198; break;
				case 178: offset = 46; break;
				case 179: offset = 109; break;
				case 180: offset = 224; break;
				case 181: offset = 143; break;
				case 182: offset = 23; break;
				case 183: offset = 244; break;
				case 184: offset = 127; break;
				case 185: offset = 122; break;
				case 186: offset = 209; break;
				case 187: offset = 98; break;
				case 188: offset = 2; break;
				case 189: offset = 190; break;
				case 190: offset = 176; break;
				case 191: offset = 84; break;
				case 192: offset = 240; break;
				case 193: offset = 67; break;
				case 194: offset = 65; break;
				case 195: offset = 255; break;
				case 196: offset = 27; break;
				case 197: offset = 85; break;
				case 198: offset = 214; break;
				case 199: offset = 32; break;
				case 200: offset = 167; break;
				case 201: offset = 247; break;
				case 202: offset = 123; break;
				case 203: offset = 235; break;
				case 204: offset = 53; break;
				case 205: offset = 49; break;
				case 206: offset = 89; break;
				case 207: offset = 94; break;
				case 208: offset = 148; break;
				case 209: offset = 3; break;
				case 210: offset = 192; break;
				case 211: offset = 204; break;
				case 212: offset = 130; break;
				case 213: offset = 241; break;
				case 214: offset = 14; break;
				case 215: offset = 183; break;
				case 216: offset = 87; break;
				case 217: offset = 66; break;
				case 218: offset = 150; break;
				case 219: offset = 253; break;
				case 220: offset = 90; break;
				case 221: offset = 74; break;
				case 222: offset = 50; break;
				case 223: offset = 232; break;
				case 224: offset = 211; break;
				case 225: offset = 47; break;
				case 226: offset = 37; break;
				case 227: offset = 88; break;
				case 228: offset = 159; break;
				case 229: offset = 79; break;
				case 230: offset = 51; break;
				case 231: offset = 158; break;
				case 232: offset = 104; break;
				case 233: offset = 10; break;
				case 234: offset = 30; break;
				case 235: offset = 63; break;
				case 236: offset = 83; break;
				case 237: offset = 180; break;
				case 238: offset = 44; break;
				case 239: offset = 154; break;
				case 240: offset = 80; break;
				case 241: offset = 68; break;
				case 242: offset = 233; break;
				case 243: offset = 243; break;
				case 244: offset = 105; break;
				case 245: offset = 165; break;
				case 246: offset = 208; break;
				case 247: offset = 197; break;
				case 248: offset = 5; break;
				case 249: offset = 252; break;
				case 250: offset = 139; break;
				case 251: offset = 201; break;
				case 252: offset = 59; break;
				case 253: offset = 72; break;
				case 254: offset = 11; break;
				default: offset = 39; break;
			}
			int keys = encodedKeys ^ salt;
			int evenKey = (keys & 0xff) - offset;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((keys & 0xffff) >>> 8) - offset;
			if (oddKey < 0) {
				oddKey += 256;
			}
			for (int position = 0; position < chars.length; position++) {
				char current = chars[position];
				if (position % 2 == 0) {
					chars[position] = (char) (current ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
				} else {
					chars[position] = (char) (current ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
				}
			}
			x.i[slot] = new String(chars).intern();
		}
		return x.i[slot];
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
