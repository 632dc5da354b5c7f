package com.garralia.dialog;

import com.plugin.ide.license.LinkFactory;
import com.plugin.ide.license.Product;
import com.plugin.ide.license.SessionContext;
import com.g.task.Account;
import com.g.task.EapDialogs;
import com.plugin.ide.license.reflect.Invoker;
import com.plugin.ide.license.ui.ProjectModel;
import com.plugin.ide.license.ui.SelectionState;
import com.g.plugin.ui.StepEvent;
import com.g.plugin.ui.ViewContext;
import com.plugin.shared.view.ViewItem;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class BrowserLinkPanel extends PropertyModel implements LinkActions {
  private static final Logger LOG;
  @NotNull
  private final SessionContext session;
  private final Map<Product, LicenseItem> panels;
  private final ProjectModel project;
  private final Account owner;
  private final Executor executor = AppExecutorUtil.getAppExecutorService();
  private static final String[] strings;
  private static final String[] decoded;

  BrowserLinkPanel(@NotNull long dialog1, @NotNull SessionContext session,
                   @NotNull Account owner, @NotNull ProjectModel project,
                   @NotNull Map<Product, LicenseItem> panels) {
    super(ViewContext.DIALOG);
    long stateBits = dialog1 ^ 0x64c2bcd33195L;
    long setupBits = dialog1 ^ 0x737975ffd6eL;
    if (session == null) {
      fail(0);
    }

    if (owner == null) {
      fail(1);
    }

    if (project == null) {
      fail(2);
    }

    if (panels == null) {
      fail(3);
    }

    this.session = session;
    this.panels = panels;
    this.project = project;
    this.owner = owner;
    this.restoreState(stateBits);
    this.setup(setupBits);
  }

  @Override
  public void close(long keyBits) {
    this.owner.signOut(keyBits ^ 0x7d7cd5a66193L, null);
  }

  @Override
  public void hide(long keyBits) {
    EapDialogs.showLoginDialogWithVersion(this.owner, true, keyBits ^ 0x27680e6541b4L, null);
  }

  @Override
  public void init() {
    if (Fallback.mode() == 0) {
      if (!this.project.isStale()) {
        return;
      }

      this.owner.refresh();
    }

    this.project.reload();
  }

  @Override
  public void openInBrowser(byte modificationStamp, long keyBits) {
    try {
      long callBits = (long) modificationStamp << 56 | keyBits << 8 >>> 8;
      Executor target = this.executor;
      Object[] args = Invoker.args((Runnable) () -> {
        try {
          long seed = 44116480116709L;
          long urlBits = seed ^ 0x488fccbf331dL;
          try {
            Object[] urlArgs = Invoker.args(urlBits);
            Method urlMethod = Invoker.resolve(5168321639103530243L, seed);
            String url;
            try {
              url = (String) urlMethod.invoke(null, urlArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            BrowserUtil.browse(url);
          } catch (Exception e) {
            LOG.error(e);
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method method = Invoker.resolve(6368782849425757234L, callBits);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void restoreState(long keyBits) {
    try {
      Product selected = this.project.getSelectedProduct();
      if (selected == null) {
        return;
      }

      Object[] args = Invoker.args(selected);
      Method method = Invoker.resolve(4261165943585219845L, keyBits);
      boolean known;
      try {
        known = (Boolean) method.invoke(this.panels, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (known) {
        return;
      }

      throw new IllegalStateException(decode(-1578213870 - -(char) -809, 1578082800 + (char) -615, (int) keyBits));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void setup(long keyBits) {
    try {
      long valueBits = keyBits ^ 0x4366fd36b71bL;
      int valueHigh = (int) (valueBits >>> 56);
      long valueLow = valueBits << 8 >>> 8;
      long deriveBits = keyBits ^ 0x59c6525188d8L;
      int deriveHigh = (int) (deriveBits >>> 56);
      long deriveLow = deriveBits << 8 >>> 8;
      long pairBits = keyBits ^ 0x66e34799225fL;
      int pairHigh = (int) (pairBits >>> 56);
      long pairLow = pairBits << 8 >>> 8;
      long styleBits = keyBits ^ 0x509926ab0595L;
      int styleHigh = (int) (styleBits >>> 56);
      long styleLow = styleBits << 8 >>> 8;
      long panelBits = keyBits ^ 0x15f9efc653e9L;
      long stateBits = keyBits ^ 0x4366fd36b71bL;
      int stateHigh = (int) (stateBits >>> 56);
      long stateLow = stateBits << 8 >>> 8;
      long typeBits = keyBits ^ 0x509926ab0595L;
      int typeHigh = (int) (typeBits >>> 56);
      long typeLow = typeBits << 8 >>> 8;
      long attachBits = keyBits ^ 0x724a923cb894L;
      int flag = Fallback.level();
      dispatch(primaryStatsKey, Stats.of(this.owner.getPrimaryStats()), (byte) valueHigh, valueLow);
      dispatch(secondaryStatsKey, Stats.of(this.owner.getSecondaryStats()), (byte) valueHigh, valueLow);
      deriveProperty(panelKey, productKey, (byte) deriveHigh, (Function<Product, LicenseItem>) product -> {
        try {
          long seed = 109945355451720L;
          long updateBits = seed ^ 0x1ffe64f21ad3L;
          int innerFlag = Fallback.mode();
          Object[] args = Invoker.args(product);
          Method method = Invoker.resolve(4427246233749242142L, seed);
          Object result;
          try {
            result = method.invoke(this.panels, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          LicenseItem item = (LicenseItem) result;
          if (innerFlag == 0 && item instanceof StoreListener) {
            ((StoreListener) item).update(updateBits);
          }
          return item;
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, deriveLow);

      Product selected = this.project.getSelectedProduct();
      if (flag == 0 || selected != null) {
        Object selectedPanel = selected;
        if (flag != 0) {
          Object[] args = Invoker.args(selected);
          Method method = Invoker.resolve(-586396445767660622L, keyBits);
          try {
            selectedPanel = method.invoke(this.panels, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        StoreListener store = (StoreListener) selectedPanel;
        store.observeBoth(DialogKeys.contentKey, DialogKeys.actionKey, (byte) pairHigh, pairLow, (Consumer<Pair>) pair -> {
          long enabledBits = 0x2d02fb66cfc7L ^ 0x2ee8c338f38L;
          int enabledHigh = (int) (enabledBits >>> 56);
          long enabledLow = enabledBits << 8 >>> 8;
          BoolValue first = (BoolValue) pair.first;
          int innerFlag = Fallback.level();
          ViewItem second = (ViewItem) pair.second;
          Fallback key = enabledKey;
          boolean enabled;
          if (innerFlag == 0) {
            enabled = first != null || second != null;
          } else if (first.isActive()) {
            enabled = second != null;
          } else {
            enabled = first.getValue() != null || second != null;
          }
          dispatch(key, Boolean.valueOf(enabled), (byte) enabledHigh, enabledLow);
        });
        store.observe(DialogKeys.styleKey, (byte) styleHigh, styleLow, style -> {
          long bits = 0x3eb2a849e9b8L ^ 0x115edf1ca947L;
          dispatch(DialogKeys.styleKey, style, (byte) (int) (bits >>> 56), bits << 8 >>> 8);
        });
      }

      if (flag == 0 || selected == null) {
        dispatch(enabledKey, Boolean.valueOf(true), (byte) valueHigh, valueLow);
      }

      Object[] sourceArgs = Invoker.noArgs();
      Method sourceMethod = Invoker.resolve(-601704817192961481L, keyBits);
      Object source;
      try {
        source = sourceMethod.invoke(this.panels, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = Invoker.args(source);
      Method listMethod = Invoker.resolve(-609958256519170903L, keyBits);
      List products;
      try {
        products = (List) listMethod.invoke(null, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      dispatch(productsKey, products, (byte) valueHigh, valueLow);

      Product preferred = this.project.getPreferredProduct();
      Product current = preferred;
      if (flag != 0) {
        if (current == null) {
          preferred = selected;
        }
        current = preferred;
      }

      // Without a preferred or selected product, fall back to the first listed one
      if (current == null) {
        Object candidate = products;
        boolean found = true;
        if (flag != 0) {
          Object[] emptyArgs = Invoker.noArgs();
          Method emptyMethod = Invoker.resolve(-601892802240720733L, keyBits);
          boolean empty;
          try {
            empty = (Boolean) emptyMethod.invoke(products, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          found = !empty;
          if (found) {
            Object[] firstArgs = Invoker.args(0);
            Method firstMethod = Invoker.resolve(-595122933701390268L, keyBits);
            try {
              candidate = firstMethod.invoke(products, firstArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        if (found) {
          preferred = (Product) candidate;
        }
      }

      dispatch(productKey, preferred, (byte) valueHigh, valueLow);
      SelectionState state = this.project.getSelectionState();
      LicenseItem panel = (LicenseItem) getProperty(panelBits, panelKey);
      if (flag == 0) {
        return;
      }

      if (panel instanceof StoreListener) {
        ((StoreListener) panel).dispatch(StoreListener.stateKey, state, (byte) stateHigh, stateLow);
      }

      observe(DialogKeys.dialogTypeKey, (byte) typeHigh, typeLow, (Consumer<StepEvent>) event -> {
        try {
          long seed = 1818578755025L;
          event.provide(StepEvent.contextKey, () -> ViewContext.DIALOG, seed ^ 0x45c30bee37caL);
          Object[] args = Invoker.noArgs();
          Method method = Invoker.resolve(-7069944270167956628L, seed);
          Collection items;
          try {
            items = (Collection) method.invoke(this.panels, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          items.forEach((Consumer<LicenseItem>) item -> {
            long bits = 0x1ebc13e9abaL ^ 0x2e07b66bda45L;
            item.dispatch(DialogKeys.dialogTypeKey, event, (byte) (int) (bits >>> 56), bits << 8 >>> 8);
          });
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      AuthViewModel.attach(this, this.owner, attachBits);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void openUrl(long keyBits) {
    long productBits = keyBits ^ 0x110d99b3859bL;
    int flag = Fallback.mode();
    LinkFactory factory = this.session.getLinkFactory();
    Product product = (Product) getProperty(productBits, productKey);
    boolean current = isCurrent(product);
    if (flag == 0) {
      current = !current;
    }

    BrowserUtil.browse(factory.buildUrl(product, current));
  }

  private boolean isCurrent(@NotNull Product product) {
    if (Fallback.level() != 0) {
      if (product == null) {
        fail(4);
      }
    }

    return product.equals(this.project.getSelectedProduct());
  }

  private static void fail(int index) {
    long context = 40253893157232L;
    int flag = Fallback.level();
    String format = decode(1459726590 - (char) -6025, 1459595520 + (char) -8878, (int) context);
    Object[] args = new Object[3];
    if (flag != 0) {
      switch (index) {
        case 1:
          args[0] = decode(1459726590 - (char) -6023, -1459595520 + -(char) -8796, (int) context);
          break;
        case 2:
          args[0] = decode(1459726590 - (char) -6020, 1459595520 + (char) -2666, (int) context);
          break;
        case 3:
          args[0] = decode(1459726590 - (char) -6021, 1459726590 - (char) -15356, (int) context);
          break;
        case 4:
          args[0] = decode(1459726590 - (char) -6018, 1459726590 - (char) -1546, (int) context);
          break;
        default:
          args[0] = decode(1459726590 - (char) -6022, -1459726590 - -(char) -12094, (int) context);
          break;
      }
    }

    args[1] = decode(1459726590 - (char) -6019, 1459726590 - (char) -1228, (int) context);
    if (flag != 0) {
      if (index == 4) {
        args[2] = decode(1459726590 - (char) -6033, 1459726590 - (char) -6164, (int) context);
      } else {
        args[2] = decode(1459726590 - (char) -6032, 1459726590 - (char) -8858, (int) context);
      }
    }

    String message = String.format(format, args);
    throw new IllegalArgumentException(message);
  }

  // Decodes one entry of the string table and caches the result
  private static String decode(int slot, int keyBits, int context) {
    int key = (slot ^ context ^ 25078) & '\uffff';
    if (decoded[key] == null) {
      char[] chars = strings[key].toCharArray();
      int fourByte;
      switch (chars[0] & 255) {
        case 0:
          fourByte = 145;
          break;
        case 1:
          fourByte = 85;
          break;
        case 2:
          fourByte = 82;
          break;
        case 3:
          fourByte = 11;
          break;
        case 4:
          fourByte = 31;
          break;
        case 5:
          fourByte = 6;
          break;
        case 6:
          fourByte = 27;
          break;
        case 7:
          fourByte = 196;
          break;
        case 8:
          fourByte = 206;
          break;
        case 9:
          fourByte = 117;
          break;
        case 10:
          fourByte = 10;
          break;
        case 11:
          fourByte = 252;
          break;
        case 12:
          fourByte = 184;
          break;
        case 13:
          fourByte = 223;
          break;
        case 14:
          fourByte = 180;
          break;
        case 15:
          fourByte = 19;
          break;
        case 16:
          fourByte = 2;
          break;
        case 17:
          fourByte = 68;
          break;
        case 18:
          fourByte = 189;
          break;
        case 19:
          fourByte = 87;
          break;
        case 20:
          fourByte = 51;
          break;
        case 21:
          fourByte = 197;
          break;
        case 22:
          fourByte = 198;
          break;
        case 23:
          fourByte = 7;
          break;
        case 24:
          fourByte = 247;
          break;
        case 25:
          fourByte = 98;
          break;
        case 26:
          fourByte = 254;
          break;
        case 27:
          fourByte = 199;
          break;
        case 28:
          fourByte = 164;
          break;
        case 29:
          fourByte = 121;
          break;
        case 30:
          fourByte = 77;
          break;
        case 31:
          fourByte = 100;
          break;
        case 32:
          fourByte = 207;
          break;
        case 33:
          fourByte = 37;
          break;
        case 34:
          fourByte = 253;
          break;
        case 35:
          fourByte = 150;
          break;
        case 36:
          fourByte = 140;
          break;
        case 37:
          fourByte = 218;
          break;
        case 38:
          fourByte = 60;
          break;
        case 39:
          fourByte = 16;
          break;
        case 40:
          fourByte = 192;
          break;
        case 41:
          fourByte = 246;
          break;
        case 42:
          fourByte = 30;
          break;
        case 43:
          fourByte = 255;
          break;
        case 44:
          fourByte = 222;
          break;
        case 45:
          fourByte = 88;
          break;
        case 46:
          fourByte = 244;
          break;
        case 47:
          fourByte = 212;
          break;
        case 48:
          fourByte = 21;
          break;
        case 49:
          fourByte = 83;
          break;
        case 50:
          fourByte = 8;
          break;
        case 51:
          fourByte = 176;
          break;
        case 52:
          fourByte = 23;
          break;
        case 53:
          fourByte = 158;
          break;
        case 54:
          fourByte = 93;
          break;
        case 55:
          fourByte = 193;
          break;
        case 56:
          fourByte = 161;
          break;
        case 57:
          fourByte = 209;
          break;
        case 58:
          fourByte = 162;
          break;
        case 59:
          fourByte = 200;
          break;
        case 60:
          fourByte = 13;
          break;
        case 61:
          fourByte = 67;
          break;
        case 62:
          fourByte = 240;
          break;
        case 63:
          fourByte = 185;
          break;
        case 64:
          fourByte = 201;
          break;
        case 65:
          fourByte = 191;
          break;
        case 66:
          fourByte = 25;
          break;
        case 67:
          fourByte = 81;
          break;
        case 68:
          fourByte = 62;
          break;
        case 69:
          fourByte = 143;
          break;
        case 70:
          fourByte = 35;
          break;
        case 71:
          fourByte = 24;
          break;
        case 72:
          fourByte = 186;
          break;
        case 73:
          fourByte = 64;
          break;
        case 74:
          fourByte = 70;
          break;
        case 75:
          fourByte = 153;
          break;
        case 76:
          fourByte = 146;
          break;
        case 77:
          fourByte = 169;
          break;
        case 78:
          fourByte = 59;
          break;
        case 79:
          fourByte = 109;
          break;
        case 80:
          fourByte = 231;
          break;
        case 81:
          fourByte = 210;
          break;
        case 82:
          fourByte = 90;
          break;
        case 83:
          fourByte = 3;
          break;
        case 84:
          fourByte = 15;
          break;
        case 85:
          fourByte = 86;
          break;
        case 86:
          fourByte = 28;
          break;
        case 87:
          fourByte = 165;
          break;
        case 88:
          fourByte = 159;
          break;
        case 89:
          fourByte = 104;
          break;
        case 90:
          fourByte = 112;
          break;
        case 91:
          fourByte = 108;
          break;
        case 92:
          fourByte = 211;
          break;
        case 93:
          fourByte = 115;
          break;
        case 94:
          fourByte = 126;
          break;
        case 95:
          fourByte = 102;
          break;
        case 96:
          fourByte = 57;
          break;
        case 97:
          fourByte = 122;
          break;
        case 98:
          fourByte = 179;
          break;
        case 99:
          fourByte = 238;
          break;
        case 100:
          fourByte = 55;
          break;
        case 101:
          fourByte = 18;
          break;
        case 102:
          fourByte = 249;
          break;
        case 103:
          fourByte = 127;
          break;
        case 104:
          fourByte = 138;
          break;
        case 105:
          fourByte = 173;
          break;
        case 106:
          fourByte = 92;
          break;
        case 107:
          fourByte = 239;
          break;
        case 108:
          fourByte = 156;
          break;
        case 109:
          fourByte = 39;
          break;
        case 110:
          fourByte = 227;
          break;
        case 111:
          fourByte = 213;
          break;
        case 112:
          fourByte = 54;
          break;
        case 113:
          fourByte = 12;
          break;
        case 114:
          fourByte = 116;
          break;
        case 115:
          fourByte = 61;
          break;
        case 116:
          fourByte = 89;
          break;
        case 117:
          fourByte = 78;
          break;
        case 118:
          fourByte = 157;
          break;
        case 119:
          fourByte = 152;
          break;
        case 120:
          fourByte = 188;
          break;
        case 121:
          fourByte = 226;
          break;
        case 122:
          fourByte = 22;
          break;
        case 123:
          fourByte = 75;
          break;
        case 124:
          fourByte = 97;
          break;
        case 125:
          fourByte = 65;
          break;
        case 126:
          fourByte = 155;
          break;
        case 127:
          fourByte = 216;
          break;
        case 128:
          fourByte = 14;
          break;
        case 129:
          fourByte = 84;
          break;
        case 130:
          fourByte = 43;
          break;
        case 131:
          fourByte = 44;
          break;
        case 132:
          fourByte = 95;
          break;
        case 133:
          fourByte = 194;
          break;
        case 134:
          fourByte = 151;
          break;
        case 135:
          fourByte = 106;
          break;
        case 136:
          fourByte = 141;
          break;
        case 137:
          fourByte = 220;
          break;
        case 138:
          fourByte = 114;
          break;
        case 139:
          fourByte = 129;
          break;
        case 140:
          fourByte = 142;
          break;
        case 141:
          fourByte = 33;
          break;
        case 142:
          fourByte = 236;
          break;
        case 143:
          fourByte = 20;
          break;
        case 144:
          fourByte = 118;
          break;
        case 145:
          fourByte = 147;
          break;
        case 146:
          fourByte = 208;
          break;
        case 147:
          fourByte = 230;
          break;
        case 148:
          fourByte = 40;
          break;
        case 149:
          fourByte = 74;
          break;
        case 150:
          fourByte = 128;
          break;
        case 151:
          fourByte = 171;
          break;
        case 152:
          fourByte = 110;
          break;
        case 153:
          fourByte = 163;
          break;
        case 154:
          fourByte = 237;
          break;
        case 155:
          fourByte = 204;
          break;
        case 156:
          fourByte = 241;
          break;
        case 157:
          fourByte = 56;
          break;
        case 158:
          fourByte = 139;
          break;
        case 159:
          fourByte = 136;
          break;
        case 160:
          fourByte = 242;
          break;
        case 161:
          fourByte = 124;
          break;
        case 162:
          fourByte = 234;
          break;
        case 163:
          fourByte = 111;
          break;
        case 164:
          fourByte = 251;
          break;
        case 165:
          fourByte = 181;
          break;
        case 166:
          fourByte = 46;
          break;
        case 167:
          fourByte = 45;
          break;
        case 168:
          fourByte = 137;
          break;
        case 169:
          fourByte = 38;
          break;
        case 170:
          fourByte = 160;
          break;
        case 171:
          fourByte = 52;
          break;
        case 172:
          fourByte = 113;
          break;
        case 173:
          fourByte = 107;
          break;
        case 174:
          fourByte = 203;
          break;
        case 175:
          fourByte = 233;
          break;
        case 176:
          fourByte = 29;
          break;
        case 177:
          fourByte = 215;
          break;
        case 178:
          fourByte = 243;
          break;
        case 179:
          fourByte = 219;
          break;
        case 180:
          fourByte = 58;
          break;
        case 181:
          fourByte = 99;
          break;
        case 182:
          fourByte = 80;
          break;
        case 183:
          fourByte = 42;
          break;
        case 184:
          fourByte = 195;
          break;
        case 185:
          fourByte = 125;
          break;
        case 186:
          fourByte = 170;
          break;
        case 187:
          fourByte = 205;
          break;
        case 188:
          fourByte = 228;
          break;
        case 189:
          fourByte = 9;
          break;
        case 190:
          fourByte = 96;
          break;
        case 191:
          fourByte = 26;
          break;
        case 192:
          fourByte = 187;
          break;
        case 193:
          fourByte = 4;
          break;
        case 194:
          fourByte = 221;
          break;
        case 195:
          fourByte = 172;
          break;
        case 196:
          fourByte = 63;
          break;
        case 197:
          fourByte = 105;
          break;
        case 198:
          fourByte = 232;
          break;
        case 199:
          fourByte = 101;
          break;
        case 200:
          fourByte = 131;
          break;
        case 201:
          fourByte = 66;
          break;
        case 202:
          fourByte = 5;
          break;
        case 203:
          fourByte = 133;
          break;
        case 204:
          fourByte = 36;
          break;
        case 205:
          fourByte = 17;
          break;
        case 206:
          fourByte = 178;
          break;
        case 207:
          fourByte = 134;
          break;
        case 208:
          fourByte = 149;
          break;
        case 209:
          fourByte = 214;
          break;
        case 210:
          fourByte = 48;
          break;
        case 211:
          fourByte = 224;
          break;
        case 212:
          fourByte = 248;
          break;
        case 213:
          fourByte = 250;
          break;
        case 214:
          fourByte = 120;
          break;
        case 215:
          fourByte = 69;
          break;
        case 216:
          fourByte = 183;
          break;
        case 217:
          fourByte = 49;
          break;
        case 218:
          fourByte = 175;
          break;
        case 219:
          fourByte = 229;
          break;
        case 220:
          fourByte = 76;
          break;
        case 221:
          fourByte = 182;
          break;
        case 222:
          fourByte = 144;
          break;
        case 223:
          fourByte = 94;
          break;
        case 224:
          fourByte = 130;
          break;
        case 225:
          fourByte = 245;
          break;
        case 226:
          fourByte = 73;
          break;
        case 227:
          fourByte = 72;
          break;
        case 228:
          fourByte = 47;
          break;
        case 229:
          fourByte = 217;
          break;
        case 230:
          fourByte = 1;
          break;
        case 231:
          fourByte = 0;
          break;
        case 232:
          fourByte = 177;
          break;
        case 233:
          fourByte = 50;
          break;
        case 234:
          fourByte = 166;
          break;
        case 235:
          fourByte = 132;
          break;
        case 236:
          fourByte = 41;
          break;
        case 237:
          fourByte = 225;
          break;
        case 238:
          fourByte = 53;
          break;
        case 239:
          fourByte = 123;
          break;
        case 240:
          fourByte = 135;
          break;
        case 241:
          fourByte = 167;
          break;
        case 242:
          fourByte = 91;
          break;
        case 243:
          fourByte = 148;
          break;
        case 244:
          fourByte = 71;
          break;
        case 245:
          fourByte = 168;
          break;
        case 246:
          fourByte = 119;
          break;
        case 247:
          fourByte = 32;
          break;
        case 248:
          fourByte = 174;
          break;
        case 249:
          fourByte = 79;
          break;
        case 250:
          fourByte = 235;
          break;
        case 251:
          fourByte = 34;
          break;
        case 252:
          fourByte = 103;
          break;
        case 253:
          fourByte = 154;
          break;
        case 254:
          fourByte = 190;
          break;
        default:
          fourByte = 202;
      }

      int mixed = keyBits ^ context;
      int evenKey = (mixed & 255) - fourByte;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & '\uffff') >>> 8) - fourByte;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int index = 0; index < chars.length; index++) {
        char c = chars[index];
        if (index % 2 == 0) {
          chars[index] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 255;
        } else {
          chars[index] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 255;
        }
      }

      decoded[key] = new String(chars).intern();
    }

    return decoded[key];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Builds the encoded string table from two length-prefixed blocks
  static {
    String[] table = new String[10];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char partLength = '+';
    int offset = -1;
    int seed = 28;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 67;
            break;
          case 1:
            mask = 125;
            break;
          case 2:
            mask = 81;
            break;
          case 3:
            mask = 64;
            break;
          case 4:
            mask = 86;
            break;
          case 5:
            mask = 122;
            break;
          default:
            mask = 125;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);

      table[count++] = new String(chars).intern();
      offset += partLength;
      if (offset < dataLength) {
        partLength = data.charAt(offset);
        continue;
      }

      if (lastBlock) {
        break;
      }

      data = "";
      dataLength = "".length();
      partLength = '\u0006';
      offset = -1;
      seed = 93;
      lastBlock = true;
    }

    strings = table;
    decoded = new String[10];
    LOG = Logger.getInstance(BrowserLinkPanel.class);
  }
}
