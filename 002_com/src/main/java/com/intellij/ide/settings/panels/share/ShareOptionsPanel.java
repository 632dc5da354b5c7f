package com.intellij.ide.settings.panels.share;

import com.intellij.icons.AllIcons;
import com.intellij.ide.notification.IconLabel;
import com.intellij.ide.session.AccessEntry;
import com.intellij.ide.session.ParticipantSession;
import com.intellij.ide.settings.panels.ReflectionSupport;
import com.intellij.ide.settings.panels.ShareSettingsPanel;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBUI;

import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShareOptionsPanel extends JBPanel<ShareOptionsPanel> {
  final ShareSettingsPanel owner;
  @NotNull private final AtomicBoolean expanded = new AtomicBoolean(false);

  @Nullable
  private IconLabel arrowLabel;
  @Nullable
  private JEditorPane detailsPane;

  public ShareOptionsPanel(long key, @NotNull ShareSettingsPanel owner, ParticipantSession session) {
    super(new GridBagLayout());
    long initKey = key ^ 0x5967b2615164L;
    long packed = key ^ 0x5f4d196b610fL;
    int tag = (int) (packed >>> 56);
    long subscribeKey = (packed << 8) >>> 8;
    if (session == null) $fail(0);
    this.owner = owner;

    try {
      call(null, ReflectionTable.packArgs(this, initKey), ReflectionTable.resolveMethod(4740308052973848403L, key));
      call(session,
           ReflectionTable.packArgs(ReflectionTable.resolveField(4631608473090871835L, key).get(null),
                                    ReflectionTable.resolveField(4631705724665282646L, key).get(null),
                                    (byte) tag, (Consumer<Pair>) pair -> rebuild(session, pair), subscribeKey),
           ReflectionTable.resolveMethod(4742007847661095218L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void buildPanel(long key, @NotNull ParticipantSession session, List list, boolean expanded) {
    try {
      long headerKey = key ^ 0x4b28189edc06L;
      long ownerKey = key ^ 0x62451261019fL;
      long checkBoxKey = key ^ 0x1cb07fd4795bL;
      long packed = key ^ 0x606aa3898400L;
      int tag = (int) (packed >>> 56);
      long selectionKey = (packed << 8) >>> 8;
      long messageKey = key ^ 0x22fb6facdbb4L;
      long paneKey = key ^ 0x224200062108L;
      long labelKey = key ^ 0xa421f0eb78eL;
      int[] flags = ReflectionSupport.flags();
      if (session == null) {
        call(null, ReflectionTable.packArgs(1), ReflectionTable.resolveMethod(9162324113349432558L, key));
      }
      GridBag gbc = new GridBag().setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1).setDefaultFill(GridBagConstraints.HORIZONTAL);

      // Holds the "expanded" flag first, then whether the list is empty, then the row index.
      int index = expanded ? 1 : 0;
      if (key > 0L && flags != null) {
        if (index != 0) {
          Object outer = ReflectionTable.resolveField(9162550224343957121L, key).get(this);
          JPanel headerPanel = (JPanel) call(outer, ReflectionTable.packArgs(headerKey), ReflectionTable.resolveMethod(9162198583805193812L, key));
          add(headerPanel, gbc.nextLine().insetBottom(20));
        }
        index = (Boolean) call(list, ReflectionTable.noArgs(), ReflectionTable.resolveMethod(9027280261774534731L, key)) ? 1 : 0;
      }
      if (flags != null) {
        if (index != 0) {
          Object outer = ReflectionTable.resolveField(9162550224343957121L, key).get(this);
          Object source = ReflectionTable.resolveField(9162550224343957121L, key).get(this);
          call(outer,
               ReflectionTable.packArgs(ownerKey, ReflectionTable.resolveField(9162362980870384920L, key).get(source)),
               ReflectionTable.resolveMethod(9158903421255798307L, key));
          return;
        }
        index = 0;
      }

      Object linkText;
      items:
      while (true) {
        Object item = null;
        boolean finished;
        if (index < (Integer) call(list, ReflectionTable.noArgs(), ReflectionTable.resolveMethod(9041266500201044770L, key))) {
          item = call(list, ReflectionTable.packArgs(index), ReflectionTable.resolveMethod(9043036783279547394L, key));
          finished = false;
        }
        else {
          finished = true;
        }
        while (true) {
          if (!finished) {
            AccessEntry e = (AccessEntry) item;
            Object text = call(e, ReflectionTable.noArgs(), ReflectionTable.resolveMethod(9162438376875999030L, key));
            JCheckBox check = (JCheckBox) call(null, ReflectionTable.packArgs(text, checkBoxKey),
                                               ReflectionTable.resolveMethod(9132505920519180905L, key));
            Object option = call(e, ReflectionTable.noArgs(), ReflectionTable.resolveMethod(9154156058932136225L, key));
            check.setSelected((Boolean) call(session, ReflectionTable.packArgs(option, (byte) tag, selectionKey),
                                             ReflectionTable.resolveMethod(9162053984918828817L, key)));
            check.addActionListener(event -> onCheckBoxChanged(session, e, check, event));
            GridBag rowGbc = gbc.nextLine();
            if (key <= 0L) {
              linkText = flags;
              break items;
            }
            if (flags != null) {
              if (index != (Integer) call(list, ReflectionTable.noArgs(), ReflectionTable.resolveMethod(9041266500201044770L, key)) - 1) {
                rowGbc = rowGbc.insetBottom(4);
              }

              add(check, rowGbc);

              if (index == 0) {
                Object outer = ReflectionTable.resolveField(9162550224343957121L, key).get(this);
                call(outer, ReflectionTable.packArgs(ownerKey, check), ReflectionTable.resolveMethod(9158903421255798307L, key));
              }
              index++;
              continue items;
            }
          }
          else {
            item = this;
            if (key <= 0L) {
              finished = false;
              continue;
            }
            Object details = call(null, ReflectionTable.packArgs(
                                    decrypt(1933413570 + (char) -18683, 1933413570 + (char) -26624, (int) key), messageKey, new Object[0]),
                                  ReflectionTable.resolveMethod(9041511973012886343L, key));
            Object pane = call(null, ReflectionTable.packArgs(details, paneKey, JBUI.Fonts.label()),
                               ReflectionTable.resolveMethod(9162235255219357301L, key));
            ReflectionTable.resolveField(9161521656123554467L, key).set(this, pane);
            ((JEditorPane) ReflectionTable.resolveField(9161521656123554467L, key).get(this))
              .addHyperlinkListener(new BrowserHyperlinkListener());
            ((JEditorPane) ReflectionTable.resolveField(9161521656123554467L, key).get(this)).setVisible(false);
            Object state = ReflectionTable.resolveField(9161487267689157068L, key).get(this);
            call(state, ReflectionTable.packArgs(false), ReflectionTable.resolveMethod(9048806579173879072L, key));
          }
          linkText = call(null, ReflectionTable.packArgs(
                            decrypt(1933413570 + (char) -18684, -1933413570 + -(char) -9284, (int) key), messageKey, new Object[0]),
                          ReflectionTable.resolveMethod(9041511973012886343L, key));
          break items;
        }
      }

      JEditorPane linkPane = (JEditorPane) call(null, ReflectionTable.packArgs(linkText, paneKey, JBUI.Fonts.label()),
                                                ReflectionTable.resolveMethod(9162235255219357301L, key));
      linkPane.addHyperlinkListener(new HyperlinkHandler(this));
      linkPane.setFont(JBUI.Fonts.smallFont());

      Object label = call(null, ReflectionTable.packArgs(null, AllIcons.General.ArrowRight, labelKey, (Runnable) this::onArrowClicked),
                          ReflectionTable.resolveMethod(9162119184651522471L, key));
      ReflectionTable.resolveField(9161699409723557549L, key).set(this, label);

      Box header2 = JBBox.createHorizontalBox();
      header2.add((IconLabel) ReflectionTable.resolveField(9161699409723557549L, key).get(this));
      header2.add(linkPane);

      this.add(header2, gbc.nextLine().insetTop(15));
      this.add((JEditorPane) ReflectionTable.resolveField(9161521656123554467L, key).get(this), gbc.nextLine().insetTop(10));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void refreshExpansion(long key) {
    try {
      int[] flags = ReflectionSupport.flags();
      AtomicBoolean state = (AtomicBoolean) ReflectionTable.resolveField(8225873173264686272L, key).get(this);
      Object current = ReflectionTable.resolveField(8225873173264686272L, key).get(this);
      boolean hasDetails = (Boolean) call(current, ReflectionTable.noArgs(), ReflectionTable.resolveMethod(8130049080488117923L, key));
      if (flags != null) hasDetails = !hasDetails;
      call(state, ReflectionTable.packArgs(hasDetails), ReflectionTable.resolveMethod(8115444287381659692L, key));

      if (key > 0L && flags != null && ReflectionTable.resolveField(8225907564419872687L, key).get(this) != null) {
        JEditorPane detailsPane1 = (JEditorPane) ReflectionTable.resolveField(8225907564419872687L, key).get(this);
        Object shown = ReflectionTable.resolveField(8225873173264686272L, key).get(this);
        detailsPane1.setVisible((Boolean) call(shown, ReflectionTable.noArgs(), ReflectionTable.resolveMethod(8130049080488117923L, key)));
      }

      if (flags != null) {
        Object label = (IconLabel) ReflectionTable.resolveField(8226085451023354785L, key).get(this);
        if (key < 0L) {
          ((ShareSettingsPanel) label).revalidate();
        }
        else {
          if (label != null) {
            IconLabel arrow = (IconLabel) ReflectionTable.resolveField(8226085451023354785L, key).get(this);
            Object shown = ReflectionTable.resolveField(8225873173264686272L, key).get(this);
            Icon icon = (Boolean) call(shown, ReflectionTable.noArgs(), ReflectionTable.resolveMethod(8130049080488117923L, key))
                        ? AllIcons.General.ArrowDown : AllIcons.General.ArrowRight;
            arrow.setIcon(icon);
          }
          ((ShareSettingsPanel) ReflectionTable.resolveField(8226918539811451789L, key).get(this)).revalidate();
        }
      }
      ((ShareSettingsPanel) ReflectionTable.resolveField(8226918539811451789L, key).get(this)).repaint();
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  void onArrowClicked() {
    try {
      long key = 76018367115697L;
      call(this, ReflectionTable.packArgs(key ^ 0x5e2c3c1c0a7L), ReflectionTable.resolveMethod(-5580517972602561809L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void onCheckBoxChanged(ParticipantSession session, AccessEntry e, JCheckBox check, ActionEvent ev) {
    try {
      long key = 53875262152454L;
      long packed = key ^ 0x2a0be58ca749L;
      int tag = (int) (packed >>> 56);
      long toggleKey = (packed << 8) >>> 8;
      Object option = call(e, ReflectionTable.noArgs(), ReflectionTable.resolveMethod(-2587774962060137923L, key));
      call(session, ReflectionTable.packArgs(option, check.isSelected(), (byte) tag, toggleKey),
           ReflectionTable.resolveMethod(-2578039078387530887L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void rebuild(ParticipantSession session, Pair pair) {
    try {
      long key = 44196581618843L;
      long buildKey = key ^ 0x60c322b24881L;
      List<AccessEntry> list = (List<AccessEntry>) pair.first;
      Boolean expanded = (Boolean) pair.second;
      this.removeAll();

      call(this, ReflectionTable.packArgs(buildKey, session, list, Boolean.TRUE.equals(expanded)),
           ReflectionTable.resolveMethod(4009350988465896328L, key));
      ((ShareSettingsPanel) ReflectionTable.resolveField(4010044393028335104L, key).get(this))
        .revalidate();
      ((ShareSettingsPanel) ReflectionTable.resolveField(4010044393028335104L, key).get(this)).repaint();
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void $fail(int argument) {
    long key = 128668893439976L;
    int[] flags = ReflectionSupport.flags();
    String format = decrypt(263188560 - 6169, -263188560 - -22801, (int) key);

    Object[] args = new Object[3];
    args[0] = decrypt(263188560 - 6170, -263188560 - -12868, (int) key);
    args[1] = decrypt(263188560 - 6175, 263188560 + 1603, (int) key);
    if (flags != null) switch (argument) {
      case 1: {
        args[2] = decrypt(263188560 - 6173, 263188560 - 14359, (int) key);
        break;
      }
      default: {
        args[2] = decrypt(263188560 - 6176, 263188560 - 20280, (int) key);
      }
    }

    throw new IllegalArgumentException(String.format(format, args));
  }

  // Invokes reflectively and rethrows the exception thrown by the invoked method itself.
  private static Object call(Object target, Object[] args, Method method) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // Unpacks the string table that decrypt() reads from.
  static {
    String[] decrypted = new String[7];
    int count = 0;
    String encryptedBlock = "";
    int len = encryptedBlock.length();
    char sep = '=';
    int index = -1;
    int seed = 26;
    boolean lastBlock = false;

    while (true) {
      index++;
      char[] chars = encryptedBlock.substring(index, index + sep).toCharArray();
      int pos = 0;
      do {
        int mask;
        switch (pos % 7) {
          case 0:
            mask = 22;
            break;
          case 1:
            mask = 45;
            break;
          case 2:
            mask = 59;
            break;
          case 3:
            mask = 8;
            break;
          case 4:
            mask = 119;
            break;
          case 5:
            mask = 27;
            break;
          default:
            mask = 61;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
        pos++;
      }
      while (pos < chars.length);
      decrypted[count++] = new String(chars).intern();

      index += sep;
      if (index < len) {
        sep = encryptedBlock.charAt(index);
        continue;
      }
      if (lastBlock) {
        break;
      }
      encryptedBlock = "";
      len = encryptedBlock.length();
      sep = '\u0006';
      index = -1;
      seed = 41;
      lastBlock = true;
    }
    encryptedStrings = decrypted;
    decryptedStrings = new String[7];
  }

  private static String decrypt(int slot, int key, int callerKey) {
    int idx = (slot ^ callerKey ^ 0x3FDD) & 0xffff;

    if (decryptedStrings[idx] == null) {
      char[] chars = encryptedStrings[idx].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 56; break;
        case 1: shift = 45; break;
        case 2: shift = 119; break;
        case 3: shift = 108; break;
        case 4: shift = 31; break;
        case 5: shift = 84; break;
        case 6: shift = 75; break;
        case 7: shift = 57; break;
        case 8: shift = 123; break;
        case 9: shift = 10; break;
        case 10: shift = 50; break;
        case 11: shift = 127; break;
        case 12: shift = 78; break;
        case 13: shift = 214; break;
        case 14: shift = 38; break;
        case 15: shift = 230; break;
        case 16: shift = 166; break;
        case 17: shift = 152; break;
        case 18: shift = 195; break;
        case 19: shift = 131; break;
        case 20: shift = 49; break;
        case 21: shift = 171; break;
        case 22: shift = 91; break;
        case 23: shift = 163; break;
        case 24: shift = 2; break;
        case 25: shift = 162; break;
        case 26: shift = 188; break;
        case 27: shift = 175; break;
        case 28: shift = 41; break;
        case 29: shift = 39; break;
        case 30: shift = 190; break;
        case 31: shift = 255; break;
        case 32: shift = 160; break;
        case 33: shift = 226; break;
        case 34: shift = 218; break;
        case 35: shift = 90; break;
        case 36: shift = 223; break;
        case 37: shift = 208; break;
        case 38: shift = 52; break;
        case 39: shift = 4; break;
        case 40: shift = 99; break;
        case 41: shift = 116; break;
        case 42: shift = 115; break;
        case 43: shift = 88; break;
        case 44: shift = 254; break;
        case 45: shift = 113; break;
        case 46: shift = 95; break;
        case 47: shift = 98; break;
        case 48: shift = 73; break;
        case 49: shift = 64; break;
        case 50: shift = 63; break;
        case 51: shift = 82; break;
        case 52: shift = 46; break;
        case 53: shift = 132; break;
        case 54: shift = 23; break;
        case 55: shift = 187; break;
        case 56: shift = 224; break;
        case 57: shift = 5; break;
        case 58: shift = 33; break;
        case 59: shift = 232; break;
        case 60: shift = 142; break;
        case 61: shift = 206; break;
        case 62: shift = 130; break;
        case 63: shift = 240; break;
        case 64: shift = 212; break;
        case 65: shift = 118; break;
        case 66: shift = 247; break;
        case 67: shift = 251; break;
        case 68: shift = 55; break;
        case 69: shift = 233; break;
        case 70: shift = 244; break;
        case 71: shift = 207; break;
        case 72: shift = 140; break;
        case 73: shift = 62; break;
        case 74: shift = 35; break;
        case 75: shift = 120; break;
        case 76: shift = 29; break;
        case 77: shift = 191; break;
        case 78: shift = 77; break;
        case 79: shift = 58; break;
        case 80: shift = 156; break;
        case 81: shift = 179; break;
        case 82: shift = 133; break;
        case 83: shift = 177; break;
        case 84: shift = 147; break;
        case 85: shift = 71; break;
        case 86: shift = 7; break;
        case 87: shift = 184; break;
        case 88: shift = 92; break;
        case 89: shift = 154; break;
        case 90: shift = 101; break;
        case 91: shift = 121; break;
        case 92: shift = 53; break;
        case 93: shift = 169; break;
        case 94: shift = 124; break;
        case 95: shift = 202; break;
        case 96: shift = 17; break;
        case 97: shift = 69; break;
        case 98: shift = 192; break;
        case 99: shift = 76; break;
        case 100: shift = 151; break;
        case 101: shift = 236; break;
        case 102: shift = 203; break;
        case 103: shift = 59; break;
        case 104: shift = 20; break;
        case 105: shift = 227; break;
        case 106: shift = 252; break;
        case 107: shift = 28; break;
        case 108: shift = 117; break;
        case 109: shift = 106; break;
        case 110: shift = 235; break;
        case 111: shift = 145; break;
        case 112: shift = 229; break;
        case 113: shift = 253; break;
        case 114: shift = 36; break;
        case 115: shift = 14; break;
        case 116: shift = 107; break;
        case 117: shift = 193; break;
        case 118: shift = 183; break;
        case 119: shift = 149; break;
        case 120: shift = 250; break;
        case 121: shift = 161; break;
        case 122: shift = 114; break;
        case 123: shift = 231; break;
        case 124: shift = 67; break;
        case 125: shift = 87; break;
        case 126: shift = 13; break;
        case 127: shift = 173; break;
        case 128: shift = 135; break;
        case 129: shift = 48; break;
        case 130: shift = 15; break;
        case 131: shift = 70; break;
        case 132: shift = 174; break;
        case 133: shift = 34; break;
        case 134: shift = 126; break;
        case 135: shift = 96; break;
        case 136: shift = 209; break;
        case 137: shift = 94; break;
        case 138: shift = 60; break;
        case 139: shift = 225; break;
        case 140: shift = 238; break;
        case 141: shift = 110; break;
        case 142: shift = 72; break;
        case 143: shift = 42; break;
        case 144: shift = 112; break;
        case 145: shift = 157; break;
        case 146: shift = 148; break;
        case 147: shift = 167; break;
        case 148: shift = 103; break;
        case 149: shift = 122; break;
        case 150: shift = 1; break;
        case 151: shift = 176; break;
        case 152: shift = 165; break;
        case 153: shift = 100; break;
        case 154: shift = 204; break;
        case 155: shift = 80; break;
        case 156: shift = 144; break;
        case 157: shift = 248; break;
        case 158: shift = 213; break;
        case 159: shift = 172; break;
        case 160: shift = 6; break;
        case 161: shift = 181; break;
        case 162: shift = 25; break;
        case 163: shift = 185; break;
        case 164: shift = 170; break;
        case 165: shift = 217; break;
        case 166: shift = 186; break;
        case 167: shift = 245; break;
        case 168: shift = 242; break;
        case 169: shift = 125; break;
        case 170: shift = 136; break;
        case 171: shift = 137; break;
        case 172: shift = 86; break;
        case 173: shift = 66; break;
        case 174: shift = 89; break;
        case 175: shift = 32; break;
        case 176: shift = 141; break;
        case 177: shift = 234; break;
        case 178: shift = 54; break;
        case 179: shift = 44; break;
        case 180: shift = 150; break;
        case 181: shift = 37; break;
        case 182: shift = 164; break;
        case 183: shift = 102; break;
        case 184: shift = 200; break;
        case 185: shift = 196; break;
        case 186: shift = 74; break;
        case 187: shift = 182; break;
        case 188: shift = 27; break;
        case 189: shift = 81; break;
        case 190: shift = 61; break;
        case 191: shift = 111; break;
        case 192: shift = 153; break;
        case 193: shift = 9; break;
        case 194: shift = 178; break;
        case 195: shift = 199; break;
        case 196: shift = 26; break;
        case 197: shift = 0; break;
        case 198: shift = 83; break;
        case 199: shift = 51; break;
        case 200: shift = 19; break;
        case 201: shift = 12; break;
        case 202: shift = 43; break;
        case 203: shift = 194; break;
        case 204: shift = 241; break;
        case 205: shift = 155; break;
        case 206: shift = 243; break;
        case 207: shift = 11; break;
        case 208: shift = 159; break;
        case 209: shift = 246; break;
        case 210: shift = 93; break;
        case 211: shift = 205; break;
        case 212: shift = 8; break;
        case 213: shift = 85; break;
        case 214: shift = 22; break;
        case 215: shift = 220; break;
        case 216: shift = 97; break;
        case 217: shift = 68; break;
        case 218: shift = 30; break;
        case 219: shift = 239; break;
        case 220: shift = 180; break;
        case 221: shift = 104; break;
        case 222: shift = 21; break;
        case 223: shift = 219; break;
        case 224: shift = 143; break;
        case 225: shift = 16; break;
        case 226: shift = 128; break;
        case 227: shift = 210; break;
        case 228: shift = 18; break;
        case 229: shift = 105; break;
        case 230: shift = 237; break;
        case 231: shift = 216; break;
        case 232: shift = 198; break;
        case 233: shift = 146; break;
        case 234: shift = 139; break;
        case 235: shift = 40; break;
        case 236: shift = 168; break;
        case 237: shift = 189; break;
        case 238: shift = 221; break;
        case 239: shift = 134; break;
        case 240: shift = 215; break;
        case 241: shift = 249; break;
        case 242: shift = 47; break;
        case 243: shift = 158; break;
        case 244: shift = 138; break;
        case 245: shift = 79; break;
        case 246: shift = 211; break;
        case 247: shift = 24; break;
        case 248: shift = 201; break;
        case 249: shift = 3; break;
        case 250: shift = 65; break;
        case 251: shift = 197; break;
        case 252: shift = 228; break;
        case 253: shift = 129; break;
        case 254: shift = 222; break;
        default: shift = 109; break;
      }
      int mixed = key ^ callerKey;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      decryptedStrings[idx] = new String(chars).intern();
    }

    return decryptedStrings[idx];
  }
}
