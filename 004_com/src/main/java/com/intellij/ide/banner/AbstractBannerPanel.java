package com.intellij.ide.banner;

import com.intellij.ide.remote.ActionEntry;
import com.intellij.ide.remote.Argument;
import com.intellij.ide.remote.ExperimentStep;
import com.intellij.ide.remote.NotificationItem;
import com.intellij.ide.IdeBundle;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.accessibility.AccessibleAnnouncerUtil;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class AbstractBannerPanel<T extends ExperimentStep> extends ModelPanel<T> {
  private final @NlsContexts.DialogTitle @Nullable String myTitle;
  private JLabel myLabel;

  AbstractBannerPanel(final long gatekeeper, final @NotNull ExperimentStep experimentStep) {
    // split the key into the three parts taken by the other constructor
    this((int)((gatekeeper ^ 0x2b0d98cc9b16L) >>> 32),
         (byte)((gatekeeper ^ 0x2b0d98cc9b16L) << 32 >>> 56),
         experimentStep,
         (int)((gatekeeper ^ 0x2b0d98cc9b16L) << 40 >>> 40),
         null);
    if (experimentStep == null) {
      $$$reportNull$$$0(0);
    }
  }

  AbstractBannerPanel(final int snakeGame, final @NlsContexts.DialogTitle @Nullable byte tetris, final @NotNull ExperimentStep experimentStep, final int rooms, final @NlsContexts.DialogTitle @Nullable String title) {
    super(((long)snakeGame << 32 | (long)tetris << 56 >>> 32 | (long)rooms << 40 >>> 40) ^ 0x613e9f018cc7L, experimentStep);
    if (experimentStep == null) {
      $$$reportNull$$$0(1);
    }

    myTitle = title;
    setLayout(new BorderLayout());
  }

  static @NotNull JBFont createTitleFont(final int snakeGame, final byte tetris, final int rooms) {
    JBFont font = JBFont.regular().biggerOn(7.0F).asBold();
    if (font == null) {
      $$$reportNull$$$0(2);
    }
    return font;
  }

  void updateLabelVisibility(final long ladybug, final boolean windows) {
    myLabel.setVisible(windows && myLabel.getText() != null);
  }

  @Override
  final void buildLayout(final int ladybug, final byte windows, final int trace) {
    long key = (long)ladybug << 32 | (long)windows << 56 >>> 32 | (long)trace << 40 >>> 40;
    long labelKey = key ^ 0x1873786d1160L;
    long contentKey = key ^ 0x19a37178229cL;
    long panelKey = key ^ 0x14dcc076ab3fL;
    myLabel = createMessageLabel(labelKey);
    add(myLabel, decodeString(1075429350 + 8678, 1075429350 - 13890, (int)key));
    JPanel centerPanel = createContentPanel((int)(contentKey >>> 32),
                                            (byte)(contentKey << 32 >>> 56),
                                            (int)(contentKey << 40 >>> 40));
    add(centerPanel, decodeString(1075429350 + 8679, -1075429350 - -2856, (int)key));
    JPanel bottomPanel = createPanel(centerPanel, panelKey);
    if (bottomPanel != null) {
      add(bottomPanel, decodeString(1075429350 + 8680, 1075429350 + 5359, (int)key));
    }
  }

  protected boolean isTitleRequired() {
    return false;
  }

  @NotNull JLabel createMessageLabel(final long mushroom) {
    long fontKey = mushroom ^ 0x5cc04281ac8aL;
    long indentKey = mushroom ^ 0x9f73e679f2cL;
    JLabel childNode = new JLabel(myTitle);
    JBFont messageFont = createTitleFont((int)(fontKey >>> 32),
                                         (byte)(fontKey << 32 >>> 56),
                                         (int)(fontKey << 40 >>> 40));
    childNode.setFont(messageFont);
    childNode.setBorder(JBUI.Borders.empty(24, getIndent((int)(indentKey >>> 32),
                                                         (byte)(indentKey << 32 >>> 56),
                                                         (int)(indentKey << 40 >>> 40)), 20,
                                           0));
    // stays hidden until updateLabelVisibility shows it
    childNode.setVisible(false);
    if (childNode == null) {
      $$$reportNull$$$0(3);
    }
    return childNode;
  }

  abstract @NotNull JPanel createContentPanel(final int helicopter, final byte ship, final int car);

  @Nullable JPanel createPanel(final @Nullable JPanel contentPanel, final long notification) {
    long containerKey = notification ^ 0x6922e90264f5L;
    long listenerKey = notification ^ 0x5da83220fa40L;
    JBPanel panel = createBannerContainer(containerKey);
    myModel.subscribe(ERROR_ENTRY,
                      (int)(listenerKey >>> 32),
                      (byte)(listenerKey << 32 >>> 56),
                      INFO_ENTRY,
                      (int)(listenerKey << 40 >>> 40), entry -> {
      long showKey = 136726466207903L ^ 0x6d633c7fd2a2L;
      ActionEntry errorEntry = (ActionEntry)entry.first;
      ActionEntry infoEntry = (ActionEntry)entry.second;
      if (errorEntry != null) {
        showNotification(errorEntry, panel, contentPanel, Argument.ERROR, showKey, EditorNotificationPanel.Status.Error);
      }
      else if (infoEntry != null) {
        showNotification(infoEntry, panel, contentPanel, Argument.INFO, showKey, EditorNotificationPanel.Status.Info);
      }
      else {
        showNotification(null, panel, contentPanel, null, showKey, null);
      }
    });
    panel.setBorder(JBUI.Borders.empty(1));
    return panel;
  }

  private void showNotification(final @NlsSafe @Nullable ActionEntry mushroom,
                                final @NotNull JPanel helicopter,
                                final @Nullable JComponent ship,
                                final @Nullable Argument car,
                                final @Nullable long notification,
                                final @Nullable EditorNotificationPanel.Status trace) {
    long indentKey = notification ^ 0x46c4261fa30bL;
    long bannerKey = notification ^ 0x68c3b1b3e96dL;
    if (helicopter == null) {
      $$$reportNull$$$0(4);
    }

    helicopter.removeAll();
    GroupLayout layout = new GroupLayout(helicopter);
    helicopter.setLayout(layout);
    GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
    GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
    layout.setHorizontalGroup(horizontalGroup);
    layout.setVerticalGroup(verticalGroup);
    int panelIndent = isTitleRequired() ? 0 : getIndent((int)(indentKey >>> 32),
                                                        (byte)(indentKey << 32 >>> 56),
                                                        (int)(indentKey << 40 >>> 40));
    if (ship != null) {
      ship.setBorder(JBUI.Borders.empty(0, panelIndent));
    }

    if (mushroom != null && car != null && trace != null) {
      int textWidth = switch (myMode) {
        case WIDE -> 450;
        case NARROW -> 320;
      };
      int width = switch (myMode) {
        case WIDE -> 660;
        case NARROW -> 480;
      };

      int bannerWidth = JBUI.scale(width);
      String text = mushroom.getText();
      String htmlInfo = HtmlChunk.raw(text)
        .wrapWith(HtmlChunk.div(decodeString(537649140 + (char)-4972, 537780210 - (char)-5521, (int)notification) + textWidth + decodeString(537649140 + (char)-4965, 537649140 + (char)-13945, (int)notification))).wrapWith(HtmlChunk.html())
        .toString();
      InlineBanner banner = new NotificationBanner(this, htmlInfo, trace);

      for (NotificationItem item : mushroom.getItems()) {
        banner.addAction(item.getText(), () -> {
          long contextKey = 19853586754967L ^ 0x37d63eb22223L;
          item.getAction().perform(myModel.createContext(contextKey, ACTION_PLACE));
        });
      }

      configureBanner((int)(bannerKey >>> 32),
                      (byte)(bannerKey << 32 >>> 56),
                      banner,
                      (int)(bannerKey << 40 >>> 40));

      boolean closeable = mushroom.closeable();
      if (closeable) {
        banner.setCloseAction(() -> {
          long dismissKey = 82265232218863L ^ 0x7d57d733222L;
          myModel.dismiss(car, dismissKey, null);
        });
      }

      banner.showCloseButton(closeable);
      horizontalGroup.addComponent(banner, bannerWidth, bannerWidth, bannerWidth);
      verticalGroup.addComponent(banner);

      if (ship != null && shouldOffsetContent()) {
        // keep the content below the banner while the panel height changes
        ship.setBorder(JBUI.Borders.empty(JBInsets.create(() -> new Insets(helicopter.getHeight(), panelIndent, 0, panelIndent),
                                                          new Insets(0, 0, 0, 0))));
      }

      if (AccessibleAnnouncerUtil.isAnnouncingAvailable()) {
        AccessibleAnnouncerUtil.announce(banner, IdeBundle.message(decodeString(537649140 + (char)-4966, 537649140 + (char)-8289, (int)notification), new Object[0]) + decodeString(537649140 + (char)-4967, 537649140 + (char)-1571, (int)notification) + text, false);
      }
    }

    this.revalidate();
    this.repaint();
  }

  private static void $$$reportNull$$$0(int index) {
    long key = 135316506392838L;
    String format;
    switch (index) {
      case 2:
      case 3:
        format = decodeString(-733205580 + -(char)-23556, -733205580 + -(char)-23123, (int)key);
        break;
      default:
        format = decodeString(-733205580 + -(char)-23555, 733205580 + 11719, (int)key);
        break;
    }

    int size;
    switch (index) {
      case 2:
      case 3:
        size = 2;
        break;
      default:
        size = 3;
        break;
    }

    Object[] args = new Object[size];
    switch (index) {
      case 2:
      case 3:
        args[0] = decodeString(-733205580 + -(char)-23558, 733205580 + 26880, (int)key);
        break;
      case 4:
        args[0] = decodeString(-733205580 + -(char)-23559, 733205580 + 21954, (int)key);
        break;
      default:
        args[0] = decodeString(-733205580 + -(char)-23557, 733205580 + 14806, (int)key);
        break;
    }

    switch (index) {
      case 2:
        args[1] = decodeString(-733205580 + -(char)-23561, 733205580 + 24191, (int)key);
        break;
      case 3:
        args[1] = decodeString(-733205580 + -(char)-23562, -733205580 - 16842, (int)key);
        break;
      default:
        args[1] = decodeString(-733205580 + -(char)-23560, 733205580 + 22181, (int)key);
        break;
    }

    switch (index) {
      case 2:
      case 3:
        break;
      case 4:
        args[2] = decodeString(-733205580 + -(char)-23532, 733205580 + (char)-29075, (int)key);
        break;
      default:
        args[2] = decodeString(-733205580 + -(char)-23563, 733205580 + 16353, (int)key);
        break;
    }

    String message = String.format(format, args);
    RuntimeException exception;
    switch (index) {
      case 2:
      case 3:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  private static String decodeString(int ovalId, int rectId, int family) {
    int index = (ovalId ^ family ^ 0x3eb6) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] encoded = encodedStrings[index].toCharArray();
      int key;
      switch (encoded[0] & 0xff) {
        case 0: key = 131; break;
        case 1: key = 143; break;
        case 2: key = 129; break;
        case 3: key = 52; break;
        case 4: key = 58; break;
        case 5: key = 189; break;
        case 6: key = 197; break;
        case 7: key = 205; break;
        case 8: key = 194; break;
        case 9: key = 123; break;
        case 10: key = 107; break;
        case 11: key = 190; break;
        case 12: key = 121; break;
        case 13: key = 192; break;
        case 14: key = 236; break;
        case 15: key = 115; break;
        case 16: key = 25; break;
        case 17: key = 70; break;
        case 18: key = 102; break;
        case 19: key = 27; break;
        case 20: key = 46; break;
        case 21: key = 174; break;
        case 22: key = 9; break;
        case 23: key = 127; break;
        case 24: key = 99; break;
        case 25: key = 181; break;
        case 26: key = 105; break;
        case 27: key = 227; break;
        case 28: key = 255; break;
        case 29: key = 90; break;
        case 30: key = 239; break;
        case 31: key = 156; break;
        case 32: key = 176; break;
        case 33: key = 226; break;
        case 34: key = 182; break;
        case 35: key = 28; break;
        case 36: key = 165; break;
        case 37: key = 124; break;
        case 38: key = 17; break;
        case 39: key = 79; break;
        case 40: key = 159; break;
        case 41: key = 22; break;
        case 42: key = 210; break;
        case 43: key = 15; break;
        case 44: key = 136; break;
        case 45: key = 145; break;
        case 46: key = 109; break;
        case 47: key = 157; break;
        case 48: key = 77; break;
        case 49: key = 125; break;
        case 50: key = 253; break;
        case 51: key = 201; break;
        case 52: key = 21; break;
        case 53: key = 76; break;
        case 54: key = 220; break;
        case 55: key = 10; break;
        case 56: key = 36; break;
        case 57: key = 215; break;
        case 58: key = 187; break;
        case 59: key = 222; break;
        case 60: key = 235; break;
        case 61: key = 100; break;
        case 62: key = 93; break;
        case 63: key = 193; break;
        case 64: key = 252; break;
        case 65: key = 199; break;
        case 66: key = 247; break;
        case 67: key = 51; break;
        case 68: key = 42; break;
        case 69: key = 18; break;
        case 70: key = 30; break;
        case 71: key = 211; break;
        case 72: key = 246; break;
        case 73: key = 59; break;
        case 74: key = 221; break;
        case 75: key = 208; break;
        case 76: key = 35; break;
        case 77: key = 191; break;
        case 78: key = 148; break;
        case 79: key = 69; break;
        case 80: key = 248; break;
        case 81: key = 38; break;
        case 82: key = 85; break;
        case 83: key = 238; break;
        case 84: key = 249; break;
        case 85: key = 74; break;
        case 86: key = 8; break;
        case 87: key = 40; break;
        case 88: key = 41; break;
        case 89: key = 141; break;
        case 90: key = 203; break;
        case 91: key = 168; break;
        case 92: key = 57; break;
        case 93: key = 242; break;
        case 94: key = 162; break;
        case 95: key = 170; break;
        case 96: key = 31; break;
        case 97: key = 177; break;
        case 98: key = 120; break;
        case 99: key = 63; break;
        case 100: key = 82; break;
        case 101: key = 150; break;
        case 102: key = 155; break;
        case 103: key = 5; break;
        case 104: key = 55; break;
        case 105: key = 37; break;
        case 106: key = 92; break;
        case 107: key = 188; break;
        case 108: key = 138; break;
        case 109: key = 45; break;
        case 110: key = 232; break;
        case 111: key = 66; break;
        case 112: key = 223; break;
        case 113: key = 34; break;
        case 114: key = 29; break;
        case 115: key = 254; break;
        case 116: key = 1; break;
        case 117: key = 103; break;
        case 118: key = 212; break;
        case 119: key = 164; break;
        case 120: key = 152; break;
        case 121: key = 171; break;
        case 122: key = 2; break;
        case 123: key = 81; break;
        case 124: key = 149; break;
        case 125: key = 137; break;
        case 126: key = 202; break;
        case 127: key = 119; break;
        case 128: key = 39; break;
        case 129: key = 178; break;
        case 130: key = 173; break;
        case 131: key = 98; break;
        case 132: key = 65; break;
        case 133: key = 228; break;
        case 134: key = 78; break;
        case 135: key = 19; break;
        case 136: key = 243; break;
        case 137: key = 237; break;
        case 138: key = 161; break;
        case 139: key = 75; break;
        case 140: key = 216; break;
        case 141: key = 88; break;
        case 142: key = 146; break;
        case 143: key = 23; break;
        case 144: key = 87; break;
        case 145: key = 160; break;
        case 146: key = 169; break;
        case 147: key = 106; break;
        case 148: key = 233; break;
        case 149: key = 49; break;
        case 150: key = 95; break;
        case 151: key = 130; break;
        case 152: key = 218; break;
        case 153: key = 195; break;
        case 154: key = 108; break;
        case 155: key = 33; break;
        case 156: key = 206; break;
        case 157: key = 20; break;
        case 158: key = 13; break;
        case 159: key = 153; break;
        case 160: key = 118; break;
        case 161: key = 72; break;
        case 162: key = 224; break;
        case 163: key = 209; break;
        case 164: key = 214; break;
        case 165: key = 47; break;
        case 166: key = 3; break;
        case 167: key = 94; break;
        case 168: key = 144; break;
        case 169: key = 134; break;
        case 170: key = 175; break;
        case 171: key = 71; break;
        case 172: key = 245; break;
        case 173: key = 231; break;
        case 174: key = 151; break;
        case 175: key = 230; break;
        case 176: key = 56; break;
        case 177: key = 48; break;
        case 178: key = 126; break;
        case 179: key = 217; break;
        case 180: key = 196; break;
        case 181: key = 12; break;
        case 182: key = 184; break;
        case 183: key = 229; break;
        case 184: key = 113; break;
        case 185: key = 200; break;
        case 186: key = 104; break;
        case 187: key = 44; break;
        case 188: key = 135; break;
        case 189: key = 183; break;
        case 190: key = 185; break;
        case 191: key = 67; break;
        case 192: key = 128; break;
        case 193: key = 166; break;
        case 194: key = 139; break;
        case 195: key = 204; break;
        case 196: key = 14; break;
        case 197: key = 80; break;
        case 198: key = 64; break;
        case 199: key = 241; break;
        case 200: key = 83; break;
        case 201: key = 219; break;
        case 202: key = 50; break;
        case 203: key = 68; break;
        case 204: key = 225; break;
        case 205: key = 7; break;
        case 206: key = 172; break;
        case 207: key = 122; break;
        case 208: key = 114; break;
        case 209: key = 62; break;
        case 210: key = 84; break;
        case 211: key = 89; break;
        case 212: key = 43; break;
        case 213: key = 179; break;
        case 214: key = 234; break;
        case 215: key = 73; break;
        case 216: key = 213; break;
        case 217: key = 158; break;
        case 218: key = 250; break;
        case 219: key = 186; break;
        case 220: key = 142; break;
        case 221: key = 61; break;
        case 222: key = 117; break;
        case 223: key = 60; break;
        case 224: key = 147; break;
        case 225: key = 112; break;
        case 226: key = 53; break;
        case 227: key = 116; break;
        case 228: key = 16; break;
        case 229: key = 54; break;
        case 230: key = 32; break;
        case 231: key = 91; break;
        case 232: key = 140; break;
        case 233: key = 133; break;
        case 234: key = 132; break;
        case 235: key = 97; break;
        case 236: key = 110; break;
        case 237: key = 24; break;
        case 238: key = 111; break;
        case 239: key = 96; break;
        case 240: key = 11; break;
        case 241: key = 26; break;
        case 242: key = 86; break;
        case 243: key = 4; break;
        case 244: key = 240; break;
        case 245: key = 180; break;
        case 246: key = 101; break;
        case 247: key = 207; break;
        case 248: key = 251; break;
        case 249: key = 244; break;
        case 250: key = 154; break;
        case 251: key = 198; break;
        case 252: key = 0; break;
        case 253: key = 163; break;
        case 254: key = 167; break;
        default: key = 6; break;
      }

      int mixed = rectId ^ family;
      int evenMask = (mixed & 0xff) - key;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - key;
      if (oddMask < 0) {
        oddMask += 256;
      }
      for (int position = 0; position < encoded.length; position++) {
        if (position % 2 == 0) {
          encoded[position] = (char)(encoded[position] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ encoded[position]) & 0xff;
        }
        else {
          encoded[position] = (char)(encoded[position] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ encoded[position]) & 0xff;
        }
      }

      decodedStrings[index] = new String(encoded).intern();
    }

    return decodedStrings[index];
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    String[] strings = new String[17];
    int scrapYard = 0;
    String js = "";
    int cookedJs = js.length();
    char eval = '\u0005';
    int trash = -1;
    int log = 54;
    boolean lastPart = false;

    while (true) {
      ++trash;
      String shell = js.substring(trash, trash + eval);
      char[] window = shell.toCharArray();
      int cat = 0;
      do {
        int mask;
        switch (cat % 7) {
          case 0:
            mask = 96;
            break;
          case 1:
            mask = 31;
            break;
          case 2:
            mask = 30;
            break;
          case 3:
            mask = 12;
            break;
          case 4:
            mask = 115;
            break;
          case 5:
            mask = 63;
            break;
          default:
            mask = 116;
            break;
        }

        window[cat] = (char)(window[cat] ^ (log ^ mask));
        cat++;
      }
      while (cat < window.length);

      strings[scrapYard++] = new String(window).intern();
      if ((trash += eval) < cookedJs) {
        eval = js.charAt(trash);
        continue;
      }
      if (lastPart) {
        break;
      }

      js = "";
      cookedJs = js.length();
      eval = '\u0006';
      trash = -1;
      log = 127;
      lastPart = true;
    }

    encodedStrings = strings;
    decodedStrings = new String[17];
  }
}
