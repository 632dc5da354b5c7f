package com.intellij.ide.settings.panels;

import com.intellij.icons.AllIcons;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.notification.ComponentContext;
import com.intellij.ide.notification.ComponentFactory;
import com.intellij.ide.session.Action2;
import com.intellij.ide.session.PanelItem;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

import static javax.swing.GroupLayout.Alignment.LEADING;
import static javax.swing.GroupLayout.DEFAULT_SIZE;
import static javax.swing.GroupLayout.PREFERRED_SIZE;

class ComponentListPanel<T extends PanelItem> extends BasePanel<T> implements Disposing {
  private final @NotNull ComponentContext context;

  private final @NotNull JComponent headerComponent;
  private final @NotNull JComponent bodyComponent;

  private final @NotNull Disposable disposable;

  ComponentListPanel(@NotNull PanelItem panelItem, @NotNull ComponentContext context) {
    super((byte) 0, ComponentFactory.INSTANCE, panelItem, 0L);

    headerComponent = createHeaderPanel();
    bodyComponent = createBodyPanel();
    disposable = Disposer.newDisposable();

    this.context = context;

    headerComponent.setBorder(JBUI.Borders.empty(8, 40, 0, 40));
    bodyComponent.setBorder(JBUI.Borders.empty(0, 4));

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);

    GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
    GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();

    layout.setHorizontalGroup(horizontalGroup);
    layout.setVerticalGroup(verticalGroup);

    rebuildItems();
    rebuildButtons();

    horizontalGroup
      .addGap(JBUI.scale(4))
      .addGroup(
        layout.createParallelGroup(LEADING)
          .addComponent(headerComponent)
          .addComponent(bodyComponent)
      )
      .addGap(JBUI.scale(4));

    verticalGroup
      .addComponent(headerComponent, DEFAULT_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
      .addComponent(bodyComponent);
  }

  @Override
  void reset(long key) {
  }

  @Override
  public void removeNotify() {
    Disposer.dispose(disposable);
    super.removeNotify();
  }

  @Override
  public void notifySelectionChanged(long key) {
    model.invokeAndCheck(key);
  }

  // The header stays hidden until a back action is available.
  private static @NotNull JComponent createHeaderPanel() {
    JBPanel<?> component = createPanel();
    component.setVisible(false);

    return component;
  }

  private static @NotNull JComponent createBodyPanel() {
    return createPanel();
  }

  private void rebuildButtons() {
    model.applyConsumer(BUTTONS_KEY, 0L, (Consumer<Runnable>) panel -> {
      headerComponent.removeAll();

      GroupLayout layout = new GroupLayout(headerComponent);
      headerComponent.setLayout(layout);

      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();

      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);

      if (panel != null) {
        headerComponent.setVisible(true);

        JButton backButton = (
          createButton(
            IdeBundle.message(decryptString(-1570218600 - 29005, 1570218600 + (char) -22882, (int) 121111058057319L))
          )
        );
        backButton.putClientProperty(
          decryptString(-1570218600 - 29006, -1570218600 + -(char) -29110, (int) 121111058057319L),
          new JBColor(671088640, 872415231)
        );
        backButton.setIcon(AllIcons.Actions.Back);
        backButton.addActionListener(event -> panel.run());

        horizontalGroup
          .addComponent(backButton);

        verticalGroup
          .addComponent(backButton);
      }
      else {
        headerComponent.setVisible(false);
      }

      headerComponent.revalidate();
      headerComponent.repaint();
    });
  }

  private void rebuildItems() {
    model.applyConsumer(ITEMS_KEY, 0L, (Consumer<Action2>) action2 -> {
      bodyComponent.removeAll();

      GroupLayout layout = new GroupLayout(bodyComponent);
      bodyComponent.setLayout(layout);

      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();

      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);

      if (action2 != null) {
        JComponent component = createComponent(action2, context, disposable);
        if (component instanceof SettingsPanelBase piPanel) {
          piPanel.setCompact(true);
        }

        horizontalGroup
          .addComponent(component, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE);

        verticalGroup
          .addComponent(component, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE);
      }

      bodyComponent.revalidate();
      bodyComponent.repaint();
    });
  }


  private static final String[] ENCRYPTED_STRINGS;

  private static final String[] DECRYPTED_STRINGS;

  // Decodes the string table in two blocks, each chunk prefixed by its length.
  static {
    String[] strings = new String[11];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char chunkLength = '\u000b';
    int position = -1;
    int key = 97;
    boolean secondBlock = false;

    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
        case 0:
          mask = 31;
          break;
        case 1:
          mask = 90;
          break;
        case 2:
          mask = 98;
          break;
        case 3:
          mask = 80;
          break;
        case 4:
          mask = 1;
          break;
        case 5:
          mask = 116;
          break;
        default:
          mask = 55;
          break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);

      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (secondBlock) {
        break;
      }
      data = "";
      dataLength = data.length();
      chunkLength = '\u0012';
      position = -1;
      key = 59;
      secondBlock = true;
    }

    ENCRYPTED_STRINGS = strings;
    DECRYPTED_STRINGS = new String[11];
  }

  // Decodes and caches the table entry selected by the arguments.
  private static String decryptString(int i, int j, int k) {
    int index = (i ^ k ^ 0xffffe42c) & 0xffff;
    if (DECRYPTED_STRINGS[index] == null) {
      char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
      int g;
      switch (chars[0] & 0xff) {
      case 0:
        g = 15;
        break;
      case 1:
        g = 38;
        break;
      case 2:
        g = 243;
        break;
      case 3:
        g = 110;
        break;
      case 4:
        g = 17;
        break;
      case 5:
        g = 112;
        break;
      case 6:
        g = 125;
        break;
      case 7:
        g = 88;
        break;
      case 8:
        g = 226;
        break;
      case 9:
        g = 172;
        break;
      case 10:
        g = 12;
        break;
      case 11:
        g = 27;
        break;
      case 12:
        g = 45;
        break;
      case 13:
        g = 78;
        break;
      case 14:
        g = 134;
        break;
      case 15:
        g = 185;
        break;
      case 16:
        g = 220;
        break;
      case 17:
        g = 234;
        break;
      case 18:
        g = 162;
        break;
      case 19:
        g = 67;
        break;
      case 20:
        g = 120;
        break;
      case 21:
        g = 42;
        break;
      case 22:
        g = 211;
        break;
      case 23:
        g = 99;
        break;
      case 24:
        g = 191;
        break;
      case 25:
        g = 106;
        break;
      case 26:
        g = 206;
        break;
      case 27:
        g = 238;
        break;
      case 28:
        g = 177;
        break;
      case 29:
        g = 18;
        break;
      case 30:
        g = 57;
        break;
      case 31:
        g = 207;
        break;
      case 32:
        g = 140;
        break;
      case 33:
        g = 80;
        break;
      case 34:
        g = 189;
        break;
      case 35:
        g = 141;
        break;
      case 36:
        g = 132;
        break;
      case 37:
        g = 4;
        break;
      case 38:
        g = 8;
        break;
      case 39:
        g = 180;
        break;
      case 40:
        g = 39;
        break;
      case 41:
        g = 83;
        break;
      case 42:
        g = 119;
        break;
      case 43:
        g = 91;
        break;
      case 44:
        g = 0;
        break;
      case 45:
        g = 209;
        break;
      case 46:
        g = 236;
        break;
      case 47:
        g = 156;
        break;
      case 48:
        g = 184;
        break;
      case 49:
        g = 217;
        break;
      case 50:
        g = 28;
        break;
      case 51:
        g = 63;
        break;
      case 52:
        g = 58;
        break;
      case 53:
        g = 253;
        break;
      case 54:
        g = 116;
        break;
      case 55:
        g = 62;
        break;
      case 56:
        g = 255;
        break;
      case 57:
        g = 166;
        break;
      case 58:
        g = 136;
        break;
      case 59:
        g = 194;
        break;
      case 60:
        g = 89;
        break;
      case 61:
        g = 14;
        break;
      case 62:
        g = 26;
        break;
      case 63:
        g = 35;
        break;
      case 64:
        g = 126;
        break;
      case 65:
        g = 241;
        break;
      case 66:
        g = 84;
        break;
      case 67:
        g = 53;
        break;
      case 68:
        g = 104;
        break;
      case 69:
        g = 44;
        break;
      case 70:
        g = 34;
        break;
      case 71:
        g = 108;
        break;
      case 72:
        g = 214;
        break;
      case 73:
        g = 32;
        break;
      case 74:
        g = 60;
        break;
      case 75:
        g = 86;
        break;
      case 76:
        g = 135;
        break;
      case 77:
        g = 148;
        break;
      case 78:
        g = 37;
        break;
      case 79:
        g = 246;
        break;
      case 80:
        g = 147;
        break;
      case 81:
        g = 29;
        break;
      case 82:
        g = 244;
        break;
      case 83:
        g = 137;
        break;
      case 84:
        g = 195;
        break;
      case 85:
        g = 127;
        break;
      case 86:
        g = 13;
        break;
      case 87:
        g = 25;
        break;
      case 88:
        g = 48;
        break;
      case 89:
        g = 190;
        break;
      case 90:
        g = 222;
        break;
      case 91:
        g = 138;
        break;
      case 92:
        g = 19;
        break;
      case 93:
        g = 237;
        break;
      case 94:
        g = 169;
        break;
      case 95:
        g = 164;
        break;
      case 96:
        g = 144;
        break;
      case 97:
        g = 183;
        break;
      case 98:
        g = 130;
        break;
      case 99:
        g = 22;
        break;
      case 100:
        g = 52;
        break;
      case 101:
        g = 145;
        break;
      case 102:
        g = 101;
        break;
      case 103:
        g = 176;
        break;
      case 104:
        g = 193;
        break;
      case 105:
        g = 113;
        break;
      case 106:
        g = 167;
        break;
      case 107:
        g = 171;
        break;
      case 108:
        g = 93;
        break;
      case 109:
        g = 87;
        break;
      case 110:
        g = 143;
        break;
      case 111:
        g = 79;
        break;
      case 112:
        g = 98;
        break;
      case 113:
        g = 92;
        break;
      case 114:
        g = 76;
        break;
      case 115:
        g = 187;
        break;
      case 116:
        g = 182;
        break;
      case 117:
        g = 3;
        break;
      case 118:
        g = 249;
        break;
      case 119:
        g = 192;
        break;
      case 120:
        g = 216;
        break;
      case 121:
        g = 188;
        break;
      case 122:
        g = 151;
        break;
      case 123:
        g = 105;
        break;
      case 124:
        g = 54;
        break;
      case 125:
        g = 208;
        break;
      case 126:
        g = 146;
        break;
      case 127:
        g = 128;
        break;
      case 128:
        g = 165;
        break;
      case 129:
        g = 50;
        break;
      case 130:
        g = 24;
        break;
      case 131:
        g = 254;
        break;
      case 132:
        g = 40;
        break;
      case 133:
        g = 200;
        break;
      case 134:
        g = 43;
        break;
      case 135:
        g = 5;
        break;
      case 136:
        g = 205;
        break;
      case 137:
        g = 179;
        break;
      case 138:
        g = 65;
        break;
      case 139:
        g = 81;
        break;
      case 140:
        g = 111;
        break;
      case 141:
        g = 30;
        break;
      case 142:
        g = 9;
        break;
      case 143:
        g = 1;
        break;
      case 144:
        g = 221;
        break;
      case 145:
        g = 229;
        break;
      case 146:
        g = 223;
        break;
      case 147:
        g = 21;
        break;
      case 148:
        g = 202;
        break;
      case 149:
        g = 153;
        break;
      case 150:
        g = 68;
        break;
      case 151:
        g = 46;
        break;
      case 152:
        g = 170;
        break;
      case 153:
        g = 102;
        break;
      case 154:
        g = 20;
        break;
      case 155:
        g = 160;
        break;
      case 156:
        g = 51;
        break;
      case 157:
        g = 117;
        break;
      case 158:
        g = 231;
        break;
      case 159:
        g = 107;
        break;
      case 160:
        g = 103;
        break;
      case 161:
        g = 16;
        break;
      case 162:
        g = 215;
        break;
      case 163:
        g = 224;
        break;
      case 164:
        g = 250;
        break;
      case 165:
        g = 230;
        break;
      case 166:
        g = 154;
        break;
      case 167:
        g = 97;
        break;
      case 168:
        g = 201;
        break;
      case 169:
        g = 122;
        break;
      case 170:
        g = 203;
        break;
      case 171:
        g = 228;
        break;
      case 172:
        g = 227;
        break;
      case 173:
        g = 95;
        break;
      case 174:
        g = 173;
        break;
      case 175:
        g = 74;
        break;
      case 176:
        g = 248;
        break;
      case 177:
        g = 59;
        break;
      case 178:
        g = 124;
        break;
      case 179:
        g = 142;
        break;
      case 180:
        g = 212;
        break;
      case 181:
        g = 70;
        break;
      case 182:
        g = 2;
        break;
      case 183:
        g = 245;
        break;
      case 184:
        g = 235;
        break;
      case 185:
        g = 114;
        break;
      case 186:
        g = 123;
        break;
      case 187:
        g = 232;
        break;
      case 188:
        g = 204;
        break;
      case 189:
        g = 73;
        break;
      case 190:
        g = 6;
        break;
      case 191:
        g = 159;
        break;
      case 192:
        g = 210;
        break;
      case 193:
        g = 197;
        break;
      case 194:
        g = 7;
        break;
      case 195:
        g = 157;
        break;
      case 196:
        g = 181;
        break;
      case 197:
        g = 11;
        break;
      case 198:
        g = 121;
        break;
      case 199:
        g = 41;
        break;
      case 200:
        g = 139;
        break;
      case 201:
        g = 213;
        break;
      case 202:
        g = 225;
        break;
      case 203:
        g = 161;
        break;
      case 204:
        g = 186;
        break;
      case 205:
        g = 218;
        break;
      case 206:
        g = 77;
        break;
      case 207:
        g = 168;
        break;
      case 208:
        g = 96;
        break;
      case 209:
        g = 252;
        break;
      case 210:
        g = 149;
        break;
      case 211:
        g = 82;
        break;
      case 212:
        g = 175;
        break;
      case 213:
        g = 75;
        break;
      case 214:
        g = 198;
        break;
      case 215:
        g = 118;
        break;
      case 216:
        g = 49;
        break;
      case 217:
        g = 66;
        break;
      case 218:
        g = 23;
        break;
      case 219:
        g = 56;
        break;
      case 220:
        g = 115;
        break;
      case 221:
        g = 242;
        break;
      case 222:
        g = 10;
        break;
      case 223:
        g = 36;
        break;
      case 224:
        g = 240;
        break;
      case 225:
        g = 150;
        break;
      case 226:
        g = 47;
        break;
      case 227:
        g = 31;
        break;
      case 228:
        g = 239;
        break;
      case 229:
        g = 247;
        break;
      case 230:
        g = 55;
        break;
      case 231:
        g = 219;
        break;
      case 232:
        g = 100;
        break;
      case 233:
        g = 131;
        break;
      case 234:
        g = 33;
        break;
      case 235:
        g = 94;
        break;
      case 236:
        g = 158;
        break;
      case 237:
        g = 174;
        break;
      case 238:
        g = 129;
        break;
      case 239:
        g = 133;
        break;
      case 240:
        g = 178;
        break;
      case 241:
        g = 163;
        break;
      case 242:
        g = 196;
        break;
      case 243:
        g = 69;
        break;
      case 244:
        g = 251;
        break;
      case 245:
        g = 61;
        break;
      case 246:
        g = 199;
        break;
      case 247:
        g = 71;
        break;
      case 248:
        g = 90;
        break;
      case 249:
        g = 64;
        break;
      case 250:
        g = 72;
        break;
      case 251:
        g = 233;
        break;
      case 252:
        g = 152;
        break;
      case 253:
        g = 85;
        break;
      case 254:
        g = 109;
        break;
      default:
        g = 155;
        break;
      }
      int mixed = j ^ k;
      int evenKey = (mixed & 0xff) - g;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - g;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }

      DECRYPTED_STRINGS[index] = new String(chars).intern();
    }
    return DECRYPTED_STRINGS[index];
  }
}
