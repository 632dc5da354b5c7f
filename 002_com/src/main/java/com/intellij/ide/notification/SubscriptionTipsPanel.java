/*
 * Builds a Swing panel with up to two opt-in checkboxes (subscribe and tips) and a collapsible
 * HTML explanation, then reports which options were ticked. The constructor uses the Context and
 * ActionHandler to decide whether the panel is filled at all. For the handler equal to
 * ctx.getHandler it needs a subscription form id from the application info. For any other handler
 * it needs a visible form field. If that check fails the panel stays empty and collectTips returns
 * null. Labels and returned identifiers come from a string table unpacked in the static
 * initializer and resolved lazily by decode. Runnables passed to addRunnable run each time the
 * arrow icon toggles the explanation.
 */
package com.intellij.ide.notification;

import com.intellij.icons.AllIcons;
import com.intellij.ide.g.ActionHandler;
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

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class SubscriptionTipsPanel extends JPanel {
  /**
   * Created in the constructor before the availability checks, so it exists even when the panel
   * stays empty, but it is only added to the layout once those checks pass.
   */
  private final JCheckBox tipsCheckBox;
  /**
   * Like tipsCheckBox, always constructed but added to the panel only when subscription tips are
   * available.
   */
  private final JCheckBox subscribeCheckBox;

  /**
   * True only once the subscribe checkbox has been added, so isSubscribeSelected cannot report a
   * checkbox that was never shown.
   */
  private boolean subscriptionActive;
  /**
   * Set once the tips checkbox is added, which happens on every path that reaches the layout code.
   */
  private boolean tipsShown;
  /**
   * Marks that the availability checks passed; collectTips uses it to return null, not an empty
   * list, for a panel that shows nothing.
   */
  private boolean initialized;
  /**
   * Callbacks run in insertion order on every icon toggle; entries are only ever appended.
   */
  private final List<Runnable> pendingRunnables;

  /**
   * Filled by the static initializer with 11 slots; decode reads it by index.
   */
  private static final String[] ENCODED;
  /**
   * Parallel to ENCODED with 11 slots; a null slot means that entry has not been decoded yet.
   */
  private static final String[] CACHE;

  // Unpacks the encoded string table used by decode().
  static {
    // Capacity is fixed at 11; count advances by one per unpacked chunk, so the packed data must
    // yield no more chunks than that.
    String[] strings = new String[11];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Only the first chunk's length is set here; each later length is read from the packed text
    // itself at the index just past the previous chunk.
    char chunkLength = '\u0015';
    int cursor = -1;
    // Combined with a position-dependent mask, so a character's value depends on both this key and
    // its offset in the chunk.
    int xorKey = 108;
    boolean lastPart = false;

    while (true) {
      // Skips the length character, or on the first pass moves the cursor from -1 to 0.
      cursor++;
      char[] chars = packed.substring(cursor, cursor + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        // The mask cycles with period 7 over the position inside the chunk, restarting at each
        // chunk.
        switch (pos % 7) {
          case 0:
            mask = 42;
            break;
          case 1:
            mask = 117;
            break;
          case 2:
            mask = 92;
            break;
          case 3:
            mask = 44;
            break;
          case 4:
            mask = 46;
            break;
          case 5:
            mask = 123;
            break;
          default:
            mask = 56;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (xorKey ^ mask));
        pos++;
      }
      while (pos < chars.length);

      // Interned so that repeated entries share one String instance.
      strings[count++] = new String(chars).intern();
      // Moves past the chunk; if data remains, the character at the new cursor is the next chunk's
      // length.
      if ((cursor += chunkLength) < packedLength) {
        chunkLength = packed.charAt(cursor);
        continue;
      }
      // The flag limits the loop to two passes: one over the first packed source and one over the
      // second.
      if (lastPart) {
        break;
      }
      // The second pass restarts with its own source, initial length and XOR key.
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0017';
      cursor = -1;
      xorKey = 106;
      lastPart = true;
    }
    ENCODED = strings;
    CACHE = new String[11];
  }

  /**
   * The long key is never used directly; XOR-derived keys are handed to callees, and its low 32
   * bits select decode table entries.
   */
  SubscriptionTipsPanel(Context ctx, long key, ActionHandler handler) {
    super(new GridBagLayout());

    // Each callee gets its own derived key, so changing one constant affects only that call.
    long messageKey = key ^ 0x4ab76767a156L;
    long handlerKey = key ^ 0x25551e229ec4L;
    long infoKey = key ^ 0x19b9c87bfed1L;
    long visibilityKey = key ^ 0x2d437bab4309L;
    long paneKey = key ^ 0x4ec8318231e1L;
    long iconKey = key ^ 0x620e17c5cd6cL;

    pendingRunnables = new ArrayList<>();

    // Passing (int) key means the caller's key must map to a valid table index, or decode throws.
    String linkLabel = decode(2079687690 - 6874, 2079687690 - 16354, (int) key);
    // The subscribe label formats its message with ctx.getText(handler) as the sole argument.
    subscribeCheckBox = new JCheckBox(NotificationBundle.message(linkLabel, messageKey, new Object[]{ctx.getText(handler)}));
    tipsCheckBox = new JCheckBox(NotificationBundle.message(decode(2079687690 - 6871, -2079687690 - -30964, (int) key), messageKey, new Object[0]));
    // Defaults to true, so for other handlers the subscribe checkbox appears whenever the form
    // field is visible.
    boolean subscriptionTipsAvailable = true;
    if (handler.equals(ctx.getHandler(handlerKey))) {
      // The derived key is split into its top byte and its low 56 bits; loadApplicationInfo joins
      // them back together.
      ApplicationInfoEx info = loadApplicationInfo((byte) (infoKey >>> 56), infoKey << 8 >>> 8);
      // Without a form id the constructor stops here: nothing is added and initialized stays
      // false.
      if (info.getSubscriptionFormId() == null) {
        return;
      }
      subscriptionTipsAvailable = info.areSubscriptionTipsAvailable();
    }
    else if (!ctx.isFormFieldVisible(visibilityKey, handler)) {
      return;
    }
    // Reached only after the checks above, before any component is added.
    initialized = true;

    // Every row anchors top-left and stretches across the full width.
    GridBag bag = new GridBag()
      .setDefaultAnchor(GridBagConstraints.NORTHWEST)
      .setDefaultWeightX(1.0)
      .setDefaultFill(GridBagConstraints.HORIZONTAL);

    // The subscribe row sits above the tips checkbox with a 15-pixel gap below it.
    if (subscriptionTipsAvailable) {
      add(subscribeCheckBox, bag.nextLine().insetBottom(15));
      subscriptionActive = true;
    }
    add(tipsCheckBox, bag.nextLine());
    tipsShown = true;

    // The explanation starts hidden; the arrow icon shows and hides it.
    JEditorPane tipsInfo = createTipsPane(paneKey, NotificationBundle.message(decode(2079687690 - 6872, 2079687690 - 3222, (int) key), messageKey, new Object[0]));
    tipsInfo.addHyperlinkListener(new BrowserHyperlinkListener());
    tipsInfo.setVisible(false);

    // Shared by the link listener and the icon callback; when true the explanation is visible,
    // despite the variable name.
    AtomicBoolean collapsed = new AtomicBoolean(false);
    JEditorPane expandTrigger =
      createTipsPane(paneKey, NotificationBundle.message(decode(2079687690 - 6869, -2079687690 - -8238, (int) key), messageKey, new Object[0]));
    // The link listener receives the panel, the shared flag and the explanation pane, so it can
    // act on the same state as the icon.
    expandTrigger.addHyperlinkListener(new TipsLinkListener(this, collapsed, tipsInfo));
    expandTrigger.setFont(JBUI.Fonts.smallFont());

    // Each click flips the flag and sets the explanation's visibility from it, then runs every
    // registered runnable. The runnables therefore see the new visibility.
    IconLabel expandIcon = IconLabel.create(null, AllIcons.General.ArrowDown, iconKey, () -> {
      collapsed.set(!collapsed.get());
      tipsInfo.setVisible(collapsed.get());
      pendingRunnables.forEach(r -> r.run());
    });

    // The icon and the link text share one horizontal row.
    Box tipsWarning = JBBox.createHorizontalBox();
    tipsWarning.add(expandIcon);
    tipsWarning.add(expandTrigger);

    // Final vertical order: checkboxes, the warning row 15 pixels below, then the explanation 10
    // pixels under that.
    add(tipsWarning, bag.nextLine().insetTop(15));
    add(tipsInfo, bag.nextLine().insetTop(10));
  }

  /**
   * Checks both the shown flag and the checkbox state; the key parameter plays no part in the
   * result.
   */
  boolean isSubscribeSelected(long key) {
    return subscriptionActive && (subscribeCheckBox.isSelected());
  }

  /**
   * Same pattern as isSubscribeSelected, gated on tipsShown.
   */
  boolean isTipsSelected(long key) {
    return tipsShown && (tipsCheckBox.isSelected());
  }

  /**
   * Appends only; the runnable first runs at the next icon toggle, not at registration.
   */
  void addRunnable(Runnable runnable, long key) {
    pendingRunnables.add(runnable);
  }

  /**
   * Returns null when the panel was never populated. Otherwise it returns a raw list of zero to
   * two decoded identifiers, the subscribe one first and then the tips one.
   */
  @Nullable List collectTips(long key) {
    if (!initialized) {
      return null;
    }
    List list = new ArrayList();
    // The derived keys passed to the checks do not influence them; only the selection state and
    // the shown flags do.
    if (isSubscribeSelected(key ^ 0x34e00ad01195L)) {
      list.add(decode(-85719780 + -(char) -30323, 85719780 + (char) -10473, (int) key));
    }
    if (isTipsSelected(key ^ 0x26ced325198fL)) {
      list.add(decode(-85719780 + -(char) -30320, -85719780 + -(char) -21109, (int) key));
    }
    return list;
  }

  /**
   * Builds a read-only HTML viewer whose styling comes from a decoded tag holding a CSS font
   * declaration, followed by the content in the body.
   */
  private static JEditorPane createTipsPane(@NlsContexts.DetailedDescription long c, @NlsContexts.DetailedDescription String content) {
    // Derived key used only for the link colour lookup.
    long colorKey = c ^ 0x1a49ff52965eL;
    JEditorPane tips = new SwingHelper.HtmlViewerBuilder().create();
    HtmlBuilder builder = new HtmlBuilder();
    HtmlChunk.Element chunk = HtmlChunk.tag(decode(1249359240 - 23729, 1249359240 - 20212, (int) c));
    JBFont font = JBUI.Fonts.smallFont();
    // Text uses the disabled label colour and the small font, so the pane reads as secondary
    // information.
    Color foregroundColor = UIUtil.getLabelDisabledForeground();
    JBColor linkColor = loadColor(colorKey);
    // The CSS declaration combines font, text colour and link colour; the final argument is passed
    // as null.
    builder.append(chunk.addRaw(UIUtil.getCssFontDeclaration(font, foregroundColor, linkColor, null)));
    // Content is inserted raw, so any markup in the bundle message is rendered as HTML, not
    // escaped.
    builder.append(HtmlChunk.raw(content).wrapWith(HtmlChunk.body()));
    tips.setText(builder.wrapWith(HtmlChunk.html()).toString());
    return tips;
  }

  /**
   * Prefers the running application's ApplicationInfo; when no application exists, or it yields
   * null, it falls back to the shadow instance. The result is cast to ApplicationInfoEx.
   */
  private static ApplicationInfoEx loadApplicationInfo(byte arg1, long arg2) {
    long combined = (long) arg1 << 56 | arg2 << 8 >>> 8;
    ApplicationInfo info = null;
    if (ApplicationManager.getApplication() != null) {
      info = ApplicationInfo.getInstance();
    }
    if (info == null) {
      info = ApplicationInfoImpl.getShadowInstance();
    }
    return (ApplicationInfoEx) info;
  }

  private static @NotNull JBColor loadColor(long arg1) {
    // Looks up a themeable colour by a decoded key. If the theme defines none, it uses a JBColor
    // pairing a light-theme RGB value with DarculaColors.BLUE for dark themes.
    JBColor color = JBColor.namedColor(decode(-1255781670 - 31820, -1255781670 - 20883, (int) arg1),
                                       new JBColor(new Color(2388147), DarculaColors.BLUE));
    return color;
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decode(int arg1, int arg2, int arg3) {
    // Local copies of both static arrays, read once per call.
    String[] table = ENCODED;
    String[] cache = CACHE;
    // The index depends only on arg1 and arg3 and is kept to 16 bits; it must fall below 11 for
    // the table lookup to succeed.
    int index = (arg1 ^ arg3 ^ 0x6fc9) & 0xffff;
    // Results are cached per index, so the first call for a slot fixes its text; later calls with
    // a different arg2 get the cached string.
    if (cache[index] == null) {
      String s = table[index];
      char[] chars = s.toCharArray();
      int shift;
      // The low byte of the entry's first character selects one value from a fixed 256-case table;
      // the default covers the last case.
      switch (chars[0] & 0xFF) {
        case 0: shift = 105; break;
        case 1: shift = 199; break;
        case 2: shift = 183; break;
        case 3: shift = 90; break;
        case 4: shift = 82; break;
        case 5: shift = 167; break;
        case 6: shift = 74; break;
        case 7: shift = 73; break;
        case 8: shift = 54; break;
        case 9: shift = 206; break;
        case 10: shift = 39; break;
        case 11: shift = 99; break;
        case 12: shift = 184; break;
        case 13: shift = 148; break;
        case 14: shift = 55; break;
        case 15: shift = 94; break;
        case 16: shift = 163; break;
        case 17: shift = 233; break;
        case 18: shift = 153; break;
        case 19: shift = 162; break;
        case 20: shift = 68; break;
        case 21: shift = 114; break;
        case 22: shift = 113; break;
        case 23: shift = 41; break;
        case 24: shift = 97; break;
        case 25: shift = 196; break;
        case 26: shift = 204; break;
        case 27: shift = 187; break;
        case 28: shift = 193; break;
        case 29: shift = 43; break;
        case 30: shift = 0; break;
        case 31: shift = 179; break;
        case 32: shift = 136; break;
        case 33: shift = 116; break;
        case 34: shift = 231; break;
        case 35: shift = 144; break;
        case 36: shift = 245; break;
        case 37: shift = 238; break;
        case 38: shift = 157; break;
        case 39: shift = 61; break;
        case 40: shift = 156; break;
        case 41: shift = 120; break;
        case 42: shift = 13; break;
        case 43: shift = 181; break;
        case 44: shift = 84; break;
        case 45: shift = 248; break;
        case 46: shift = 185; break;
        case 47: shift = 174; break;
        case 48: shift = 168; break;
        case 49: shift = 60; break;
        case 50: shift = 172; break;
        case 51: shift = 108; break;
        case 52: shift = 101; break;
        case 53: shift = 53; break;
        case 54: shift = 208; break;
        case 55: shift = 32; break;
        case 56: shift = 165; break;
        case 57: shift = 151; break;
        case 58: shift = 59; break;
        case 59: shift = 189; break;
        case 60: shift = 249; break;
        case 61: shift = 149; break;
        case 62: shift = 211; break;
        case 63: shift = 38; break;
        case 64: shift = 45; break;
        case 65: shift = 71; break;
        case 66: shift = 122; break;
        case 67: shift = 26; break;
        case 68: shift = 121; break;
        case 69: shift = 158; break;
        case 70: shift = 7; break;
        case 71: shift = 66; break;
        case 72: shift = 36; break;
        case 73: shift = 103; break;
        case 74: shift = 135; break;
        case 75: shift = 92; break;
        case 76: shift = 76; break;
        case 77: shift = 56; break;
        case 78: shift = 27; break;
        case 79: shift = 145; break;
        case 80: shift = 17; break;
        case 81: shift = 160; break;
        case 82: shift = 64; break;
        case 83: shift = 67; break;
        case 84: shift = 100; break;
        case 85: shift = 200; break;
        case 86: shift = 147; break;
        case 87: shift = 210; break;
        case 88: shift = 137; break;
        case 89: shift = 234; break;
        case 90: shift = 201; break;
        case 91: shift = 15; break;
        case 92: shift = 237; break;
        case 93: shift = 236; break;
        case 94: shift = 227; break;
        case 95: shift = 4; break;
        case 96: shift = 175; break;
        case 97: shift = 132; break;
        case 98: shift = 62; break;
        case 99: shift = 232; break;
        case 100: shift = 247; break;
        case 101: shift = 111; break;
        case 102: shift = 115; break;
        case 103: shift = 191; break;
        case 104: shift = 173; break;
        case 105: shift = 215; break;
        case 106: shift = 203; break;
        case 107: shift = 10; break;
        case 108: shift = 30; break;
        case 109: shift = 19; break;
        case 110: shift = 178; break;
        case 111: shift = 242; break;
        case 112: shift = 72; break;
        case 113: shift = 24; break;
        case 114: shift = 14; break;
        case 115: shift = 188; break;
        case 116: shift = 118; break;
        case 117: shift = 3; break;
        case 118: shift = 219; break;
        case 119: shift = 107; break;
        case 120: shift = 243; break;
        case 121: shift = 225; break;
        case 122: shift = 65; break;
        case 123: shift = 35; break;
        case 124: shift = 98; break;
        case 125: shift = 49; break;
        case 126: shift = 226; break;
        case 127: shift = 87; break;
        case 128: shift = 152; break;
        case 129: shift = 20; break;
        case 130: shift = 88; break;
        case 131: shift = 95; break;
        case 132: shift = 80; break;
        case 133: shift = 161; break;
        case 134: shift = 171; break;
        case 135: shift = 25; break;
        case 136: shift = 16; break;
        case 137: shift = 251; break;
        case 138: shift = 42; break;
        case 139: shift = 159; break;
        case 140: shift = 131; break;
        case 141: shift = 6; break;
        case 142: shift = 31; break;
        case 143: shift = 50; break;
        case 144: shift = 91; break;
        case 145: shift = 93; break;
        case 146: shift = 134; break;
        case 147: shift = 169; break;
        case 148: shift = 119; break;
        case 149: shift = 127; break;
        case 150: shift = 254; break;
        case 151: shift = 51; break;
        case 152: shift = 44; break;
        case 153: shift = 126; break;
        case 154: shift = 48; break;
        case 155: shift = 197; break;
        case 156: shift = 141; break;
        case 157: shift = 86; break;
        case 158: shift = 207; break;
        case 159: shift = 255; break;
        case 160: shift = 212; break;
        case 161: shift = 230; break;
        case 162: shift = 104; break;
        case 163: shift = 182; break;
        case 164: shift = 29; break;
        case 165: shift = 124; break;
        case 166: shift = 12; break;
        case 167: shift = 176; break;
        case 168: shift = 224; break;
        case 169: shift = 221; break;
        case 170: shift = 83; break;
        case 171: shift = 28; break;
        case 172: shift = 63; break;
        case 173: shift = 253; break;
        case 174: shift = 34; break;
        case 175: shift = 139; break;
        case 176: shift = 129; break;
        case 177: shift = 223; break;
        case 178: shift = 198; break;
        case 179: shift = 123; break;
        case 180: shift = 69; break;
        case 181: shift = 250; break;
        case 182: shift = 1; break;
        case 183: shift = 77; break;
        case 184: shift = 96; break;
        case 185: shift = 235; break;
        case 186: shift = 213; break;
        case 187: shift = 52; break;
        case 188: shift = 214; break;
        case 189: shift = 130; break;
        case 190: shift = 47; break;
        case 191: shift = 240; break;
        case 192: shift = 33; break;
        case 193: shift = 2; break;
        case 194: shift = 166; break;
        case 195: shift = 218; break;
        case 196: shift = 150; break;
        case 197: shift = 154; break;
        case 198: shift = 143; break;
        case 199: shift = 241; break;
        case 200: shift = 117; break;
        case 201: shift = 252; break;
        case 202: shift = 11; break;
        case 203: shift = 22; break;
        case 204: shift = 21; break;
        case 205: shift = 8; break;
        case 206: shift = 142; break;
        case 207: shift = 246; break;
        case 208: shift = 202; break;
        case 209: shift = 37; break;
        case 210: shift = 220; break;
        case 211: shift = 40; break;
        case 212: shift = 186; break;
        case 213: shift = 229; break;
        case 214: shift = 146; break;
        case 215: shift = 180; break;
        case 216: shift = 239; break;
        case 217: shift = 222; break;
        case 218: shift = 228; break;
        case 219: shift = 102; break;
        case 220: shift = 81; break;
        case 221: shift = 217; break;
        case 222: shift = 5; break;
        case 223: shift = 195; break;
        case 224: shift = 209; break;
        case 225: shift = 57; break;
        case 226: shift = 190; break;
        case 227: shift = 155; break;
        case 228: shift = 109; break;
        case 229: shift = 244; break;
        case 230: shift = 140; break;
        case 231: shift = 138; break;
        case 232: shift = 170; break;
        case 233: shift = 192; break;
        case 234: shift = 110; break;
        case 235: shift = 177; break;
        case 236: shift = 18; break;
        case 237: shift = 128; break;
        case 238: shift = 194; break;
        case 239: shift = 23; break;
        case 240: shift = 70; break;
        case 241: shift = 112; break;
        case 242: shift = 89; break;
        case 243: shift = 78; break;
        case 244: shift = 9; break;
        case 245: shift = 216; break;
        case 246: shift = 205; break;
        case 247: shift = 125; break;
        case 248: shift = 85; break;
        case 249: shift = 75; break;
        case 250: shift = 79; break;
        case 251: shift = 106; break;
        case 252: shift = 133; break;
        case 253: shift = 164; break;
        case 254: shift = 46; break;
        default: shift = 58;
      }
      // Both running keys come from arg3 XOR arg2: the low byte and the next byte, each reduced by
      // the table value modulo 256.
      int key = arg3 ^ arg2;
      int accLo = key & 0xFF;
      accLo = accLo - shift;
      // Wraps negative results into 0 to 255, keeping the key a single byte.
      if (accLo < 0) accLo += 256;
      int accHi = (key & 0xFFFF) >>> 8;
      accHi = accHi - shift;
      if (accHi < 0) accHi += 256;
      // Even positions use the low key and odd positions the high key. After each character, its
      // key is rotated right by 3 within a byte and mixed with the decoded character, so each
      // output depends on all earlier characters of the same parity.
      for (int i = 0; i < chars.length; i++) {
        if ((i & 1) == 0) {
          chars[i] = (char) (chars[i] ^ accLo);
          accLo = (((accLo >>> 3) | (accLo << 5)) ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char) (chars[i] ^ accHi);
          accHi = (((accHi >>> 3) | (accHi << 5)) ^ chars[i]) & 0xFF;
        }
      }
      // The first character is transformed too, even though its original value chose the table
      // entry; the result is interned before caching.
      cache[index] = new String(chars).intern();
    }
    return cache[index];
  }
}
