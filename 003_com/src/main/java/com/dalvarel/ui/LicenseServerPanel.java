/*
 * Builds a Swing panel where a license server address is typed, checked and applied, with buttons
 * that stay disabled while any related work is in progress. The constructor lays out the controls
 * inside a LoadingDecorator and subscribes to two change feeds from the LicenseComponent. The
 * first feed rewrites the text field and the URL validity flag. The second feed sets two
 * in-progress flags. Those flags, plus a flag set by runAsync, pass through refreshLoading into
 * updateButtons, which enables or disables every control in one place. Two reentry flags stop
 * field edits and incoming updates from echoing each other, and decode turns the static string
 * table into message keys lazily.
 */
package com.dalvarel.ui;

import com.account.client.plugins.Messages2;
import com.A.n.n.proxy.StringDecoder;
import com.A.format.messages.DialogKind;
import com.A.format.messages.UrlValidator;
import com.A.n.n.n.render.EventPhase;
import com.A.n.n.n.render.LicenseComponent;
import com.A.n.n.n.render.LicenseEntry;
import com.A.n.n.n.render.SubscriptionHelper;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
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
 * The LicenseComponent passed to the constructor goes to the superclass. The panel's own state is
 * the group of boolean flags below, which are read together by refreshLoading and updateButtons.
 */
class LicenseServerPanel extends Guard<LicenseComponent> {
   @NotNull
   private final UrlValidator stateHolder = new UrlValidator();
   @NotNull
   private final JButton primaryButton;
   @Nullable
   private final JButton secondaryButton;
   @NotNull
   private final JButton activateButton;
   @NotNull
   private final JButton cancelButton;
   @NotNull
   final JBTextField serverField;
   @NotNull
   private final JButton helpButton;
   @NotNull
   private final LoadingDecorator loadingView;
   /**
    * True only while sendRequest is submitting. While it is set, setServerText skips writing the
    * field, so an update caused by the submit does not overwrite what was typed.
    */
   private boolean syncing;
   /**
    * True only while setServerText is writing the field. While it is set, sendRequest returns
    * early, so text the panel puts in the field is not submitted again.
    */
   private boolean textUpdating;
   /**
    * Set from the first entry of the pair subscription. It is one of the three inputs to the busy
    * state in refreshLoading.
    */
   private boolean pending;
   private boolean failed;
   /**
    * True from the start of runAsync until its completion callback runs, whether the task
    * succeeded or failed.
    */
   private boolean working;
   /**
    * Holds the busy value that was last applied to the controls. True means the controls are
    * disabled and the loading view is shown, despite the name.
    */
   private boolean interactive;
   /**
    * Recomputed on every server address update. It gates the primary and cancel buttons.
    */
   private boolean valid;
   /**
    * Filled once by the static initializer and read by decode through an index.
    */
   private static final String[] encodedStrings;
   /**
    * Lazy cache of decode results, with the same 16 slots as encodedStrings. A null slot means
    * that string has not been decoded yet.
    */
   private static final String[] decodedStrings;

   /**
    * The context value is XORed with fixed constants to give separate keys for each collaborator.
    * Several of these keys are then split into a high 16-bit part, a middle 32-bit part and a low
    * 16-bit part, and those parts are passed to the calls that need them.
    */
   LicenseServerPanel(@NotNull DialogKind messageType, @NotNull LicenseComponent component, @NotNull long context, @NotNull Disposable parentDisposable) {
      super(component);
      long primaryKey = context ^ 0x1afe996fe25dL;
      // The split works like this. For a key of 0x0001000000020003, the value >>> 48 gives 1, <<
      // 16 >>> 32 gives 2, and << 48 >>> 48 gives 3. The same pattern repeats for the secondary,
      // pair and request keys.
      int uiMode = (int)(primaryKey >>> 48);
      int primaryKeyMid = (int)(primaryKey << 16 >>> 32);
      int primaryKeyLow = (int)(primaryKey << 48 >>> 48);
      long secondaryKey = context ^ 0x7443775bafaL;
      int secondaryKeyHigh = (int)(secondaryKey >>> 48);
      int secondaryKeyMid = (int)(secondaryKey << 16 >>> 32);
      int secondaryKeyLow = (int)(secondaryKey << 48 >>> 48);
      long helpKey = context ^ 0x530287a0930eL;
      long ui = context ^ 0x445f0f65ddadL;
      long listenerKey = context ^ 0x5b38a47f48daL;
      long pairKey = context ^ 0x7625b7a02232L;
      int pairKeyHigh = (int)(pairKey >>> 48);
      int pairKeyMid = (int)(pairKey << 16 >>> 32);
      int pairKeyLow = (int)(pairKey << 48 >>> 48);

      // The layout is built on this inner panel. The outer panel is a single-cell grid holding
      // only the decorator's component, so the loading overlay covers all the controls.
      JBPanel content = ComponentFactory.createPanel(new GridBagLayout());
      this.setLayout(new GridLayout(1, 1));
      // The 300 is the decorator's start delay in milliseconds. Work that finishes faster than
      // that never shows the overlay.
      this.loadingView = new LoadingDecorator(content, parentDisposable, 300);
      // Each visible text is a message-bundle key obtained from decode. The first argument selects
      // the table slot, and the other two arguments, combined with the low 32 bits of context,
      // give the index and the cipher start values.
      this.loadingView.setLoadingText(Messages2.message(decode(578936190 - (char) -22545, -578936190 - -31978, (int)context)));
      this.add(this.loadingView.getComponent());
      // Horizontally, the layout places the label, a 4-pixel gap, and then one leading-aligned
      // column holding the field, the top row, the separator and the button row. Vertically, the
      // label and field share a baseline and the later rows follow with 8-pixel gaps.
      GroupLayout layout = new GroupLayout(content);
      content.setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      JLabel label = new JLabel(Messages2.message(decode(578936190 - (char) -22544, 578936190 - (char) -29659, (int)context)));
      // The 30 is the field's column count, which sets its preferred width.
      this.serverField = new JBTextField(30);
      ComponentFactory.makeTransparent(this.serverField);
      this.serverField.getEmptyText().setText(Messages2.message(decode(578936190 - (char) -22543, 578936190 - (char) -21492, (int)context)));
      label.setLabelFor(this.serverField);
      String primaryText = Messages2.message(decode(578936190 - (char) -22542, 578936190 - (char) -21314, (int)context));
      // Only the top 16 bits of the primary key go to the button as a char. The middle and low
      // parts follow as the last two arguments.
      char primaryChar = (char)uiMode;
      // The component is packed as the only argument of a static method resolved at run time from
      // a constant and the context. This call must finish before the buttons are created.
      Object[] invokeArgs = StringDecoder.pack(component);
      Method method = StringDecoder.resolveMethod(-5765644678834302204L, context);
      try {
         method.invoke(null, invokeArgs);
      } catch (InvocationTargetException e) {
         // The cause is unwrapped so the real exception reaches the caller instead of the
         // reflection wrapper. rethrowUnchecked lets checked exceptions through without declaring
         // them.
         throw rethrowUnchecked(e.getTargetException());
      } catch (IllegalAccessException e) {
         throw rethrowUnchecked(e);
      }
      this.primaryButton = createActionButton(primaryChar, primaryText, () -> component.submit(), primaryKeyMid, primaryKeyLow);
      // The button starts disabled. It turns on only after an address arrives that passes the URL
      // check and no work is running.
      this.primaryButton.setEnabled(false);
      // This button may be null, which is why updateButtons checks it before use.
      this.secondaryButton = createOptionalButton((char)secondaryKeyHigh, secondaryKeyMid, secondaryKeyLow);
      this.activateButton = createButton(Messages2.message(decode(578936190 - (char) -22541, -578936190 - -(char) -12066, (int)context)));
      this.cancelButton = createButton(Messages2.message(decode(578936190 - (char) -22540, 578936190 - (char) -14351, (int)context)));
      // The button starts disabled, like the primary button, because it also requires a valid
      // address.
      this.cancelButton.setEnabled(false);
      this.helpButton = ComponentFactory.createSecondaryLinkButton(helpKey);
      JComponent topRow = ComponentFactory.createComponentRow(ui);
      JSeparator separator = new JSeparator(0);
      separator.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());
      JComponent buttonRow = ComponentFactory.createComponentRow(ui, this.cancelButton, this.activateButton, this.helpButton);
      horizontalGroup.addComponent(label).addGap(JBUI.scale(4)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.serverField).addComponent(topRow).addComponent(separator).addComponent(buttonRow));
      // In each addComponent call, -1, -1, -2 are GroupLayout's DEFAULT_SIZE for minimum and
      // preferred size and PREFERRED_SIZE for maximum size. This keeps each row at its preferred
      // height instead of stretching it.
      verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label, -1, -1, -2).addComponent(this.serverField, -1, -1, -2)).addGap(JBUI.scale(8)).addComponent(topRow, -1, -1, -2).addGap(JBUI.scale(8)).addComponent(separator, -1, -1, -2).addGap(JBUI.scale(8)).addComponent(buttonRow, -1, -1, -2);
      // Axis 0 is the horizontal axis, so the top row, separator and button row all get the width
      // of the widest of them.
      layout.linkSize(0, new Component[]{topRow, separator, buttonRow});
      registerInput(this.serverField);
      this.serverField.getDocument().addDocumentListener(new ServerFieldListener(this));
      this.activateButton.addActionListener((event) -> component.activate(0x2c82a7abaad5L ^ 0x24e01933790eL));
      // The cancel action runs in the background through runAsync, which marks the panel busy
      // until the task's stage completes.
      this.cancelButton.addActionListener((event) -> this.runAsync(0xb411b5882f7L ^ 0x1f41a15beb43L));
      // A missing entry or a null value becomes an empty string. The field is then cleared instead
      // of left with old text, and validity is checked on the empty text.
      component.subscribe(LicenseComponent.SERVER_ADDRESS, listenerKey, (Consumer<LicenseEntry>) (state) -> {
         String text = "";
         if (state != null) {
            String value = (String)state.value();
            if (value != null) {
               text = value;
            }
         }

         // Validity and button states are updated before the text is written. The buttons reflect
         // the new address even when setServerText skips the write because a submit is in
         // progress.
         LicenseServerPanel.this.valid = LicenseServerPanel.this.stateHolder.isValidUrl(text);
         LicenseServerPanel.this.updateButtons();
         LicenseServerPanel.this.setServerText(text);
      });
      // Each pair holds two entries. A null entry counts as not in progress. Either flag being
      // true makes the panel busy through refreshLoading.
      component.subscribePair(EventPhase.CHANGED, (char)pairKeyHigh, pairKeyMid, LicenseComponent.SERVER_ADDRESS, (Consumer<Pair>) (state) -> {
         LicenseEntry first = (LicenseEntry)state.first;
         LicenseEntry second = (LicenseEntry)state.second;
         LicenseServerPanel.this.pending = first != null && first.isInProgress();
         LicenseServerPanel.this.failed = second != null && second.isInProgress();
         LicenseServerPanel.this.refreshLoading();
      }, pairKeyLow);
   }

   /**
    * Marks the panel busy before starting the task so the controls lock immediately. The
    * completion callback is attached to the returned stage through a method resolved by
    * reflection.
    */
   private void runAsync(long context) {
      long taskKey = context ^ 0x2978007e113eL;
      this.working = true;
      this.refreshLoading();
      CompletionStage stage = ActionDispatcher.startTask(taskKey);
      // The callback ignores both the result and the error. working is cleared on success and on
      // failure, so a failed task does not leave the panel locked.
      Object[] invokeArgs = StringDecoder.pack((BiConsumer<Void, Throwable>) (ignored1, ignored2) -> {
         this.working = false;
         this.refreshLoading();
      });
      Method method = StringDecoder.resolveMethod(7622253364990365592L, context);
      try {
         method.invoke(stage, invokeArgs);
      } catch (InvocationTargetException e) {
         throw rethrowUnchecked(e.getTargetException());
      } catch (IllegalAccessException e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * busy is the OR of the three work flags. The method acts only when busy differs from the last
    * applied value. For example, if pending is already true and working becomes true, busy stays
    * true and nothing is called again. The loading view is therefore started and stopped only on
    * transitions.
    */
   private void refreshLoading() {
      boolean busy = this.pending || this.failed || this.working;
      if (this.interactive == busy) {
         return;
      }

      // The new value must be stored before updateButtons, because updateButtons reads interactive
      // to decide each control's state.
      this.interactive = busy;
      this.updateButtons();
      if (busy) {
         this.loadingView.startLoading(false);
         return;
      }

      this.loadingView.stopLoading();
   }

   /**
    * The primary and cancel buttons need a valid address and no running work. The activate,
    * secondary and help buttons and the text field need only no running work. The help button is
    * made visible on every call.
    */
   private void updateButtons() {
      this.primaryButton.setEnabled(this.valid && !this.interactive);
      this.activateButton.setEnabled(!this.interactive);
      if (this.secondaryButton != null) {
         this.secondaryButton.setEnabled(!this.interactive);
      }

      this.serverField.setEnabled(!this.interactive);
      this.cancelButton.setEnabled(this.valid && !this.interactive);
      this.helpButton.setEnabled(!this.interactive);
      this.helpButton.setVisible(true);
   }

   /**
    * Submits the text as the new server address. It does nothing while this method or
    * setServerText is already running, which breaks the loop between field edits and address
    * updates.
    */
   void sendRequest(@NotNull long context, @NotNull String text) {
      long requestKey = context ^ 0x241c9e30f421L;
      // The request key is split the same way as the constructor keys: top 16 bits as a char, then
      // the middle 32 bits and the low 16 bits.
      int requestKeyHigh = (int)(requestKey >>> 48);
      int requestKeyMid = (int)(requestKey << 16 >>> 32);
      int requestKeyLow = (int)(requestKey << 48 >>> 48);
      if (this.syncing || this.textUpdating) {
         return;
      }

      this.syncing = true;

      // The finally block clears syncing even if submit throws. Otherwise setServerText would
      // ignore every later update.
      try {
         ActionDispatcher.submit((char)requestKeyHigh, LicenseComponent.SERVER_ADDRESS, SubscriptionHelper.of(text), requestKeyMid, requestKeyLow);
      } finally {
         this.syncing = false;
      }
   }

   /**
    * Writes text into the field unless a write or a submit is already under way. textUpdating is
    * held during the write so any reaction to it does not submit the text back.
    */
   private void setServerText(@NotNull String text) {
      if (this.textUpdating || this.syncing) {
         return;
      }

      this.textUpdating = true;

      try {
         this.serverField.setText(text);
      } finally {
         this.textUpdating = false;
      }
   }

   @Override
   void onUpdate(long ctx) {
   }

   /**
    * The context is XORed with a constant to make the key passed on to the dispatcher.
    */
   void requestRefresh(long context) {
      long refreshKey = context ^ 0x3ab34e80a30eL;
      ActionDispatcher.refresh(refreshKey);
   }

   /**
    * Picks a table slot from the low 16 bits of seed ^ maskB ^ 0xffff9a2e and decodes that slot on
    * first use only. Later calls with the same index return the cached, interned string.
    */
   private static String decode(int seed, int maskA, int maskB) {
      int index = (seed ^ maskB ^ 0xffff9a2e) & '\uffff';
      if (decodedStrings[index] == null) {
         char[] buffer = encodedStrings[index].toCharArray();
         int key;
         // The low byte of the first character selects the starting key from a 256-entry table.
         // The default branch covers 255, so every byte value has a key.
         switch(buffer[0] & 255) {
         case 0:
            key = 172;
            break;
         case 1:
            key = 144;
            break;
         case 2:
            key = 106;
            break;
         case 3:
            key = 189;
            break;
         case 4:
            key = 185;
            break;
         case 5:
            key = 33;
            break;
         case 6:
            key = 57;
            break;
         case 7:
            key = 49;
            break;
         case 8:
            key = 75;
            break;
         case 9:
            key = 147;
            break;
         case 10:
            key = 205;
            break;
         case 11:
            key = 191;
            break;
         case 12:
            key = 29;
            break;
         case 13:
            key = 38;
            break;
         case 14:
            key = 210;
            break;
         case 15:
            key = 234;
            break;
         case 16:
            key = 135;
            break;
         case 17:
            key = 90;
            break;
         case 18:
            key = 92;
            break;
         case 19:
            key = 241;
            break;
         case 20:
            key = 217;
            break;
         case 21:
            key = 85;
            break;
         case 22:
            key = 168;
            break;
         case 23:
            key = 238;
            break;
         case 24:
            key = 174;
            break;
         case 25:
            key = 24;
            break;
         case 26:
            key = 239;
            break;
         case 27:
            key = 253;
            break;
         case 28:
            key = 109;
            break;
         case 29:
            key = 64;
            break;
         case 30:
            key = 161;
            break;
         case 31:
            key = 51;
            break;
         case 32:
            key = 110;
            break;
         case 33:
            key = 251;
            break;
         case 34:
            key = 53;
            break;
         case 35:
            key = 14;
            break;
         case 36:
            key = 136;
            break;
         case 37:
            key = 83;
            break;
         case 38:
            key = 225;
            break;
         case 39:
            key = 158;
            break;
         case 40:
            key = 166;
            break;
         case 41:
            key = 203;
            break;
         case 42:
            key = 222;
            break;
         case 43:
            key = 220;
            break;
         case 44:
            key = 250;
            break;
         case 45:
            key = 167;
            break;
         case 46:
            key = 21;
            break;
         case 47:
            key = 89;
            break;
         case 48:
            key = 252;
            break;
         case 49:
            key = 202;
            break;
         case 50:
            key = 15;
            break;
         case 51:
            key = 36;
            break;
         case 52:
            key = 95;
            break;
         case 53:
            key = 152;
            break;
         case 54:
            key = 62;
            break;
         case 55:
            key = 145;
            break;
         case 56:
            key = 69;
            break;
         case 57:
            key = 100;
            break;
         case 58:
            key = 223;
            break;
         case 59:
            key = 125;
            break;
         case 60:
            key = 230;
            break;
         case 61:
            key = 175;
            break;
         case 62:
            key = 99;
            break;
         case 63:
            key = 116;
            break;
         case 64:
            key = 114;
            break;
         case 65:
            key = 112;
            break;
         case 66:
            key = 3;
            break;
         case 67:
            key = 18;
            break;
         case 68:
            key = 101;
            break;
         case 69:
            key = 214;
            break;
         case 70:
            key = 184;
            break;
         case 71:
            key = 86;
            break;
         case 72:
            key = 108;
            break;
         case 73:
            key = 254;
            break;
         case 74:
            key = 63;
            break;
         case 75:
            key = 150;
            break;
         case 76:
            key = 118;
            break;
         case 77:
            key = 102;
            break;
         case 78:
            key = 34;
            break;
         case 79:
            key = 23;
            break;
         case 80:
            key = 40;
            break;
         case 81:
            key = 148;
            break;
         case 82:
            key = 153;
            break;
         case 83:
            key = 37;
            break;
         case 84:
            key = 235;
            break;
         case 85:
            key = 227;
            break;
         case 86:
            key = 237;
            break;
         case 87:
            key = 243;
            break;
         case 88:
            key = 94;
            break;
         case 89:
            key = 96;
            break;
         case 90:
            key = 56;
            break;
         case 91:
            key = 27;
            break;
         case 92:
            key = 192;
            break;
         case 93:
            key = 146;
            break;
         case 94:
            key = 8;
            break;
         case 95:
            key = 32;
            break;
         case 96:
            key = 19;
            break;
         case 97:
            key = 183;
            break;
         case 98:
            key = 31;
            break;
         case 99:
            key = 165;
            break;
         case 100:
            key = 117;
            break;
         case 101:
            key = 91;
            break;
         case 102:
            key = 0;
            break;
         case 103:
            key = 74;
            break;
         case 104:
            key = 42;
            break;
         case 105:
            key = 9;
            break;
         case 106:
            key = 50;
            break;
         case 107:
            key = 178;
            break;
         case 108:
            key = 240;
            break;
         case 109:
            key = 213;
            break;
         case 110:
            key = 119;
            break;
         case 111:
            key = 134;
            break;
         case 112:
            key = 177;
            break;
         case 113:
            key = 154;
            break;
         case 114:
            key = 208;
            break;
         case 115:
            key = 180;
            break;
         case 116:
            key = 142;
            break;
         case 117:
            key = 5;
            break;
         case 118:
            key = 173;
            break;
         case 119:
            key = 54;
            break;
         case 120:
            key = 55;
            break;
         case 121:
            key = 60;
            break;
         case 122:
            key = 215;
            break;
         case 123:
            key = 11;
            break;
         case 124:
            key = 226;
            break;
         case 125:
            key = 107;
            break;
         case 126:
            key = 121;
            break;
         case 127:
            key = 52;
            break;
         case 128:
            key = 120;
            break;
         case 129:
            key = 176;
            break;
         case 130:
            key = 157;
            break;
         case 131:
            key = 198;
            break;
         case 132:
            key = 97;
            break;
         case 133:
            key = 197;
            break;
         case 134:
            key = 48;
            break;
         case 135:
            key = 140;
            break;
         case 136:
            key = 122;
            break;
         case 137:
            key = 59;
            break;
         case 138:
            key = 201;
            break;
         case 139:
            key = 195;
            break;
         case 140:
            key = 41;
            break;
         case 141:
            key = 163;
            break;
         case 142:
            key = 181;
            break;
         case 143:
            key = 160;
            break;
         case 144:
            key = 68;
            break;
         case 145:
            key = 123;
            break;
         case 146:
            key = 164;
            break;
         case 147:
            key = 255;
            break;
         case 148:
            key = 22;
            break;
         case 149:
            key = 244;
            break;
         case 150:
            key = 190;
            break;
         case 151:
            key = 12;
            break;
         case 152:
            key = 7;
            break;
         case 153:
            key = 179;
            break;
         case 154:
            key = 45;
            break;
         case 155:
            key = 82;
            break;
         case 156:
            key = 199;
            break;
         case 157:
            key = 200;
            break;
         case 158:
            key = 87;
            break;
         case 159:
            key = 65;
            break;
         case 160:
            key = 219;
            break;
         case 161:
            key = 13;
            break;
         case 162:
            key = 162;
            break;
         case 163:
            key = 221;
            break;
         case 164:
            key = 246;
            break;
         case 165:
            key = 111;
            break;
         case 166:
            key = 131;
            break;
         case 167:
            key = 6;
            break;
         case 168:
            key = 93;
            break;
         case 169:
            key = 79;
            break;
         case 170:
            key = 216;
            break;
         case 171:
            key = 159;
            break;
         case 172:
            key = 71;
            break;
         case 173:
            key = 78;
            break;
         case 174:
            key = 61;
            break;
         case 175:
            key = 127;
            break;
         case 176:
            key = 218;
            break;
         case 177:
            key = 224;
            break;
         case 178:
            key = 105;
            break;
         case 179:
            key = 211;
            break;
         case 180:
            key = 130;
            break;
         case 181:
            key = 76;
            break;
         case 182:
            key = 132;
            break;
         case 183:
            key = 70;
            break;
         case 184:
            key = 113;
            break;
         case 185:
            key = 77;
            break;
         case 186:
            key = 46;
            break;
         case 187:
            key = 72;
            break;
         case 188:
            key = 207;
            break;
         case 189:
            key = 30;
            break;
         case 190:
            key = 156;
            break;
         case 191:
            key = 193;
            break;
         case 192:
            key = 124;
            break;
         case 193:
            key = 232;
            break;
         case 194:
            key = 171;
            break;
         case 195:
            key = 80;
            break;
         case 196:
            key = 249;
            break;
         case 197:
            key = 141;
            break;
         case 198:
            key = 204;
            break;
         case 199:
            key = 212;
            break;
         case 200:
            key = 2;
            break;
         case 201:
            key = 73;
            break;
         case 202:
            key = 209;
            break;
         case 203:
            key = 66;
            break;
         case 204:
            key = 245;
            break;
         case 205:
            key = 128;
            break;
         case 206:
            key = 170;
            break;
         case 207:
            key = 44;
            break;
         case 208:
            key = 186;
            break;
         case 209:
            key = 115;
            break;
         case 210:
            key = 169;
            break;
         case 211:
            key = 104;
            break;
         case 212:
            key = 4;
            break;
         case 213:
            key = 231;
            break;
         case 214:
            key = 138;
            break;
         case 215:
            key = 229;
            break;
         case 216:
            key = 182;
            break;
         case 217:
            key = 228;
            break;
         case 218:
            key = 10;
            break;
         case 219:
            key = 25;
            break;
         case 220:
            key = 98;
            break;
         case 221:
            key = 149;
            break;
         case 222:
            key = 26;
            break;
         case 223:
            key = 43;
            break;
         case 224:
            key = 84;
            break;
         case 225:
            key = 88;
            break;
         case 226:
            key = 187;
            break;
         case 227:
            key = 247;
            break;
         case 228:
            key = 129;
            break;
         case 229:
            key = 151;
            break;
         case 230:
            key = 126;
            break;
         case 231:
            key = 39;
            break;
         case 232:
            key = 139;
            break;
         case 233:
            key = 17;
            break;
         case 234:
            key = 81;
            break;
         case 235:
            key = 67;
            break;
         case 236:
            key = 103;
            break;
         case 237:
            key = 242;
            break;
         case 238:
            key = 35;
            break;
         case 239:
            key = 206;
            break;
         case 240:
            key = 137;
            break;
         case 241:
            key = 188;
            break;
         case 242:
            key = 248;
            break;
         case 243:
            key = 196;
            break;
         case 244:
            key = 28;
            break;
         case 245:
            key = 236;
            break;
         case 246:
            key = 1;
            break;
         case 247:
            key = 20;
            break;
         case 248:
            key = 133;
            break;
         case 249:
            key = 47;
            break;
         case 250:
            key = 155;
            break;
         case 251:
            key = 16;
            break;
         case 252:
            key = 58;
            break;
         case 253:
            key = 194;
            break;
         case 254:
            key = 233;
            break;
         default:
            key = 143;
         }

         int k = key;
         // Two separate byte streams start from the low and high bytes of maskA ^ maskB, each
         // minus the key and wrapped into 0..255. With a low byte of 16 and a key of 20, 16 - 20 =
         // -4 becomes 252. With a high byte of 3, 3 - 20 = -17 becomes 239.
         int left = ((maskA ^ maskB) & 255) - k;
         if (left < 0) {
            left += 256;
         }

         int right = (((maskA ^ maskB) & '\uffff') >>> 8) - k;
         if (right < 0) {
            right += 256;
         }

         // Even positions use the left stream and odd positions use the right stream. After each
         // character is XORed, its stream byte is rotated right by 3 within 8 bits and mixed with
         // the decoded character, so each result depends on all earlier results in that stream.
         // The first character is decoded here too, even though it also chose the key.
         for (int i = 0; i < buffer.length; ++i) {
            if (i % 2 == 0) {
               buffer[i] = (char)(buffer[i] ^ left);
               left = ((left >>> 3 | left << 5) ^ buffer[i]) & 255;
            } else {
               buffer[i] = (char)(buffer[i] ^ right);
               right = ((right >>> 3 | right << 5) ^ buffer[i]) & 255;
            }
         }

         // The decoded text is interned and stored, so any later call that maps to this index
         // skips the work above.
         decodedStrings[index] = (new String(buffer)).intern();
      }

      return decodedStrings[index];
   }

   /**
    * The unchecked cast to T is erased, so any Throwable, checked or not, is thrown without a
    * throws clause. The RuntimeException return type lets callers write throw in front of the call
    * so the compiler sees the branch end.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
      throw (T) t;
   }

   // Builds the encoded string table from two blobs of length-prefixed chunks.
   static {
      // The table has 16 slots, matching the size of the decodedStrings cache.
      String[] strings = new String[16];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      // This is the length of the first chunk. Later chunk lengths are read from the blob itself.
      char chunkLength = '\u0018';
      int position = -1;
      int key = 10;
      boolean lastBlob = false;

      while (true) {
         // Moving one position forward skips the length character just read, so the substring
         // starts at the chunk data.
         position++;
         char[] chars = blob.substring(position, position + chunkLength).toCharArray();
         int index = 0;

         do {
            int mix;
            // The mask cycles through seven values by position within the chunk. It is combined
            // with the blob key, which differs between the two blobs.
            switch(index % 7) {
            case 0:
               mix = 3;
               break;
            case 1:
               mix = 24;
               break;
            case 2:
               mix = 65;
               break;
            case 3:
               mix = 32;
               break;
            case 4:
               mix = 103;
               break;
            case 5:
               mix = 80;
               break;
            default:
               mix = 21;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mix));
            index++;
         } while (index < chars.length);

         strings[count++] = new String(chars).intern();
         // After the chunk, position points at the character holding the next chunk's length.
         // Reaching the end of the blob ends this blob's chunks.
         position += chunkLength;
         if (position < blobLength) {
            chunkLength = blob.charAt(position);
            continue;
         }

         if (lastBlob) {
            break;
         }

         // The second pass resets the position and the first chunk length, switches the key, and
         // sets lastBlob so the loop ends when this blob runs out.
         blob = "";
         blobLength = "".length();
         chunkLength = '\u0018';
         position = -1;
         key = 35;
         lastBlob = true;
      }

      // Both arrays are assigned only after every chunk is processed, so decode always sees a
      // complete table and an empty cache of the same size.
      encodedStrings = strings;
      decodedStrings = new String[16];
   }
}
