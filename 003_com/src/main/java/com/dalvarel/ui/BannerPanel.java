package com.dalvarel.ui;

import com.A.format.messages.ActionContext;
import com.A.n.n.n.render.ActionEntry;
import com.A.n.n.n.render.ArgumentChecks;
import com.app.core.common.license.render.BannerMessage;
import com.A.n.n.n.render.EventPhase;
import com.app.core.common.license.render.PanelModel;
import com.app.core.common.proxy.ReflectionHelper;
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
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class BannerPanel<T extends PanelModel> extends BasePanel<T> {

  @NlsContexts.DialogTitle @Nullable private final String title;
  private JLabel titleLabel;

  BannerPanel(@NotNull T component) {
    this(component, null);
  }

  BannerPanel(@NotNull T component, @NlsContexts.DialogTitle @Nullable String title) {
    super(component);
    this.title = title;
    setLayout(new BorderLayout());
  }

  static @NotNull JBFont createTitleFont() {
    return JBFont.regular().biggerOn(7f).asBold();
  }

  void setTitleVisible(boolean visible) {
    titleLabel.setVisible(visible && titleLabel.getText() != null);
  }

  @Override
  final void initLayout(long seed) {
    long titleKey = seed ^ 0x66554fa69beeL;
    int titleChar = (int) (titleKey >>> 48);
    int titleMiddle = (int) (titleKey << 16 >>> 32);
    int titleLow = (int) (titleKey << 48 >>> 48);
    long contentKey = seed ^ 0x3fc25191905L;
    int contentChar = (int) (contentKey >>> 48);
    int contentMiddle = (int) (contentKey << 16 >>> 32);
    int contentLow = (int) (contentKey << 48 >>> 48);
    long bannerKey = seed ^ 0x7d24ae9a2a4L;
    titleLabel = createTitleLabel((char) titleChar, titleMiddle, titleLow);
    add(titleLabel, decodeString(1551344520 - 15587, -1551344520 - -20164, (int) seed));
    JPanel contentPanel = createContentPanel((char) contentChar, contentMiddle, contentLow);
    add(contentPanel, decodeString(1551344520 - 15588, 1551344520 - (char) -26297, (int) seed));
    JPanel bannerSection = buildBannerSection(contentPanel, bannerKey);
    if (bannerSection != null) {
      add(bannerSection, decodeString(1551344520 - 15585, 1551344520 - 23542, (int) seed));
    }
  }

  @NotNull
  JLabel createTitleLabel(char _arg0, int _arg1, int _arg2) {
    JLabel label = new JLabel(this.title);
    label.setFont(createTitleFont());
    label.setBorder(JBUI.Borders.empty(24, gap(), 20, 0));
    label.setVisible(false);
    return label;
  }

  abstract @NotNull JPanel createContentPanel(char _arg0, int _arg1, int _arg2);

  protected boolean isSeparatorVisible() {
    return false;
  }

  @Nullable
  JPanel buildBannerSection(
      @Nullable JPanel contentPanel, long key) {
    long mixedKey = key ^ 0x171383bf9895L;
    int subscribeChar = (int) (mixedKey >>> 48);
    int subscribeMiddle = (int) (mixedKey << 16 >>> 32);
    int subscribeLow = (int) (mixedKey << 48 >>> 48);
    JBPanel bannerPanel = ComponentFactory.createFlowPanel();
    ActionDispatcher.subscribe(EventPhase.ERROR, (char) subscribeChar, subscribeMiddle, EventPhase.INFO, pair -> {
              long bannerKey = 0x59c33c4fc724L ^ 0x4208da66dc05L;
              BannerMessage level0 = pair.first;
              BannerMessage level1 = pair.second;
              if (level0 != null) {
                addBanner(level0, bannerPanel, contentPanel, EventPhase.ERROR, bannerKey, EditorNotificationPanel.Status.Error);
                return;
              }
              if (level1 != null) {
                addBanner(level1, bannerPanel, contentPanel, EventPhase.INFO, bannerKey, EditorNotificationPanel.Status.Info);
                return;
              }
              addBanner(null, bannerPanel, contentPanel, null, bannerKey, null);
            }, subscribeLow);
    bannerPanel.setBorder(JBUI.Borders.empty(1));
    return bannerPanel;
  }

  private void addBanner(
      @NlsSafe @Nullable BannerMessage info,
      @NotNull JPanel panel,
      @Nullable JComponent children,
      @Nullable ArgumentChecks actionState,
      @Nullable long key,
      @Nullable EditorNotificationPanel.Status extra) {
    panel.removeAll();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
    GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
    layout.setHorizontalGroup(horizontalGroup);
    layout.setVerticalGroup(verticalGroup);

    int spacing = isCompact() ? 0 : gap();
    if (children != null) {
      children.setBorder(JBUI.Borders.empty(0, spacing));
    }

    if (info != null && actionState != null && extra != null) {
      int minWidth = switch (actionState) {
        case ACTIVATED -> 450;
        case DEACTIVATED -> 320;
      };
      int prefWidth = switch (actionState) {
        case ACTIVATED -> 660;
        case DEACTIVATED -> 480;
      };
      int width = JBUI.scale(prefWidth);

      String message = info.getMessage();
      String html =
          HtmlChunk.raw(message)
              .wrapWith(
                  HtmlChunk.div(
                          decodeString(433448490 + (char) -7173, -433448490 + -(char) -13403, (int) key)
                              + minWidth
                              + decodeString(433448490 + (char) -7176, -433579560 - -(char) -5955, (int) key)))
              .wrapWith(HtmlChunk.html())
              .toString();
      InlineBanner banner = new ActionBanner(this, html, extra);

      for (ActionEntry action : info.getActions()) {
        banner.addAction(action.getLabel(), () -> {
          try {
            long actionKey = 16408018429294L;
            long mixedKey = actionKey ^ 0x1903c1a0fe60L;
            int resolveChar = (int) (mixedKey >>> 48);
            int resolveMiddle = (int) (mixedKey << 16 >>> 32);
            int resolveLow = (int) (mixedKey << 48 >>> 48);
            Consumer handler = action.getHandler();
            Object[] arguments = ReflectionHelper.packArguments(
                (ActionContext) ActionDispatcher.resolve((char) resolveChar, resolveMiddle, resolveLow, EventPhase.CONTEXT));
            // The handler is invoked reflectively with the resolved context as its arguments.
            Method method = ReflectionHelper.findMethod(2689778367363710801L, actionKey);
            try {
              method.invoke(handler, arguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      }
      ComponentFactory.makeTransparent(banner);
      boolean closeable = info.isCloseable();
      if (closeable) {
        banner.setCloseAction(() -> {
          long closeKey = 0x6a1c9ebd6eb0L ^ 0x6a70cc9104bfL;
          ActionDispatcher.dispatch((char) (int) (closeKey >>> 48), actionState, null, (int) (closeKey << 16 >>> 32), (int) (closeKey << 48 >>> 48));
        });
      }
      banner.showCloseButton(closeable);

      horizontalGroup.addComponent(banner, width, width, width);
      verticalGroup.addComponent(banner);

      if (children != null && isSeparatorVisible()) {
        children.setBorder(
            JBUI.Borders.empty(
                JBInsets.create(() -> new Insets(panel.getHeight(), spacing, 0, spacing), new Insets(0, 0, 0, 0))));
      }

      if (AccessibleAnnouncerUtil.isAnnouncingAvailable()) {
        AccessibleAnnouncerUtil.announce(
            banner,
            IdeBundle.message(decodeString(433448490 + (char) -7175, -433579560 - -(char) -3159, (int) key))
                + decodeString(433448490 + (char) -7178, 433448490 + (char) -6295, (int) key)
                + message,
            false);
      }
    }

    revalidate();
    repaint();
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decodeString(int index, int key, int _seed) {
    int slot = (index ^ _seed ^ 0xffffd107) & 0xFFFF;

    if (decodedStrings[slot] == null) {
      char[] arrayImpl = encodedStrings[slot].toCharArray();
      int keyChar;
      switch (arrayImpl[0] & 0xFF) {
        case 0: keyChar = 10; break;
        case 1: keyChar = 212; break;
        case 2: keyChar = 57; break;
        case 3: keyChar = 101; break;
        case 4: keyChar = 122; break;
        case 5: keyChar = 155; break;
        case 6: keyChar = 217; break;
        case 7: keyChar = 153; break;
        case 8: keyChar = 177; break;
        case 9: keyChar = 241; break;
        case 10: keyChar = 60; break;
        case 11: keyChar = 5; break;
        case 12: keyChar = 142; break;
        case 13: keyChar = 30; break;
        case 14: keyChar = 50; break;
        case 15: keyChar = 73; break;
        case 16: keyChar = 193; break;
        case 17: keyChar = 64; break;
        case 18: keyChar = 192; break;
        case 19: keyChar = 135; break;
        case 20: keyChar = 239; break;
        case 21: keyChar = 84; break;
        case 22: keyChar = 175; break;
        case 23: keyChar = 51; break;
        case 24: keyChar = 249; break;
        case 25: keyChar = 169; break;
        case 26: keyChar = 146; break;
        case 27: keyChar = 148; break;
        case 28: keyChar = 108; break;
        case 29: keyChar = 63; break;
        case 30: keyChar = 227; break;
        case 31: keyChar = 26; break;
        case 32: keyChar = 67; break;
        case 33: keyChar = 225; break;
        case 34: keyChar = 16; break;
        case 35: keyChar = 99; break;
        case 36: keyChar = 4; break;
        case 37: keyChar = 144; break;
        case 38: keyChar = 61; break;
        case 39: keyChar = 2; break;
        case 40: keyChar = 242; break;
        case 41: keyChar = 220; break;
        case 42: keyChar = 245; break;
        case 43: keyChar = 167; break;
        case 44: keyChar = 187; break;
        case 45: keyChar = 88; break;
        case 46: keyChar = 206; break;
        case 47: keyChar = 219; break;
        case 48: keyChar = 202; break;
        case 49: keyChar = 58; break;
        case 50: keyChar = 141; break;
        case 51: keyChar = 93; break;
        case 52: keyChar = 82; break;
        case 53: keyChar = 12; break;
        case 54: keyChar = 204; break;
        case 55: keyChar = 98; break;
        case 56: keyChar = 170; break;
        case 57: keyChar = 201; break;
        case 58: keyChar = 244; break;
        case 59: keyChar = 235; break;
        case 60: keyChar = 189; break;
        case 61: keyChar = 243; break;
        case 62: keyChar = 178; break;
        case 63: keyChar = 104; break;
        case 64: keyChar = 184; break;
        case 65: keyChar = 83; break;
        case 66: keyChar = 186; break;
        case 67: keyChar = 17; break;
        case 68: keyChar = 118; break;
        case 69: keyChar = 195; break;
        case 70: keyChar = 127; break;
        case 71: keyChar = 87; break;
        case 72: keyChar = 24; break;
        case 73: keyChar = 160; break;
        case 74: keyChar = 176; break;
        case 75: keyChar = 1; break;
        case 76: keyChar = 140; break;
        case 77: keyChar = 41; break;
        case 78: keyChar = 36; break;
        case 79: keyChar = 158; break;
        case 80: keyChar = 74; break;
        case 81: keyChar = 246; break;
        case 82: keyChar = 124; break;
        case 83: keyChar = 210; break;
        case 84: keyChar = 113; break;
        case 85: keyChar = 43; break;
        case 86: keyChar = 226; break;
        case 87: keyChar = 131; break;
        case 88: keyChar = 15; break;
        case 89: keyChar = 89; break;
        case 90: keyChar = 20; break;
        case 91: keyChar = 33; break;
        case 92: keyChar = 161; break;
        case 93: keyChar = 159; break;
        case 94: keyChar = 47; break;
        case 95: keyChar = 157; break;
        case 96: keyChar = 69; break;
        case 97: keyChar = 138; break;
        case 98: keyChar = 250; break;
        case 99: keyChar = 213; break;
        case 100: keyChar = 188; break;
        case 101: keyChar = 181; break;
        case 102: keyChar = 162; break;
        case 103: keyChar = 154; break;
        case 104: keyChar = 143; break;
        case 105: keyChar = 174; break;
        case 106: keyChar = 86; break;
        case 107: keyChar = 236; break;
        case 108: keyChar = 62; break;
        case 109: keyChar = 237; break;
        case 110: keyChar = 13; break;
        case 111: keyChar = 96; break;
        case 112: keyChar = 66; break;
        case 113: keyChar = 145; break;
        case 114: keyChar = 72; break;
        case 115: keyChar = 79; break;
        case 116: keyChar = 129; break;
        case 117: keyChar = 94; break;
        case 118: keyChar = 151; break;
        case 119: keyChar = 107; break;
        case 120: keyChar = 45; break;
        case 121: keyChar = 251; break;
        case 122: keyChar = 112; break;
        case 123: keyChar = 230; break;
        case 124: keyChar = 128; break;
        case 125: keyChar = 171; break;
        case 126: keyChar = 191; break;
        case 127: keyChar = 28; break;
        case 128: keyChar = 136; break;
        case 129: keyChar = 255; break;
        case 130: keyChar = 228; break;
        case 131: keyChar = 229; break;
        case 132: keyChar = 32; break;
        case 133: keyChar = 221; break;
        case 134: keyChar = 214; break;
        case 135: keyChar = 198; break;
        case 136: keyChar = 27; break;
        case 137: keyChar = 77; break;
        case 138: keyChar = 85; break;
        case 139: keyChar = 215; break;
        case 140: keyChar = 39; break;
        case 141: keyChar = 234; break;
        case 142: keyChar = 120; break;
        case 143: keyChar = 117; break;
        case 144: keyChar = 165; break;
        case 145: keyChar = 100; break;
        case 146: keyChar = 137; break;
        case 147: keyChar = 134; break;
        case 148: keyChar = 54; break;
        case 149: keyChar = 70; break;
        case 150: keyChar = 46; break;
        case 151: keyChar = 102; break;
        case 152: keyChar = 75; break;
        case 153: keyChar = 115; break;
        case 154: keyChar = 149; break;
        case 155: keyChar = 200; break;
        case 156: keyChar = 119; break;
        case 157: keyChar = 42; break;
        case 158: keyChar = 19; break;
        case 159: keyChar = 224; break;
        case 160: keyChar = 240; break;
        case 161: keyChar = 7; break;
        case 162: keyChar = 80; break;
        case 163: keyChar = 103; break;
        case 164: keyChar = 111; break;
        case 165: keyChar = 97; break;
        case 166: keyChar = 222; break;
        case 167: keyChar = 76; break;
        case 168: keyChar = 37; break;
        case 169: keyChar = 130; break;
        case 170: keyChar = 21; break;
        case 171: keyChar = 156; break;
        case 172: keyChar = 150; break;
        case 173: keyChar = 25; break;
        case 174: keyChar = 207; break;
        case 175: keyChar = 14; break;
        case 176: keyChar = 34; break;
        case 177: keyChar = 0; break;
        case 178: keyChar = 147; break;
        case 179: keyChar = 123; break;
        case 180: keyChar = 199; break;
        case 181: keyChar = 65; break;
        case 182: keyChar = 29; break;
        case 183: keyChar = 116; break;
        case 184: keyChar = 48; break;
        case 185: keyChar = 216; break;
        case 186: keyChar = 209; break;
        case 187: keyChar = 35; break;
        case 188: keyChar = 78; break;
        case 189: keyChar = 8; break;
        case 190: keyChar = 132; break;
        case 191: keyChar = 238; break;
        case 192: keyChar = 126; break;
        case 193: keyChar = 3; break;
        case 194: keyChar = 133; break;
        case 195: keyChar = 173; break;
        case 196: keyChar = 166; break;
        case 197: keyChar = 9; break;
        case 198: keyChar = 254; break;
        case 199: keyChar = 114; break;
        case 200: keyChar = 81; break;
        case 201: keyChar = 211; break;
        case 202: keyChar = 232; break;
        case 203: keyChar = 90; break;
        case 204: keyChar = 139; break;
        case 205: keyChar = 196; break;
        case 206: keyChar = 180; break;
        case 207: keyChar = 38; break;
        case 208: keyChar = 18; break;
        case 209: keyChar = 110; break;
        case 210: keyChar = 121; break;
        case 211: keyChar = 252; break;
        case 212: keyChar = 109; break;
        case 213: keyChar = 31; break;
        case 214: keyChar = 56; break;
        case 215: keyChar = 208; break;
        case 216: keyChar = 231; break;
        case 217: keyChar = 68; break;
        case 218: keyChar = 91; break;
        case 219: keyChar = 152; break;
        case 220: keyChar = 248; break;
        case 221: keyChar = 197; break;
        case 222: keyChar = 194; break;
        case 223: keyChar = 179; break;
        case 224: keyChar = 92; break;
        case 225: keyChar = 203; break;
        case 226: keyChar = 59; break;
        case 227: keyChar = 71; break;
        case 228: keyChar = 40; break;
        case 229: keyChar = 163; break;
        case 230: keyChar = 185; break;
        case 231: keyChar = 52; break;
        case 232: keyChar = 95; break;
        case 233: keyChar = 233; break;
        case 234: keyChar = 55; break;
        case 235: keyChar = 168; break;
        case 236: keyChar = 190; break;
        case 237: keyChar = 182; break;
        case 238: keyChar = 49; break;
        case 239: keyChar = 106; break;
        case 240: keyChar = 22; break;
        case 241: keyChar = 125; break;
        case 242: keyChar = 44; break;
        case 243: keyChar = 223; break;
        case 244: keyChar = 6; break;
        case 245: keyChar = 205; break;
        case 246: keyChar = 53; break;
        case 247: keyChar = 183; break;
        case 248: keyChar = 218; break;
        case 249: keyChar = 105; break;
        case 250: keyChar = 253; break;
        case 251: keyChar = 23; break;
        case 252: keyChar = 172; break;
        case 253: keyChar = 11; break;
        case 254: keyChar = 164; break;
        default: keyChar = 247; break;
      }
      int xorMask = key ^ _seed;
      int lowChar = (xorMask & 0xFF) - keyChar;
      if (lowChar < 0) {
        lowChar += 256;
      }
      int highChar = ((xorMask & 0xFFFF) >>> 8) - keyChar;
      if (highChar < 0) {
        highChar += 256;
      }
      for (int i = 0; i < arrayImpl.length; i++) {
        if (i % 2 == 0) {
          arrayImpl[i] ^= lowChar;
          lowChar = (lowChar >>> 3 | lowChar << 5) ^ arrayImpl[i];
          lowChar &= 0xFF;
        } else {
          arrayImpl[i] ^= highChar;
          highChar = (highChar >>> 3 | highChar << 5) ^ arrayImpl[i];
          highChar &= 0xFF;
        }
      }
      decodedStrings[slot] = new String(arrayImpl).intern();
    }

    return decodedStrings[slot];
  }

  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }

  // Removes the per-chunk mask from one entry of the packed string table.
  private static String unmaskChunk(String chunk, int key) {
    char[] chars = chunk.toCharArray();
    int i = 0;
    do {
      int mask;
      switch (i % 7) {
        case 0: mask = 76; break;
        case 1: mask = 36; break;
        case 2: mask = 49; break;
        case 3: mask = 99; break;
        case 4: mask = 75; break;
        case 5: mask = 85; break;
        default: mask = 69; break;
      }
      chars[i] = (char) (chars[i] ^ (key ^ mask));
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }

  private static final String[] encodedStrings;

  private static final String[] decodedStrings;

  static {
    String[] strings = new String[17];
    int count = 0;
    // Each packed blob holds chunks, every chunk preceded by its length.
    String blob = "";
    int blobLength = blob.length();
    char chunkLength = '\u0005';
    int position = -1;
    while (true) {
      String chunk = blob.substring(++position, position + chunkLength);
      strings[count++] = unmaskChunk(chunk, 67);
      if ((position += chunkLength) >= blobLength) {
        break;
      }
      chunkLength = blob.charAt(position);
    }
    blob = "";
    blobLength = blob.length();
    chunkLength = '\u0006';
    position = -1;
    while (true) {
      String chunk = blob.substring(++position, position + chunkLength);
      strings[count++] = unmaskChunk(chunk, 77);
      if ((position += chunkLength) >= blobLength) {
        break;
      }
      chunkLength = blob.charAt(position);
    }
    encodedStrings = strings;
    decodedStrings = new String[17];
  }
}
