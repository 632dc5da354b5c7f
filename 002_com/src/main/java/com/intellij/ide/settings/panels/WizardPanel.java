/*
 * Builds a compact, centered panel with a status header above a column of buttons, one per remote
 * user, and rebuilds each part whenever the connection reports a change. createContentPanel stacks
 * the message part over the button part in a GroupLayout whose flexible gaps keep both centered.
 * Each part registers a callback on myConnection tied to LIFETIME, and each callback clears and
 * lays out only its own panel. A static initializer fills a ten-entry string table, which
 * decryptString decodes on first use and then caches for the sub-status text.
 */
package com.intellij.ide.settings.panels;

import com.intellij.ide.session.EighthKind;
import com.intellij.ide.session.RemoteUser;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

class WizardPanel extends SettingsPanelBase<EighthKind> {
  // Encoded string table and the cache of its decrypted entries.
  private static final String[] ENCODED_STRINGS;
  /**
   * Indexed like ENCODED_STRINGS; a null slot means that entry has not been decoded yet, and
   * decryptString fills it on first request and reuses it afterwards.
   */
  private static final String[] DECODED_STRINGS;

  static {
    // Ten slots; count is the next free slot, so decoded chunks are stored in the order they
    // appear.
    String[] strings = new String[10];
    int count = 0;
    String packed = "";
    int length = packed.length();
    int chunkLength = 21;
    int key = 15;
    boolean secondBlock = false;
    // Starting at -1 makes the first pos++ land on 0, so the first chunk of a block has no length
    // prefix; on later passes the same pos++ steps over the length char read at the end of the
    // previous pass.
    int pos = -1;
    // Each chunk is prefixed by its length; every char is XOR-ed with the block key and a position mask.
    while (true) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        // The mask repeats every 7 chars and is XOR-ed with the block key, so each position in a
        // chunk uses one of seven keys.
        int mask = switch (index % 7) {
          case 0 -> 42;
          case 1 -> 20;
          case 2 -> 14;
          case 3 -> 76;
          case 4 -> 17;
          case 5 -> 105;
          default -> 106;
        };
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      pos += chunkLength;
      // If chars remain in the block, the char at pos holds the next chunk's length and is not
      // part of any chunk.
      if (pos < length) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      // Only two blocks exist; finishing the second one ends the loop.
      if (secondBlock) {
        break;
      }
      // Switches to the second block with its own first-chunk length and key, and resets pos so
      // the next pass starts at 0.
      packed = "";
      length = packed.length();
      chunkLength = 18;
      key = 72;
      secondBlock = true;
      pos = -1;
    }
    ENCODED_STRINGS = strings;
    DECODED_STRINGS = new String[10];
  }

  WizardPanel(@NotNull EighthKind connection) {
    super(connection);
  }

  @Override
  protected boolean isCompact() {
    return true;
  }

  @Override
  @NotNull JPanel createContentPanel() {
    JBPanel panel = createPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);

    var messagePart = createMessagePanel();
    var buttonPart = createButtonPanel();

    // The leading and trailing gaps (min 0, preferred 0, max Short.MAX_VALUE) take up all spare
    // width, so the column stays centered horizontally; CENTER alignment centers the narrower part
    // under the wider one.
    layout.setHorizontalGroup(layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                            .addComponent(messagePart)
                                            .addComponent(buttonPart))
                                .addGap(0, 0, Short.MAX_VALUE));

    // The same flexible gaps at top and bottom center the column vertically; the fixed 40 and 14
    // gaps pass through JBUI.scale so they grow with the UI scale.
    layout.setVerticalGroup(layout.createSequentialGroup()
                              .addGap(0, 0, Short.MAX_VALUE)
                              .addComponent(messagePart)
                              .addGap(JBUI.scale(40))
                              .addComponent(buttonPart)
                              .addGap(JBUI.scale(14))
                              .addGap(0, 0, Short.MAX_VALUE));

    return panel;
  }

  @Override
  int getPriority() {
    return 0;
  }

  private @NotNull JComponent createMessagePanel() {
    JBPanel panel = createPanel();

    // Every update clears the panel and installs a new layout, so no components from an earlier
    // status stay behind.
    myConnection.addStatusUpdater(LIFETIME, status -> {
      panel.removeAll();

      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);

      var group = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
      var sequence = layout.createSequentialGroup();

      layout.setHorizontalGroup(group);
      layout.setVerticalGroup(sequence);

      // A null status leaves the panel with empty groups, so it shows nothing until a non-null
      // status arrives.
      if (status != null) {
        JLabel icon = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(panel), 48));

        JLabel state = new JLabel(status);

        // The sub-status key is looked up in the decoded string table and then resolved through
        // getMessage.
        String message = getMessage(decryptString(701224500 + (char) -1177, -701355570 - -(char) -10651, (int) 112189542017823L));
        JLabel subState = new JLabel(message);
        // Only the main status line gets the larger bold font; the sub-status keeps the default
        // font.
        state.setFont(JBFont.regular().biggerOn(17f).asBold());

        group.addComponent(icon).addComponent(state).addComponent(subState);
        sequence.addGap(JBUI.scale(8)).addComponent(icon)
          .addGap(JBUI.scale(14)).addComponent(state)
          .addGap(JBUI.scale(6)).addComponent(subState);
      }

      // Components were replaced after the panel was shown, so Swing must redo the layout and
      // repaint to display them.
      panel.revalidate();
      panel.repaint();
    });

    return panel;
  }

  private @NotNull JComponent createButtonPanel() {
    JBPanel panel = createPanel();

    // Uses the same rebuild-from-scratch pattern as the message panel, driven by changes to the
    // remote user list.
    myConnection.addRemotes(LIFETIME, users -> {
      panel.removeAll();

      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);

      var group = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
      var sequence = layout.createSequentialGroup();

      layout.setHorizontalGroup(group);
      layout.setVerticalGroup(sequence);

      List<JButton> components = new ArrayList<>();
      // A null list adds neither user buttons nor the leaving button. An empty but non-null list
      // still adds the leaving button with its 24 and 8 gaps.
      if (users != null) {
        for (int i = 0; i < users.size(); i++) {
          RemoteUser user = (RemoteUser) users.get(i);
          @Nls var name = user.getDisplayName();
          @Nls var comment = user.getDescription();
          JButton button = createButton(name, comment, user::activate);
          // The first user's button becomes the default button and gets focus, so pressing Enter
          // picks that user.
          if (i == 0) {
            markDefault(button);
            focusLater(button);
          }
          components.add(button);

          int width = JBUI.scale(286);
          int height = JBUI.scale(46);

          // Minimum is DEFAULT_SIZE while preferred and maximum both equal the scaled 286x46, so
          // buttons never stretch past that size.
          group.addComponent(button, GroupLayout.DEFAULT_SIZE, width, width);
          sequence.addComponent(button, GroupLayout.DEFAULT_SIZE, height, height);
          // Gaps go only between buttons; for example, three users give two 6-pixel gaps and none
          // after the last.
          if (i < users.size() - 1) {
            sequence.addGap(JBUI.scale(6));
          }
        }
        // Separates the user buttons from the leaving button; the 8 gap after it pads the bottom.
        sequence.addGap(JBUI.scale(24));

        JButton exitButton = createLeavingButton();

        group.addComponent(exitButton);
        sequence.addComponent(exitButton);
        sequence.addGap(JBUI.scale(8));
      }

      // linkSize gives all user buttons one shared width; it is skipped when no user buttons were
      // made.
      if (!components.isEmpty()) {
        layout.linkSize(SwingConstants.HORIZONTAL, components.toArray(new JButton[0]));
      }

      panel.revalidate();
      panel.repaint();
    });
    return panel;
  }

  /**
   * The table index is the low 16 bits of id ^ key ^ 0x7a84, and each entry is decoded once per
   * class load. The result depends on both seed and key, not just the index.
   */
  private static String decryptString(int id, int seed, int key) {
    int index = (id ^ key ^ 0x7a84) & 0xffff;
    if (DECODED_STRINGS[index] == null) {
      char[] chars = ENCODED_STRINGS[index].toCharArray();
      // The low byte of the entry's first char picks an offset from a fixed 256-entry substitution
      // table.
      int offset = switch (chars[0] & 0xff) {
        case 0 -> 109; case 1 -> 14; case 2 -> 248; case 3 -> 32; case 4 -> 6; case 5 -> 58; case 6 -> 31; case 7 -> 94;
        case 8 -> 44; case 9 -> 246; case 10 -> 117; case 11 -> 83; case 12 -> 220; case 13 -> 16; case 14 -> 179; case 15 -> 63;
        case 16 -> 46; case 17 -> 233; case 18 -> 225; case 19 -> 130; case 20 -> 75; case 21 -> 25; case 22 -> 98; case 23 -> 123;
        case 24 -> 173; case 25 -> 253; case 26 -> 53; case 27 -> 108; case 28 -> 54; case 29 -> 37; case 30 -> 143; case 31 -> 194;
        case 32 -> 214; case 33 -> 162; case 34 -> 168; case 35 -> 228; case 36 -> 239; case 37 -> 172; case 38 -> 222; case 39 -> 69;
        case 40 -> 35; case 41 -> 139; case 42 -> 27; case 43 -> 26; case 44 -> 124; case 45 -> 65; case 46 -> 224; case 47 -> 17;
        case 48 -> 215; case 49 -> 43; case 50 -> 199; case 51 -> 169; case 52 -> 67; case 53 -> 121; case 54 -> 93; case 55 -> 161;
        case 56 -> 120; case 57 -> 29; case 58 -> 24; case 59 -> 146; case 60 -> 136; case 61 -> 135; case 62 -> 33; case 63 -> 223;
        case 64 -> 211; case 65 -> 116; case 66 -> 218; case 67 -> 150; case 68 -> 232; case 69 -> 200; case 70 -> 254; case 71 -> 92;
        case 72 -> 244; case 73 -> 104; case 74 -> 127; case 75 -> 207; case 76 -> 21; case 77 -> 191; case 78 -> 99; case 79 -> 250;
        case 80 -> 128; case 81 -> 87; case 82 -> 15; case 83 -> 2; case 84 -> 159; case 85 -> 212; case 86 -> 184; case 87 -> 9;
        case 88 -> 178; case 89 -> 96; case 90 -> 125; case 91 -> 255; case 92 -> 76; case 93 -> 38; case 94 -> 118; case 95 -> 41;
        case 96 -> 71; case 97 -> 144; case 98 -> 247; case 99 -> 77; case 100 -> 110; case 101 -> 30; case 102 -> 0; case 103 -> 197;
        case 104 -> 201; case 105 -> 66; case 106 -> 238; case 107 -> 42; case 108 -> 12; case 109 -> 160; case 110 -> 243; case 111 -> 206;
        case 112 -> 156; case 113 -> 154; case 114 -> 210; case 115 -> 158; case 116 -> 114; case 117 -> 165; case 118 -> 137; case 119 -> 113;
        case 120 -> 148; case 121 -> 82; case 122 -> 205; case 123 -> 175; case 124 -> 170; case 125 -> 164; case 126 -> 234; case 127 -> 134;
        case 128 -> 202; case 129 -> 217; case 130 -> 101; case 131 -> 188; case 132 -> 95; case 133 -> 61; case 134 -> 8; case 135 -> 5;
        case 136 -> 79; case 137 -> 183; case 138 -> 163; case 139 -> 240; case 140 -> 190; case 141 -> 151; case 142 -> 111; case 143 -> 149;
        case 144 -> 237; case 145 -> 60; case 146 -> 80; case 147 -> 227; case 148 -> 1; case 149 -> 208; case 150 -> 28; case 151 -> 73;
        case 152 -> 155; case 153 -> 122; case 154 -> 216; case 155 -> 242; case 156 -> 229; case 157 -> 20; case 158 -> 11; case 159 -> 90;
        case 160 -> 81; case 161 -> 251; case 162 -> 59; case 163 -> 180; case 164 -> 39; case 165 -> 112; case 166 -> 181; case 167 -> 70;
        case 168 -> 68; case 169 -> 36; case 170 -> 100; case 171 -> 102; case 172 -> 91; case 173 -> 236; case 174 -> 126; case 175 -> 142;
        case 176 -> 195; case 177 -> 152; case 178 -> 174; case 179 -> 7; case 180 -> 176; case 181 -> 133; case 182 -> 171; case 183 -> 34;
        case 184 -> 147; case 185 -> 4; case 186 -> 153; case 187 -> 203; case 188 -> 186; case 189 -> 45; case 190 -> 230; case 191 -> 23;
        case 192 -> 141; case 193 -> 40; case 194 -> 189; case 195 -> 88; case 196 -> 55; case 197 -> 119; case 198 -> 64; case 199 -> 72;
        case 200 -> 196; case 201 -> 115; case 202 -> 193; case 203 -> 86; case 204 -> 140; case 205 -> 192; case 206 -> 129; case 207 -> 22;
        case 208 -> 182; case 209 -> 132; case 210 -> 219; case 211 -> 74; case 212 -> 10; case 213 -> 84; case 214 -> 235; case 215 -> 241;
        case 216 -> 89; case 217 -> 97; case 218 -> 56; case 219 -> 221; case 220 -> 245; case 221 -> 252; case 222 -> 107; case 223 -> 145;
        case 224 -> 157; case 225 -> 13; case 226 -> 185; case 227 -> 204; case 228 -> 249; case 229 -> 105; case 230 -> 49; case 231 -> 62;
        case 232 -> 103; case 233 -> 209; case 234 -> 166; case 235 -> 78; case 236 -> 18; case 237 -> 213; case 238 -> 47; case 239 -> 138;
        case 240 -> 177; case 241 -> 131; case 242 -> 106; case 243 -> 187; case 244 -> 57; case 245 -> 51; case 246 -> 52; case 247 -> 198;
        case 248 -> 167; case 249 -> 231; case 250 -> 19; case 251 -> 50; case 252 -> 226; case 253 -> 85; case 254 -> 48;
        default -> 3;
      };
      // Two 8-bit starting keys come from the low and high bytes of seed ^ key, each minus the
      // offset and wrapped into 0..255. For example, a low byte of 10 with offset 30 gives -20,
      // which wraps to 236.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate keys. After each char, its key is rotated right by 3
      // within 8 bits and XOR-ed with the decoded char, so each char depends on all earlier chars
      // of the same parity.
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
      // Interning and caching mean later calls for the same index return the same String instance
      // without decoding again.
      DECODED_STRINGS[index] = new String(chars).intern();
    }
    return DECODED_STRINGS[index];
  }
}
