/*
 * Builds a settings card bound to an OptionStore: an HTML description pane, an empty spacer, a
 * loading panel holding a column of checkbox rows, and a section holding a button and an animated
 * loading label. Each builder receives a 64-bit key as a high byte plus low 56 bits, rejoins them,
 * and XORs fixed constants in to derive keys for decodeString, subscribe, get and set. Values flow
 * both ways through the store: subscriptions push values into checkboxes, the button's enabled
 * state and the loading label, and checkbox listeners write user choices back with set. Localized
 * text comes from Messages.get, using keys returned by decodeString, which reads a table filled
 * once by the static initializer. Null arguments and null results are reported through
 * throwNullArgument.
 */
package com.g.A.W.V.banner;

import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;
import com.plugin.core.common.AccountSession;
import com.plugin.core.common.Messages;
import com.plugin.core.common.cache.ReflectionHelper;
import com.g.plugin.ui.BoundComponent;
import com.garralia.dialog.AuthViewModel;
import com.garralia.dialog.BoolValue;
import com.garralia.dialog.BooleanOption;
import com.garralia.dialog.DialogKeys;
import com.garralia.dialog.OptionStore;

import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * NotificationPanel specialised for an OptionStore; it supplies the card body through the
 * createContentPanel override and keeps its own lazily decoded string table.
 */
class SettingsPanel extends NotificationPanel<OptionStore> {
   /**
    * Filled once by the static initializer with 31 entries; decodeString selects a slot by index
    * and decodes it on demand.
    */
   private static final String[] encodedStrings;
   /**
    * Same length as encodedStrings; a null slot means that entry has not been decoded yet,
    * otherwise it holds the interned result.
    */
   private static final String[] decodedStrings;

   /**
    * Passes the store and a title, looked up in Messages under a decoded key, to the
    * NotificationPanel constructor; the key is keyHigh in the top 8 bits joined with the low 56
    * bits of keyLow.
    */
   SettingsPanel(@NotNull byte keyHigh, long keyLow, @NotNull OptionStore options) {
      // Key rebuild, traced: keyHigh 0x01 and keyLow 0xFF00000000000005 give 0x0100000000000005,
      // because keyLow << 8 >>> 8 clears keyLow's top byte before the OR. The int cast then keeps
      // the low 32 bits, which is 5.
      super(options, Messages.get(decodeString(774492630 - (char) -11257, -774361560 + -(char) -6598, (int) ((long) keyHigh << 56 | keyLow << 8 >>> 8))));
      // The check runs only after super has already received options; index 0 falls in
      // throwNullArgument's argument group and so produces an IllegalArgumentException.
      if (options == null) {
         throwNullArgument(0);
      }

   }

   /**
    * Builds the card as a GridBagLayout panel with four full-width rows: the HTML pane, a spacer,
    * the loading panel and a titled section. Before building, it calls a reflectively resolved
    * method with the store. Everything runs inside one try block, so any Throwable, checked or
    * not, leaves through rethrow unchanged.
    */
   @Override
   @NotNull
   JPanel createContentPanel(byte keyHigh, long keyLow) {
      try {
         // Same rejoin as in the constructor: the top byte comes from keyHigh and the remaining 56
         // bits from keyLow.
         long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
         // Each derived key is the full key XOR a distinct constant, so every helper gets its own
         // key from the single input; a key passed on as byte plus long is split again below.
         long buttonKey = key ^ 0x59d447163de1L;
         long listenerKey = key ^ 0x168204adbc46L;
         // Split, traced: listenerKey 0x0100000000000005 gives a high part of 1 from >>> 56 and a
         // low part of 5 from << 8 >>> 8; the callee rejoins them into the same value.
         int listenerKeyHigh = (int) (listenerKey >>> 56);
         long listenerKeyLow = listenerKey << 8 >>> 8;
         long sideKey = key ^ 0x37ca69c4b993L;
         long rowKey = key ^ 0x6d2a95529c62L;
         int rowKeyHigh = (int) (rowKey >>> 56);
         long rowKeyLow = rowKey << 8 >>> 8;
         long actionRowKey = key ^ 0x36a5a9df6122L;
         int actionRowKeyHigh = (int) (actionRowKey >>> 56);
         long actionRowKeyLow = actionRowKey << 8 >>> 8;
         long loadingKey = key ^ 0x44a7a5054210L;
         long sectionKey = key ^ 0x9a5ac0cdd78L;
         JBPanel panel = ComponentFactory.createPanel(new GridBagLayout());
         // Fill 1 is GridBagConstraints.BOTH, anchor 18 is NORTHWEST and weightx 1.0 lets every
         // cell take the full width; rows below only override what differs.
         GridBag bag = (new GridBag()).setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0D);
         String buttonText = Messages.get(decodeString(1469818980 - (char) -5275, 1469818980 - (char) -6792, (int) key));
         // The options field is copied into a local so the lambdas below capture a single,
         // unchanging reference.
         OptionStore store = options;
         // Invokes the method resolved by the reflection helper with the store as its argument.
         Object[] arguments = ReflectionHelper.packArguments(store);
         Method method = ReflectionHelper.resolveMethod(5645133074638834577L, key);
         try {
            // A null receiver means the resolved method must be static. Unwrapping
            // InvocationTargetException lets the method's own exception reach the outer catch
            // instead of the reflection wrapper.
            method.invoke(null, arguments);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // Clicking the button calls performAction on the store. The same button is later placed
         // in the section row, and its enabled state is wired up in createActionRow.
         JButton button = createButton(buttonKey, buttonText, () -> {
            store.performAction();
         });
         JEditorPane pane = (new SwingHelper.HtmlViewerBuilder()).create();
         // Starts from the platform's default sheet, then adds two loaded sheets. Rules from a
         // later added sheet take precedence over earlier added ones for matching selectors.
         StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
         styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString(1469818980 - (char) -5272, 1469687910 + (char) -4795, (int) key)));
         styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString(1469818980 - (char) -5273, -1469687910 + -(char) -7046, (int) key)));
         // The kit must be installed before setText so the text is parsed as HTML with the
         // combined style sheet; text set earlier would be read by the pane's previous kit.
         pane.setEditorKit((new HTMLEditorKitBuilder()).withStyleSheet(styleSheet).build());
         pane.setText(Messages.get(decodeString(1469818980 - (char) -5270, -1469818980 - -(char) -5173, (int) key)));
         // Activated hyperlinks in the description are opened in a browser by the platform
         // listener instead of being followed inside the pane.
         pane.addHyperlinkListener(new BrowserHyperlinkListener());
         JPanel spacerPanel = createSpacerPanel();
         // Alignment 10 is SwingConstants.LEADING; the label starts hidden and is shown only by
         // the subscription below.
         JLabel loadingLabel = new JLabel(Messages.get(decodeString(1469818980 - (char) -5271, -1469818980 - -(char) -4540, (int) key)), AnimatedIcon.Default.INSTANCE, 10);
         // A 14-pixel top border separates the spinner label from the button row above it.
         loadingLabel.setBorder(JBUI.Borders.emptyTop(14));
         loadingLabel.setVisible(false);
         // The loading label's visibility follows the isPending flag of the value published under
         // contentKey. When getSessions returns null, a null value counts as not pending and hides
         // the label.
         store.subscribe(DialogKeys.contentKey, (byte) listenerKeyHigh, listenerKeyLow, (Consumer<BoolValue>) value -> {
            AccountSession[] sessions = CardPanelBase.getSessions();
            boolean visible;
            if (sessions == null) {
               visible = value != null && value.isPending();
            } else {
               visible = value.isPending();
            }
            loadingLabel.setVisible(visible);
         });
         // The button and side component share one horizontal row, and the loading label sits
         // under that row in the vertical stack.
         JPanel bottomPanel = createVerticalPanel(ComponentFactory.createHorizontalRow((byte) rowKeyHigh, rowKeyLow, button, createSideComponent(sideKey)), loadingLabel);
         // createActionRow does not place the button; it only ties the button's enabled state to
         // OptionStore.ENABLED. The checkbox column it returns goes inside the loading panel.
         AuthCardPanel loadingPanel = ComponentFactory.createLoadingPanel(session, options, new JBPanel(), createActionRow(options, (byte) actionRowKeyHigh, button, actionRowKeyLow), null, loadingKey, null, false);
         // nextLine().next() starts each row at its first cell; coverLine makes the component span
         // the whole row.
         panel.add(pane, bag.nextLine().next().coverLine());
         panel.add(spacerPanel, bag.nextLine().next().coverLine());
         // Unlike its neighbours this row does not call coverLine, so the loading panel fills only
         // a single cell.
         panel.add(loadingPanel, bag.nextLine().next());
         // The section holds the button row and loading label with two localized texts. It is the
         // only row with weighty 1.0, so it takes all spare height and keeps the rows above pinned
         // to the top; insetTop(16) adds space above it.
         panel.add(createSection((AuthViewModel) options, bottomPanel, Messages.get(decodeString(1469818980 - (char) -5268, -1469818980 - -(char) -6272, (int) key)), true, Messages.get(decodeString(1469818980 - (char) -5269, 1469687910 + (char) -5004, (int) key)), true, null, false, sectionKey), bag.nextLine().next().coverLine().insetTop(16).weighty(1.0D));
         // Index 1 belongs to the group 1, 2, 5, 8, which throwNullArgument reports as an
         // IllegalStateException for a null return value.
         if (panel == null) {
            throwNullArgument(1);
         }

         return panel;
      } catch (Throwable thrown) {
         // rethrow never returns normally; writing throw in front of it tells the compiler this
         // path ends, while checked exceptions pass through undeclared.
         throw rethrow(thrown);
      }
   }

   /**
    * Returns a flow panel whose GroupLayout has empty horizontal and vertical groups, so it holds
    * no children and only takes a grid row between the description and the loading panel.
    */
   @NotNull
   private JPanel createSpacerPanel() {
      JBPanel panel = ComponentFactory.createFlowPanel();
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
      GroupLayout.ParallelGroup vertical = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      panel.setLayout(layout);
      // Index 2 is in the return-value group, so a null here becomes an IllegalStateException.
      if (panel == null) {
         throwNullArgument(2);
      }

      return panel;
   }

   /**
    * Stacks first above second, sharing a left edge, with a stretchable gap underneath. The null
    * checks depend on getSessions: with sessions present only first is tested (index 4); otherwise
    * first is tested with index 3, then second with index 4.
    */
   @NotNull
   private static JPanel createVerticalPanel(@NotNull JComponent first, @NotNull JComponent second) {
      AccountSession[] sessions = CardPanelBase.getSessions();
      JComponent checked;
      if (sessions != null) {
         checked = first;
      } else {
         if (first == null) {
            throwNullArgument(3);
         }

         checked = second;
      }

      if (checked == null) {
         throwNullArgument(4);
      }

      JBPanel panel = ComponentFactory.createFlowPanel();
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      // A LEADING parallel group aligns both children on their left edges; the sequential vertical
      // group sets first above second.
      GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      horizontal.addComponent(first).addComponent(second);
      // The trailing gap has minimum and preferred size 0 and maximum 32767, so it soaks up extra
      // height and the two components stay at the top.
      vertical.addComponent(first).addComponent(second).addGap(0, 0, 32767);
      // Index 5 is in the return-value group and maps to IllegalStateException.
      if (panel == null) {
         throwNullArgument(5);
      }

      return panel;
   }

   /**
    * Builds a vertical column of checkbox rows in one GroupLayout. The main row is always added;
    * the extra row appears only when the store returns an EXTRA_OPTION. Keys for subscribe,
    * addCheckBoxRow, get and addOptionRow are all derived from the rejoined key.
    */
   @NotNull
   private JComponent createActionRow(@NotNull OptionStore options, @NotNull byte keyHigh, @NotNull JButton button, long keyLow) {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long enabledKey = key ^ 0x2027ad72dd64L;
      int enabledKeyHigh = (int) (enabledKey >>> 56);
      long enabledKeyLow = enabledKey << 8 >>> 8;
      long checkBoxKey = key ^ 0x4c2b3726b91fL;
      int checkBoxKeyHigh = (int) (checkBoxKey >>> 56);
      long checkBoxKeyLow = checkBoxKey << 8 >>> 8;
      long optionKey = key ^ 0x6547641f8b18L;
      long optionRowKey = key ^ 0x2930cc6e4bdcL;
      // Indices 6 and 7 are argument checks and produce IllegalArgumentException.
      if (options == null) {
         throwNullArgument(6);
      }

      if (button == null) {
         throwNullArgument(7);
      }

      JBPanel panel = ComponentFactory.createFlowPanel();
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      panel.setLayout(layout);
      // The button's enabled state follows the same ENABLED value that the main checkbox shows and
      // writes in addCheckBoxRow.
      options.subscribe(OptionStore.ENABLED, (byte) enabledKeyHigh, enabledKeyLow, (Consumer<Boolean>) enabled -> {
         button.setEnabled(enabled);
      });
      // The shared layout and groups are passed in so the main row is appended to this panel
      // rather than building a panel of its own.
      this.addCheckBoxRow((byte) checkBoxKeyHigh, options, layout, horizontal, checkBoxKeyLow, vertical);
      // A null result skips the extra row entirely, leaving the column with only the main checkbox
      // row.
      BooleanOption extraOption = (BooleanOption) options.get(optionKey, OptionStore.EXTRA_OPTION);
      if (extraOption != null) {
         addOptionRow(options, layout, horizontal, vertical, optionRowKey, extraOption);
      }

      // Index 8 is in the return-value group and maps to IllegalStateException.
      if (panel == null) {
         throwNullArgument(8);
      }

      return panel;
   }

   /**
    * Appends one row to the caller's GroupLayout: a styled checkbox bound two ways to
    * OptionStore.ENABLED, followed by a BoundComponent for MAIN_OPTION. All four reference
    * parameters are null-checked first with indices 9 to 12, each giving IllegalArgumentException.
    */
   private void addCheckBoxRow(@NotNull byte keyHigh, @NotNull OptionStore options, @NotNull GroupLayout layout, @NotNull GroupLayout.ParallelGroup horizontal, long keyLow, @NotNull GroupLayout.SequentialGroup vertical) {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long listenerKey = key ^ 0x6c0c9a54647bL;
      int listenerKeyHigh = (int) (listenerKey >>> 56);
      long listenerKeyLow = listenerKey << 8 >>> 8;
      long optionKey = key ^ 0x296c53393207L;
      long componentKey = key ^ 0x1d0e21b886b3L;
      if (options == null) {
         throwNullArgument(9);
      }

      if (layout == null) {
         throwNullArgument(10);
      }

      if (horizontal == null) {
         throwNullArgument(11);
      }

      if (vertical == null) {
         throwNullArgument(12);
      }

      // A single space is appended to the localized label before the checkbox is created.
      JCheckBox box = ComponentFactory.createCheckBox(Messages.get(decodeString(-916179300 + -(char) -11823, 916310370 - (char) -7217, (int) key)) + " ");
      // Store to box: setSelected does not fire action events, so this update does not re-enter
      // the listener below and cause a write loop.
      options.subscribe(OptionStore.ENABLED, (byte) listenerKeyHigh, listenerKeyLow, (Consumer<Boolean>) selected -> {
         box.setSelected(selected);
      });
      // Box to store: only user clicks fire the action event, and each one writes the new
      // selection back. The key for set is built from two fixed constants, not from this method's
      // key.
      box.addActionListener(event -> {
         long setKey = 0x346b1eecb5dfL ^ 0x1b8769b9f520L;
         options.set(OptionStore.ENABLED, box.isSelected(), (byte) ((int) (setKey >>> 56)), setKey << 8 >>> 8);
      });
      styleCheckBox(box);
      // The main option row is added whatever get returns, unlike the extra row, which depends on
      // a null test in createActionRow.
      BooleanOption option = (BooleanOption) options.get(optionKey, OptionStore.MAIN_OPTION);
      BoundComponent component = new BoundComponent(option, componentKey);
      // Horizontally the checkbox and bound component sit side by side in a sequential group,
      // added into the column's parallel group.
      horizontal.addGroup(layout.createSequentialGroup().addComponent(box).addComponent(component));
      // JBUI.scale scales the 14-pixel gap for HiDPI; BASELINE alignment lines up the checkbox
      // text with the bound component.
      vertical.addGap(JBUI.scale(14)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(box).addComponent(component));
   }

   /**
    * Same row shape as addCheckBoxRow but bound to EXTRA_ENABLED, with no styleCheckBox call and a
    * smaller gap. It is static and takes the key whole. Null checks use indices 13 to 17, each
    * giving IllegalArgumentException.
    */
   private static void addOptionRow(@NotNull OptionStore options, @NotNull GroupLayout layout, @NotNull GroupLayout.ParallelGroup horizontal, @NotNull GroupLayout.SequentialGroup vertical, @NotNull long key, @NotNull BooleanOption option) {
      long listenerKey = key ^ 0x917611c96b8L;
      int listenerKeyHigh = (int) (listenerKey >>> 56);
      long listenerKeyLow = listenerKey << 8 >>> 8;
      long componentKey = key ^ 0x7815daf07470L;
      if (options == null) {
         throwNullArgument(13);
      }

      if (layout == null) {
         throwNullArgument(14);
      }

      if (horizontal == null) {
         throwNullArgument(15);
      }

      if (vertical == null) {
         throwNullArgument(16);
      }

      if (option == null) {
         throwNullArgument(17);
      }

      JCheckBox box = ComponentFactory.createCheckBox(Messages.get(decodeString(841731540 - 14283, -841731540 - 3757, (int) key)) + " ");
      // As in the main row, setSelected from the store fires no action event, so the store and box
      // cannot feed each other in a loop.
      options.subscribe(OptionStore.EXTRA_ENABLED, (byte) listenerKeyHigh, listenerKeyLow, (Consumer<Boolean>) selected -> {
         box.setSelected(selected);
      });
      box.addActionListener(event -> {
         long setKey = 0x13ec28da8ebcL ^ 0x3c005f8fce43L;
         options.set(OptionStore.EXTRA_ENABLED, box.isSelected(), (byte) ((int) (setKey >>> 56)), setKey << 8 >>> 8);
      });
      BoundComponent component = new BoundComponent(option, componentKey);
      horizontal.addGroup(layout.createSequentialGroup().addComponent(box).addComponent(component));
      // The 3-pixel scaled gap, against 14 before the main row, keeps the extra row visually
      // grouped under the main checkbox.
      vertical.addGap(JBUI.scale(3)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(box).addComponent(component));
   }

   // Reports a null argument or return value; the index selects the message parts.
   private static void throwNullArgument(int index) {
      long key = 107908325840346L;
      AccountSession[] sessions = CardPanelBase.getSessions();
      String format;
      // Indices 1, 2, 5 and 8 come from the @NotNull return checks and use one format; every other
      // index is an argument check and uses the other.
      switch (index) {
         case 1:
         case 2:
         case 5:
         case 8:
            format = decodeString(-1567466130 - 30294, -1567466130 + -(char) -15517, (int) key);
            break;
         default:
            format = decodeString(-1567466130 - 30293, -1567466130 + -(char) -17304, (int) key);
            break;
      }

      int size;
      // With sessions absent, a return-value message gets 2 arguments and an argument message gets
      // 3; with sessions present the array length equals the index.
      if (sessions != null) {
         size = index;
      } else {
         switch (index) {
            case 1:
            case 2:
            case 5:
            case 8:
               size = 2;
               break;
            default:
               size = 3;
               break;
         }
      }

      Object[] args = new Object[size];
      // Argument 0 is chosen by index group only when getSessions returns null.
      if (sessions == null) {
         switch (index) {
            case 1:
            case 2:
            case 5:
            case 8:
               args[0] = decodeString(-1567466130 - 30288, 1567466130 + (char) -17239, (int) key);
               break;
            case 3:
               args[0] = decodeString(-1567466130 - 30289, 1567466130 + (char) -32416, (int) key);
               break;
            case 4:
               args[0] = decodeString(-1567466130 - 30290, 1567466130 + 26933, (int) key);
               break;
            case 7:
               args[0] = decodeString(-1567466130 - 30315, -1567466130 + -(char) -12728, (int) key);
               break;
            case 10:
            case 14:
               args[0] = decodeString(-1567466130 - 30316, 1567466130 + 28134, (int) key);
               break;
            case 11:
            case 15:
               args[0] = decodeString(-1567466130 - 30317, -1567466130 + -(char) -31716, (int) key);
               break;
            case 12:
            case 16:
               args[0] = decodeString(-1567466130 - 30318, 1567466130 + (char) -25182, (int) key);
               break;
            case 17:
               args[0] = decodeString(-1567466130 - 30311, -1567466130 + -(char) -13704, (int) key);
               break;
            default:
               args[0] = decodeString(-1567466130 - 30287, 1567466130 + (char) -14841, (int) key);
               break;
         }
      }

      // With sessions present every following assignment is made in turn.
      switch (index) {
         default:
            args[1] = decodeString(-1567466130 - 30312, 1567466130 + (char) -22908, (int) key);
            if (sessions == null) {
               break;
            }
         case 1:
            args[1] = decodeString(-1567466130 - 30313, 1567466130 + 32403, (int) key);
            if (sessions == null) {
               break;
            }
         case 2:
            args[1] = decodeString(-1567466130 - 30314, -1567466130 + -(char) -14729, (int) key);
            if (sessions == null) {
               break;
            }
         case 5:
            args[1] = decodeString(-1567466130 - 30307, 1567466130 + (char) -25682, (int) key);
            if (sessions == null) {
               break;
            }
         case 8:
            args[1] = decodeString(-1567466130 - 30308, -1567466130 + -(char) -22010, (int) key);
      }

      // Traced with sessions null: indices 1, 2, 5 and 8 break without writing args[2], which
      // matches their two-slot array; index 7 writes the 6/7 text; index 0 takes the default text.
      switch (index) {
         default:
            args[2] = decodeString(-1567466130 - 30309, -1567466130 + -(char) -29129, (int) key);
            if (sessions == null) {
               break;
            }
         case 1:
         case 2:
         case 5:
         case 8:
            if (sessions == null) {
               break;
            }
         case 3:
         case 4:
            args[2] = decodeString(-1567466130 - 30310, 1567466130 + (char) -10193, (int) key);
            if (sessions == null) {
               break;
            }
         case 6:
         case 7:
            args[2] = decodeString(-1567466130 - 30303, 1567466130 + 30820, (int) key);
            if (sessions == null) {
               break;
            }
         case 9:
         case 10:
         case 11:
         case 12:
            args[2] = decodeString(-1567466130 - 30304, -1567466130 + -(char) -24031, (int) key);
            if (sessions == null) {
               break;
            }
         case 13:
         case 14:
         case 15:
         case 16:
         case 17:
            args[2] = decodeString(-1567466130 - 30305, 1567466130 + (char) -10987, (int) key);
      }

      // String.format fills the chosen format from args; surplus entries are ignored, and a
      // missing one would fail the format call.
      String message = String.format(format, args);
      RuntimeException exception;
      // Return-value indices 1, 2, 5, 8 yield IllegalStateException; argument indices yield
      // IllegalArgumentException. Either way the method never returns normally.
      switch (index) {
         case 1:
         case 2:
         case 5:
         case 8:
            exception = new IllegalStateException(message);
            break;
         default:
            exception = new IllegalArgumentException(message);
            break;
      }

      throw exception;
   }

   // Decodes an entry of the string table on first use and caches it.
   private static String decodeString(int indexKey, int seedKey, int key) {
      // Only the low 16 bits of the combined value form the slot, and it must land in 0 to 30, the
      // table size, or the array access throws.
      int index = (indexKey ^ key ^ 0xfffff2c9) & 0xffff;
      // Each slot is decoded at most once; later calls with the same slot return the cached string
      // directly.
      if (decodedStrings[index] == null) {
         char[] chars = encodedStrings[index].toCharArray();
         int offset;
         // The low 8 bits of the first encoded char pick an offset. Cases 0 to 254 are listed, so
         // the default branch covers only 255.
         switch (chars[0] & 0xff) {
            case 0:
               offset = 96;
               break;
            case 1:
               offset = 123;
               break;
            case 2:
               offset = 196;
               break;
            case 3:
               offset = 121;
               break;
            case 4:
               offset = 207;
               break;
            case 5:
               offset = 221;
               break;
            case 6:
               offset = 46;
               break;
            case 7:
               offset = 204;
               break;
            case 8:
               offset = 254;
               break;
            case 9:
               offset = 179;
               break;
            case 10:
               offset = 6;
               break;
            case 11:
               offset = 78;
               break;
            case 12:
               offset = 236;
               break;
            case 13:
               offset = 160;
               break;
            case 14:
               offset = 169;
               break;
            case 15:
               offset = 194;
               break;
            case 16:
               offset = 109;
               break;
            case 17:
               offset = 252;
               break;
            case 18:
               offset = 127;
               break;
            case 19:
               offset = 197;
               break;
            case 20:
               offset = 15;
               break;
            case 21:
               offset = 104;
               break;
            case 22:
               offset = 45;
               break;
            case 23:
               offset = 103;
               break;
            case 24:
               offset = 247;
               break;
            case 25:
               offset = 2;
               break;
            case 26:
               offset = 178;
               break;
            case 27:
               offset = 188;
               break;
            case 28:
               offset = 72;
               break;
            case 29:
               offset = 211;
               break;
            case 30:
               offset = 90;
               break;
            case 31:
               offset = 212;
               break;
            case 32:
               offset = 94;
               break;
            case 33:
               offset = 131;
               break;
            case 34:
               offset = 58;
               break;
            case 35:
               offset = 73;
               break;
            case 36:
               offset = 149;
               break;
            case 37:
               offset = 31;
               break;
            case 38:
               offset = 101;
               break;
            case 39:
               offset = 87;
               break;
            case 40:
               offset = 217;
               break;
            case 41:
               offset = 234;
               break;
            case 42:
               offset = 0;
               break;
            case 43:
               offset = 206;
               break;
            case 44:
               offset = 208;
               break;
            case 45:
               offset = 144;
               break;
            case 46:
               offset = 218;
               break;
            case 47:
               offset = 132;
               break;
            case 48:
               offset = 184;
               break;
            case 49:
               offset = 100;
               break;
            case 50:
               offset = 135;
               break;
            case 51:
               offset = 70;
               break;
            case 52:
               offset = 82;
               break;
            case 53:
               offset = 69;
               break;
            case 54:
               offset = 22;
               break;
            case 55:
               offset = 122;
               break;
            case 56:
               offset = 235;
               break;
            case 57:
               offset = 81;
               break;
            case 58:
               offset = 224;
               break;
            case 59:
               offset = 88;
               break;
            case 60:
               offset = 68;
               break;
            case 61:
               offset = 84;
               break;
            case 62:
               offset = 142;
               break;
            case 63:
               offset = 76;
               break;
            case 64:
               offset = 116;
               break;
            case 65:
               offset = 51;
               break;
            case 66:
               offset = 133;
               break;
            case 67:
               offset = 186;
               break;
            case 68:
               offset = 66;
               break;
            case 69:
               offset = 241;
               break;
            case 70:
               offset = 251;
               break;
            case 71:
               offset = 141;
               break;
            case 72:
               offset = 155;
               break;
            case 73:
               offset = 99;
               break;
            case 74:
               offset = 118;
               break;
            case 75:
               offset = 203;
               break;
            case 76:
               offset = 173;
               break;
            case 77:
               offset = 172;
               break;
            case 78:
               offset = 44;
               break;
            case 79:
               offset = 26;
               break;
            case 80:
               offset = 164;
               break;
            case 81:
               offset = 147;
               break;
            case 82:
               offset = 1;
               break;
            case 83:
               offset = 41;
               break;
            case 84:
               offset = 53;
               break;
            case 85:
               offset = 222;
               break;
            case 86:
               offset = 152;
               break;
            case 87:
               offset = 201;
               break;
            case 88:
               offset = 111;
               break;
            case 89:
               offset = 10;
               break;
            case 90:
               offset = 210;
               break;
            case 91:
               offset = 213;
               break;
            case 92:
               offset = 156;
               break;
            case 93:
               offset = 61;
               break;
            case 94:
               offset = 60;
               break;
            case 95:
               offset = 55;
               break;
            case 96:
               offset = 255;
               break;
            case 97:
               offset = 113;
               break;
            case 98:
               offset = 65;
               break;
            case 99:
               offset = 12;
               break;
            case 100:
               offset = 166;
               break;
            case 101:
               offset = 30;
               break;
            case 102:
               offset = 40;
               break;
            case 103:
               offset = 107;
               break;
            case 104:
               offset = 34;
               break;
            case 105:
               offset = 117;
               break;
            case 106:
               offset = 223;
               break;
            case 107:
               offset = 95;
               break;
            case 108:
               offset = 13;
               break;
            case 109:
               offset = 17;
               break;
            case 110:
               offset = 191;
               break;
            case 111:
               offset = 49;
               break;
            case 112:
               offset = 205;
               break;
            case 113:
               offset = 59;
               break;
            case 114:
               offset = 181;
               break;
            case 115:
               offset = 19;
               break;
            case 116:
               offset = 39;
               break;
            case 117:
               offset = 125;
               break;
            case 118:
               offset = 8;
               break;
            case 119:
               offset = 18;
               break;
            case 120:
               offset = 126;
               break;
            case 121:
               offset = 52;
               break;
            case 122:
               offset = 151;
               break;
            case 123:
               offset = 7;
               break;
            case 124:
               offset = 183;
               break;
            case 125:
               offset = 138;
               break;
            case 126:
               offset = 54;
               break;
            case 127:
               offset = 146;
               break;
            case 128:
               offset = 89;
               break;
            case 129:
               offset = 161;
               break;
            case 130:
               offset = 114;
               break;
            case 131:
               offset = 137;
               break;
            case 132:
               offset = 130;
               break;
            case 133:
               offset = 23;
               break;
            case 134:
               offset = 216;
               break;
            case 135:
               offset = 77;
               break;
            case 136:
               offset = 140;
               break;
            case 137:
               offset = 75;
               break;
            case 138:
               offset = 248;
               break;
            case 139:
               offset = 165;
               break;
            case 140:
               offset = 38;
               break;
            case 141:
               offset = 62;
               break;
            case 142:
               offset = 245;
               break;
            case 143:
               offset = 174;
               break;
            case 144:
               offset = 219;
               break;
            case 145:
               offset = 162;
               break;
            case 146:
               offset = 93;
               break;
            case 147:
               offset = 128;
               break;
            case 148:
               offset = 199;
               break;
            case 149:
               offset = 195;
               break;
            case 150:
               offset = 35;
               break;
            case 151:
               offset = 48;
               break;
            case 152:
               offset = 83;
               break;
            case 153:
               offset = 154;
               break;
            case 154:
               offset = 190;
               break;
            case 155:
               offset = 233;
               break;
            case 156:
               offset = 21;
               break;
            case 157:
               offset = 64;
               break;
            case 158:
               offset = 33;
               break;
            case 159:
               offset = 239;
               break;
            case 160:
               offset = 150;
               break;
            case 161:
               offset = 25;
               break;
            case 162:
               offset = 105;
               break;
            case 163:
               offset = 253;
               break;
            case 164:
               offset = 176;
               break;
            case 165:
               offset = 36;
               break;
            case 166:
               offset = 9;
               break;
            case 167:
               offset = 124;
               break;
            case 168:
               offset = 240;
               break;
            case 169:
               offset = 168;
               break;
            case 170:
               offset = 11;
               break;
            case 171:
               offset = 50;
               break;
            case 172:
               offset = 57;
               break;
            case 173:
               offset = 102;
               break;
            case 174:
               offset = 91;
               break;
            case 175:
               offset = 134;
               break;
            case 176:
               offset = 220;
               break;
            case 177:
               offset = 175;
               break;
            case 178:
               offset = 63;
               break;
            case 179:
               offset = 56;
               break;
            case 180:
               offset = 157;
               break;
            case 181:
               offset = 27;
               break;
            case 182:
               offset = 119;
               break;
            case 183:
               offset = 110;
               break;
            case 184:
               offset = 227;
               break;
            case 185:
               offset = 112;
               break;
            case 186:
               offset = 28;
               break;
            case 187:
               offset = 42;
               break;
            case 188:
               offset = 230;
               break;
            case 189:
               offset = 189;
               break;
            case 190:
               offset = 145;
               break;
            case 191:
               offset = 171;
               break;
            case 192:
               offset = 238;
               break;
            case 193:
               offset = 20;
               break;
            case 194:
               offset = 29;
               break;
            case 195:
               offset = 215;
               break;
            case 196:
               offset = 136;
               break;
            case 197:
               offset = 159;
               break;
            case 198:
               offset = 198;
               break;
            case 199:
               offset = 243;
               break;
            case 200:
               offset = 232;
               break;
            case 201:
               offset = 37;
               break;
            case 202:
               offset = 187;
               break;
            case 203:
               offset = 153;
               break;
            case 204:
               offset = 85;
               break;
            case 205:
               offset = 229;
               break;
            case 206:
               offset = 139;
               break;
            case 207:
               offset = 92;
               break;
            case 208:
               offset = 24;
               break;
            case 209:
               offset = 228;
               break;
            case 210:
               offset = 148;
               break;
            case 211:
               offset = 200;
               break;
            case 212:
               offset = 71;
               break;
            case 213:
               offset = 80;
               break;
            case 214:
               offset = 5;
               break;
            case 215:
               offset = 250;
               break;
            case 216:
               offset = 185;
               break;
            case 217:
               offset = 246;
               break;
            case 218:
               offset = 226;
               break;
            case 219:
               offset = 163;
               break;
            case 220:
               offset = 192;
               break;
            case 221:
               offset = 242;
               break;
            case 222:
               offset = 214;
               break;
            case 223:
               offset = 182;
               break;
            case 224:
               offset = 74;
               break;
            case 225:
               offset = 86;
               break;
            case 226:
               offset = 249;
               break;
            case 227:
               offset = 120;
               break;
            case 228:
               offset = 180;
               break;
            case 229:
               offset = 67;
               break;
            case 230:
               offset = 209;
               break;
            case 231:
               offset = 43;
               break;
            case 232:
               offset = 79;
               break;
            case 233:
               offset = 231;
               break;
            case 234:
               offset = 3;
               break;
            case 235:
               offset = 167;
               break;
            case 236:
               offset = 177;
               break;
            case 237:
               offset = 97;
               break;
            case 238:
               offset = 193;
               break;
            case 239:
               offset = 170;
               break;
            case 240:
               offset = 32;
               break;
            case 241:
               offset = 225;
               break;
            case 242:
               offset = 129;
               break;
            case 243:
               offset = 244;
               break;
            case 244:
               offset = 143;
               break;
            case 245:
               offset = 115;
               break;
            case 246:
               offset = 4;
               break;
            case 247:
               offset = 14;
               break;
            case 248:
               offset = 108;
               break;
            case 249:
               offset = 16;
               break;
            case 250:
               offset = 158;
               break;
            case 251:
               offset = 202;
               break;
            case 252:
               offset = 237;
               break;
            case 253:
               offset = 106;
               break;
            case 254:
               offset = 98;
               break;
            default:
               offset = 47;
               break;
         }

         // Two lane keys come from mixed: the low byte for even positions and the next byte for
         // odd ones, each reduced by offset and wrapped into 0 to 255. Example: low 16 bits 0x1234
         // and offset 64 give evenKey 52 - 64 = -12, so 244, and oddKey 18 - 64 = -46, so 210.
         int mixed = seedKey ^ key;
         int evenKey = (mixed & 0xff) - offset;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((mixed & 0xffff) >>> 8) - offset;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd positions use separate rolling keys. After each XOR the lane key is
         // rotated right by 3 within 8 bits and mixed with the char just produced, so each char
         // depends on all earlier ones in its lane. Example: evenKey 244 rotates to 158, then XOR
         // with 0x41 gives 223.
         for (int position = 0; position < chars.length; ++position) {
            if (position % 2 == 0) {
               chars[position] = (char) (chars[position] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
            } else {
               chars[position] = (char) (chars[position] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
            }
         }

         // Interning makes equal decoded texts share one instance; storing it in the cache means
         // later calls skip the loop.
         decodedStrings[index] = (new String(chars)).intern();
      }

      return decodedStrings[index];
   }

   /**
    * Generic rethrow: the cast to T is erased at run time, so any Throwable, checked or not, is
    * thrown unchanged. The RuntimeException return type exists only so callers can write throw
    * rethrow(x).
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   // Fills the encoded string table read by decodeString.
   static {
      // 31 slots, matching the decodedStrings array created at the end; count must not go past
      // this.
      String[] strings = new String[31];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u001f';
      // position starts at -1 so the pre-increment below lands on 0. The first chunk has no length
      // prefix; its length is the initial chunkLength.
      int position = -1;

      nextChunk:
      while (true) {
         // Every chunk in the first pass uses seed 55; the second pass switches to seed 109 at the
         // bottom of the loop.
         int seed = 55;
         ++position;
         String chunk = packed.substring(position, position + chunkLength);
         int stage = -1;

         while (true) {
            char[] chars = chunk.toCharArray();
            int length = chars.length;
            int index = 0;
            boolean checkEnd = length > 1;

            while (true) {
               if (checkEnd) {
                  // When index reaches the chunk length, the chunk is fully decoded and stored.
                  // stage -1 marks the first packed string and stage 0 the second.
                  if (length <= index) {
                     String decoded = (new String(chars)).intern();
                     switch (stage) {
                        case 0:
                           strings[count++] = decoded;
                           // Advancing by chunkLength lands on the next chunk's length char; the
                           // pre-increment before substring then skips past it to the chunk body.
                           if ((position += chunkLength) < packedLength) {
                              chunkLength = packed.charAt(position);
                              break;
                           }

                           // The static fields are assigned only after the second pass ends, and
                           // class initialization finishes before any decodeString call can read
                           // them.
                           encodedStrings = strings;
                           decodedStrings = new String[31];
                           break nextChunk;
                        default:
                           strings[count++] = decoded;
                           if ((position += chunkLength) < packedLength) {
                              chunkLength = packed.charAt(position);
                              continue nextChunk;
                           }

                           // The first pass is finished: load the second packed string with its
                           // initial chunk length and reset position to -1; the code below
                           // switches the seed and stage.
                           packed = "";
                           packedLength = "".length();
                           chunkLength = '\u001a';
                           position = -1;
                           break;
                     }

                     // Reached both when starting the second pass and after each of its chunks, so
                     // every chunk of that pass uses seed 109 and stage 0.
                     seed = 109;
                     ++position;
                     chunk = packed.substring(position, position + chunkLength);
                     stage = 0;
                     break;
                  }

                  checkEnd = false;
                  continue;
               }

               int target = index;
               while (true) {
                  int mask;
                  // The mask repeats every 7 positions. Example: position 8 gives 8 % 7 = 1, so
                  // mask 81, and with seed 55 the char is XORed with 55 ^ 81 = 102.
                  switch (index % 7) {
                     case 0:
                        mask = 82;
                        break;
                     case 1:
                        mask = 81;
                        break;
                     case 2:
                        mask = 93;
                        break;
                     case 3:
                        mask = 90;
                        break;
                     case 4:
                        mask = 56;
                        break;
                     case 5:
                        mask = 75;
                        break;
                     default:
                        mask = 14;
                        break;
                  }

                  chars[target] = (char) (chars[target] ^ (seed ^ mask));
                  ++index;
                  // The seed is 55 or 109 here, so after each char the loop goes back to the
                  // end-of-chunk check rather than continuing in this inner loop.
                  if (seed != 0) {
                     checkEnd = true;
                     break;
                  }

                  target = seed;
               }
            }
         }
      }
   }
}
