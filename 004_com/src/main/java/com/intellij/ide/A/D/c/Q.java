package com.intellij.ide.A.D.c;

import com.intellij.ide.A.D.A.Ag;
import com.intellij.ide.A.D.A.Z;
import com.intellij.ide.A.D.A5;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.y;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class Q extends f<Z> {
  @NotNull private final A5 b;
  @NotNull private final com.intellij.ide.A.t M;
  // encoded string table and the cache of its decoded entries
  private static final String[] j;
  private static final String[] k;

  static {
    String[] decoded = new String[11];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char partLength = '\r';
    int offset = -1;
    int seed = 100;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 35;
            break;
          case 1:
            mask = 46;
            break;
          case 2:
            mask = 75;
            break;
          case 3:
            mask = 78;
            break;
          case 4:
            mask = 103;
            break;
          case 5:
            mask = 53;
            break;
          default:
            mask = 68;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((offset += partLength) < packedLength) {
        partLength = packed.charAt(offset);
        continue;
      }
      if (lastBlock) {
        j = decoded;
        k = new String[11];
        break;
      }
      // the second block is decoded with another seed
      packed = "";
      packedLength = "".length();
      partLength = '\u0006';
      offset = -1;
      seed = 38;
      lastBlock = true;
    }
  }

  Q(long key, @NotNull Z remote, @NotNull A5 owner) {
    super(key ^ 0x519cf19cc2bcL, remote);
    try {
      this.b = owner;
      Object[] instanceArgs = y.a(key ^ 0x64e0d3f226c4L);
      Method instanceGetter = y.d(-2271890286952320254L, key);
      Object instance;
      try {
        instance = instanceGetter.invoke(null, instanceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] presenterArgs = y.a(key ^ 0x2da20610b245L);
      Method presenterGetter = y.d(-2267442707084521731L, key);
      com.intellij.ide.A.t presenter;
      try {
        presenter = (com.intellij.ide.A.t) presenterGetter.invoke(instance, presenterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      M = presenter;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @NotNull
  JPanel A_5(int keyHigh, byte keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long panelKey = key ^ 0x645d580ced56L;
      long listenerKey = key ^ 0xc5eb0729fb1L;
      Object[] panelArgs = y.a(panelKey);
      Method createPanel = y.d(-36163804644568598L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        // the panel is laid out again whenever one of the three model values changes
        Z modelForActions = (Z) y.c(-36484158973340813L, key).get(this);
        Object[] actionsArgs = y.a(listenerKey, y.c(-33444284254028151L, key).get(null), (Consumer<Ag>) actions -> {
          try {
            long lambdaKey = 23806996264690L;
            long layoutKey = lambdaKey ^ 0x1b65fa3d0fd6L;
            Object[] layoutArgs = y.a(panel, (int) (layoutKey >>> 32), (byte) (int) (layoutKey << 32 >>> 56), (int) (layoutKey << 40 >>> 40));
            Method layout = y.d(3823486143999765711L, lambdaKey);
            try {
              layout.invoke(this, layoutArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
        Method subscribeActions = y.d(-35853368208672495L, key);
        try {
          subscribeActions.invoke(modelForActions, actionsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Z modelForEntry = (Z) y.c(-36484158973340813L, key).get(this);
        Object[] entryArgs = y.a(listenerKey, y.c(-27034885073279171L, key).get(null), (Consumer<com.intellij.ide.A.v>) changedEntry -> {
          try {
            long lambdaKey = 116508570167792L;
            long layoutKey = lambdaKey ^ 0x6735c64310d4L;
            Object[] layoutArgs = y.a(panel, (int) (layoutKey >>> 32), (byte) (int) (layoutKey << 32 >>> 56), (int) (layoutKey << 40 >>> 40));
            Method layout = y.d(3030285055089308621L, lambdaKey);
            try {
              layout.invoke(this, layoutArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
        Method subscribeEntry = y.d(-35853368208672495L, key);
        try {
          subscribeEntry.invoke(modelForEntry, entryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Z modelForFlag = (Z) y.c(-36484158973340813L, key).get(this);
        Object[] flagArgs = y.a(listenerKey, y.c(-143054338749104466L, key).get(null), (Consumer<Boolean>) changedFlag -> {
          try {
            long lambdaKey = 109346903000242L;
            long layoutKey = lambdaKey ^ 0x6db04afcbd96L;
            Object[] layoutArgs = y.a(panel, (int) (layoutKey >>> 32), (byte) (int) (layoutKey << 32 >>> 56), (int) (layoutKey << 40 >>> 40));
            Method layout = y.d(-8696531461144420721L, lambdaKey);
            try {
              layout.invoke(this, layoutArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
        Method subscribeFlag = y.d(-35853368208672495L, key);
        try {
          subscribeFlag.invoke(modelForFlag, flagArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return panel;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void A(@NotNull JPanel panel, int keyHigh, byte keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long valueKey = key ^ 0x2b1bbefd7690L;
      long contentKey = key ^ 0x7ac497091035L;
      int contentHigh = (int) (contentKey >>> 32);
      int contentMid = (int) (contentKey << 32 >>> 56);
      int contentLow = (int) (contentKey << 40 >>> 40);
      long builderKey = key ^ 0x5474f16999d9L;
      long entryKey = key ^ 0x6732efc1d9c3L;
      long fontKey = key ^ 0x2dab6edfbc6aL;
      long stepKey = key ^ 0x4f2fe9a70ac1L;
      long nextStepKey = key ^ 0x694b429ca7a3L;
      long componentKey = key ^ 0x2d0087c393cbL;
      int componentHigh = (int) (componentKey >>> 32);
      int componentMid = (int) (componentKey << 32 >>> 56);
      int componentLow = (int) (componentKey << 40 >>> 40);
      long primaryTextKey = key ^ 0x6f59f238cc2eL;
      long buttonKey = key ^ 0x3d5109e70b00L;
      long secondaryTextKey = key ^ 0x71bcb81f6d7eL;
      int[] flags = H.A();
      Object actionsValue = panel;
      if (flags != null) {
        Z actionsModel = (Z) y.c(4304368949289932721L, key).get(this);
        Object[] actionsArgs = y.a(valueKey, y.c(4272648863276841547L, key).get(null));
        Method getActions = y.d(4269524904913090653L, key);
        try {
          actionsValue = getActions.invoke(actionsModel, actionsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Ag actions = (Ag) actionsValue;
      Z entryModel = (Z) y.c(4304368949289932721L, key).get(this);
      Object[] entryArgs = y.a(valueKey, y.c(4277754387687482367L, key).get(null));
      Method getEntry = y.d(4269524904913090653L, key);
      Object entryValue;
      try {
        entryValue = getEntry.invoke(entryModel, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.A.v entry = (com.intellij.ide.A.v) entryValue;
      Z flagModel = (Z) y.c(4304368949289932721L, key).get(this);
      Object[] flagArgs = y.a(valueKey, y.c(4233829841257183852L, key).get(null));
      Method getFlag = y.d(4269524904913090653L, key);
      Object flagValue;
      try {
        flagValue = getFlag.invoke(flagModel, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Boolean showButtons = (Boolean) flagValue;
      Object[] contentArgs = y.a(contentHigh, (byte) contentMid, contentLow);
      Method getContent = y.d(4272658677658154075L, key);
      Object contentValue;
      try {
        contentValue = getContent.invoke(actions, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.A.c.m content = (com.intellij.A.c.m) contentValue;
      if (flags != null) {
        if (content == null)
          return;
        panel.removeAll();
      }
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      s builder = new s(builderKey, (A5) y.c(4240244212451128704L, key).get(this));
      Object[] withEntryArgs = y.a(entryKey, entry);
      Method withEntry = y.d(4189948294885491427L, key);
      Object entryStep;
      try {
        entryStep = withEntry.invoke(builder, withEntryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] withFontArgs = y.a(fontKey, JBFont.regular().biggerOn(7.0F));
      Method withFont = y.d(4240323495207076705L, key);
      Object fontStep;
      try {
        fontStep = withFont.invoke(entryStep, withFontArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstStepArgs = y.a(stepKey);
      Method firstStep = y.d(4240357731859943007L, key);
      Object afterFirstStep;
      try {
        afterFirstStep = firstStep.invoke(fontStep, firstStepArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondStepArgs = y.a(nextStepKey);
      Method secondStep = y.d(4240453862600376765L, key);
      Object afterSecondStep;
      try {
        afterSecondStep = secondStep.invoke(afterFirstStep, secondStepArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = y.a(componentHigh, content, true, (byte) componentMid, componentLow);
      Method build = y.d(4189890432540337314L, key);
      JComponent component;
      try {
        component = (JComponent) build.invoke(afterSecondStep, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      horizontal.addComponent(component);
      vertical.addComponent(component).addGap(JBUI.scale(18));
      if (flags == null) {
        return;
      }
      if (showButtons) {
        Object primaryTexts = y.c(4242166176436472838L, key).get(this);
        Object[] primaryTextArgs = y.a(entry, primaryTextKey);
        Method primaryText = y.d(4091020482658753861L, key);
        Object primaryLabel;
        try {
          primaryLabel = primaryText.invoke(primaryTexts, primaryTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] primaryButtonArgs = y.a(primaryLabel, buttonKey);
        Method createPrimaryButton = y.d(4186457423663700602L, key);
        JButton button;
        try {
          button = (JButton) createPrimaryButton.invoke(this, primaryButtonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        button.addActionListener(event -> {
          try {
            long lambdaKey = 129385947766840L;
            long actionKey = lambdaKey ^ 0x44839894f4c5L;
            int actionHigh = (int) (actionKey >>> 32);
            int actionMid = (int) (actionKey << 32 >>> 56);
            int actionLow = (int) (actionKey << 40 >>> 40);
            Z model = (Z) y.c(-6728294628394381651L, lambdaKey).get(this);
            Object[] actionArgs = y.a(actionHigh, (byte) actionMid, actionLow);
            Method action = y.d(-6645878829618277915L, lambdaKey);
            try {
              action.invoke(model, actionArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
        Object secondaryTexts = y.c(4242166176436472838L, key).get(this);
        Object[] secondaryTextArgs = y.a(secondaryTextKey, entry);
        Method secondaryText = y.d(4091143188736177691L, key);
        Object secondaryLabel;
        try {
          secondaryLabel = secondaryText.invoke(secondaryTexts, secondaryTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondaryButtonArgs = y.a(secondaryLabel, buttonKey);
        Method createSecondaryButton = y.d(4186457423663700602L, key);
        JButton button2;
        try {
          button2 = (JButton) createSecondaryButton.invoke(this, secondaryButtonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        button2.addActionListener(event -> {
          try {
            long lambdaKey = 131333978605190L;
            Object[] confirmArgs = y.a(entry, lambdaKey ^ 0xd21b67603c6L);
            Method confirm = y.d(5006862124966333948L, lambdaKey);
            try {
              confirm.invoke(this, confirmArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
        horizontal.addGroup(layout.createSequentialGroup().addComponent(button).addGap(JBUI.scale(16)).addComponent(button2));
        vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(button).addComponent(button2));
      }
      panel.revalidate();
      panel.repaint();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void A(@Nullable com.intellij.ide.A.v entry, long key) {
    try {
      long detailKey = key ^ 0x5f8b9e1c0af4L;
      long yesKey = key ^ 0x595d3153f493L;
      long noKey = key ^ 0x29ac8cf05f9cL;
      int noHigh = (int) (noKey >>> 32);
      int noMid = (int) (noKey << 32 >>> 56);
      int noLow = (int) (noKey << 40 >>> 40);
      long titleKey = key ^ 0x9aa760b6bcbL;
      long messageKey = key ^ 0x459c7c2ae248L;
      int messageHigh = (int) (messageKey >>> 32);
      int messageMid = (int) (messageKey << 32 >>> 56);
      int messageLow = (int) (messageKey << 40 >>> 40);
      long fallbackYesKey = key ^ 0x52c98fe111aL;
      long fallbackNoKey = key ^ 0x709f405dd2bcL;
      long confirmKey = key ^ 0x93e554c8c1eL;
      int[] flags = H.A();
      Z model = (Z) y.c(5176962885745945557L, key).get(this);
      Object[] detailArgs = y.a(detailKey, y.c(5177174519897975587L, key).get(null));
      Method getDetail = y.d(5126242992996631609L, key);
      Object detailValue;
      try {
        detailValue = getDetail.invoke(model, detailArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String detail = (String) detailValue;
      Object yesTexts = y.c(5096745715456880738L, key).get(this);
      Object[] yesArgs = y.a(yesKey, entry);
      Method yesText = y.d(5096689368741829014L, key);
      String yesLabel;
      try {
        yesLabel = (String) yesText.invoke(yesTexts, yesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object noTexts = y.c(5096745715456880738L, key).get(this);
      Object[] noArgs = y.a(noHigh, entry, (byte) noMid, noLow);
      Method noText = y.d(5096943777077006304L, key);
      String noLabel;
      try {
        noLabel = (String) noText.invoke(noTexts, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object titleTexts = y.c(5096745715456880738L, key).get(this);
      Object[] titleArgs = y.a(entry, titleKey);
      Method titleText = y.d(4945662482493241048L, key);
      String title;
      try {
        title = (String) titleText.invoke(titleTexts, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object messageTexts = y.c(5096745715456880738L, key).get(this);
      Object[] messageArgs = y.a(entry, messageHigh, detail, (byte) messageMid, messageLow);
      Method messageText = y.d(4945922094003219750L, key);
      String message;
      try {
        message = (String) messageText.invoke(messageTexts, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      MessageDialogBuilder.YesNo dialog = MessageDialogBuilder.yesNo(title, message);
      String yes = yesLabel;
      if (flags != null && yes == null) {
        Object fallbackTexts = y.c(5096745715456880738L, key).get(this);
        Object[] fallbackYesArgs = y.a(fallbackYesKey, entry);
        Method fallbackYesText = y.d(4945759010558151295L, key);
        try {
          yes = (String) fallbackYesText.invoke(fallbackTexts, fallbackYesArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      MessageDialogBuilder.YesNo dialogWithYes = dialog.yesText(yes);
      String no = noLabel;
      if (flags != null && no == null) {
        Object[] fallbackNoArgs = y.a(fallbackNoKey, d(-626121390 - 24066, -626121390 - 19599, (int) key), new Object[0]);
        Method fallbackNoText = y.d(4910169199727004908L, key);
        try {
          no = (String) fallbackNoText.invoke(null, fallbackNoArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      MessageDialogBuilder.YesNo dialogWithNo = dialogWithYes.noText(no);
      if (key >= 0L && dialogWithNo.ask(this)) {
        Z confirmModel = (Z) y.c(5176962885745945557L, key).get(this);
        Object[] confirmArgs = y.a(confirmKey);
        Method confirm = y.d(5096862378097865518L, key);
        try {
          confirm.invoke(confirmModel, confirmArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static IllegalArgumentException a(IllegalArgumentException exception) {
    return exception;
  }

  // Decodes the table entry selected by id and key once and caches it.
  private static String d(int id, int salt, int key) {
    int index = (id ^ key ^ 0xffff8210) & 0xffff;
    if (k[index] == null) {
      char[] chars = j[index].toCharArray();
      int base;
      switch (chars[0] & 0xff) {
        case 0:
          base = 26;
          break;
        case 1:
          base = 216;
          break;
        case 2:
          base = 66;
          break;
        case 3:
          base = 184;
          break;
        case 4:
          base = 186;
          break;
        case 5:
          base = 4;
          break;
        case 6:
          base = 245;
          break;
        case 7:
          base = 109;
          break;
        case 8:
          base = 28;
          break;
        case 9:
          base = 15;
          break;
        case 10:
          base = 82;
          break;
        case 11:
          base = 35;
          break;
        case 12:
          base = 213;
          break;
        case 13:
          base = 80;
          break;
        case 14:
          base = 241;
          break;
        case 15:
          base = 8;
          break;
        case 16:
          base = 36;
          break;
        case 17:
          base = 125;
          break;
        case 18:
          base = 38;
          break;
        case 19:
          base = 27;
          break;
        case 20:
          base = 249;
          break;
        case 21:
          base = 54;
          break;
        case 22:
          base = 196;
          break;
        case 23:
          base = 155;
          break;
        case 24:
          base = 92;
          break;
        case 25:
          base = 37;
          break;
        case 26:
          base = 97;
          break;
        case 27:
          base = 167;
          break;
        case 28:
          base = 88;
          break;
        case 29:
          base = 230;
          break;
        case 30:
          base = 198;
          break;
        case 31:
          base = 138;
          break;
        case 32:
          base = 124;
          break;
        case 33:
          base = 58;
          break;
        case 34:
          base = 172;
          break;
        case 35:
          base = 77;
          break;
        case 36:
          base = 62;
          break;
        case 37:
          base = 135;
          break;
        case 38:
          base = 63;
          break;
        case 39:
          base = 177;
          break;
        case 40:
          base = 102;
          break;
        case 41:
          base = 250;
          break;
        case 42:
          base = 129;
          break;
        case 43:
          base = 178;
          break;
        case 44:
          base = 182;
          break;
        case 45:
          base = 191;
          break;
        case 46:
          base = 16;
          break;
        case 47:
          base = 59;
          break;
        case 48:
          base = 194;
          break;
        case 49:
          base = 248;
          break;
        case 50:
          base = 45;
          break;
        case 51:
          base = 236;
          break;
        case 52:
          base = 219;
          break;
        case 53:
          base = 156;
          break;
        case 54:
          base = 170;
          break;
        case 55:
          base = 133;
          break;
        case 56:
          base = 46;
          break;
        case 57:
          base = 51;
          break;
        case 58:
          base = 107;
          break;
        case 59:
          base = 119;
          break;
        case 60:
          base = 111;
          break;
        case 61:
          base = 71;
          break;
        case 62:
          base = 204;
          break;
        case 63:
          base = 49;
          break;
        case 64:
          base = 14;
          break;
        case 65:
          base = 179;
          break;
        case 66:
          base = 152;
          break;
        case 67:
          base = 151;
          break;
        case 68:
          base = 22;
          break;
        case 69:
          base = 223;
          break;
        case 70:
          base = 254;
          break;
        case 71:
          base = 89;
          break;
        case 72:
          base = 200;
          break;
        case 73:
          base = 234;
          break;
        case 74:
          base = 106;
          break;
        case 75:
          base = 112;
          break;
        case 76:
          base = 153;
          break;
        case 77:
          base = 207;
          break;
        case 78:
          base = 23;
          break;
        case 79:
          base = 50;
          break;
        case 80:
          base = 33;
          break;
        case 81:
          base = 221;
          break;
        case 82:
          base = 140;
          break;
        case 83:
          base = 9;
          break;
        case 84:
          base = 145;
          break;
        case 85:
          base = 243;
          break;
        case 86:
          base = 20;
          break;
        case 87:
          base = 166;
          break;
        case 88:
          base = 229;
          break;
        case 89:
          base = 247;
          break;
        case 90:
          base = 235;
          break;
        case 91:
          base = 192;
          break;
        case 92:
          base = 211;
          break;
        case 93:
          base = 100;
          break;
        case 94:
          base = 52;
          break;
        case 95:
          base = 113;
          break;
        case 96:
          base = 143;
          break;
        case 97:
          base = 7;
          break;
        case 98:
          base = 60;
          break;
        case 99:
          base = 158;
          break;
        case 100:
          base = 217;
          break;
        case 101:
          base = 25;
          break;
        case 102:
          base = 110;
          break;
        case 103:
          base = 3;
          break;
        case 104:
          base = 39;
          break;
        case 105:
          base = 6;
          break;
        case 106:
          base = 244;
          break;
        case 107:
          base = 242;
          break;
        case 108:
          base = 98;
          break;
        case 109:
          base = 237;
          break;
        case 110:
          base = 73;
          break;
        case 111:
          base = 159;
          break;
        case 112:
          base = 164;
          break;
        case 113:
          base = 148;
          break;
        case 114:
          base = 115;
          break;
        case 115:
          base = 75;
          break;
        case 116:
          base = 13;
          break;
        case 117:
          base = 214;
          break;
        case 118:
          base = 227;
          break;
        case 119:
          base = 53;
          break;
        case 120:
          base = 64;
          break;
        case 121:
          base = 232;
          break;
        case 122:
          base = 131;
          break;
        case 123:
          base = 11;
          break;
        case 124:
          base = 162;
          break;
        case 125:
          base = 86;
          break;
        case 126:
          base = 103;
          break;
        case 127:
          base = 96;
          break;
        case 128:
          base = 70;
          break;
        case 129:
          base = 95;
          break;
        case 130:
          base = 171;
          break;
        case 131:
          base = 29;
          break;
        case 132:
          base = 65;
          break;
        case 133:
          base = 255;
          break;
        case 134:
          base = 91;
          break;
        case 135:
          base = 72;
          break;
        case 136:
          base = 56;
          break;
        case 137:
          base = 42;
          break;
        case 138:
          base = 146;
          break;
        case 139:
          base = 79;
          break;
        case 140:
          base = 61;
          break;
        case 141:
          base = 246;
          break;
        case 142:
          base = 31;
          break;
        case 143:
          base = 149;
          break;
        case 144:
          base = 195;
          break;
        case 145:
          base = 136;
          break;
        case 146:
          base = 197;
          break;
        case 147:
          base = 147;
          break;
        case 148:
          base = 117;
          break;
        case 149:
          base = 185;
          break;
        case 150:
          base = 233;
          break;
        case 151:
          base = 74;
          break;
        case 152:
          base = 127;
          break;
        case 153:
          base = 57;
          break;
        case 154:
          base = 10;
          break;
        case 155:
          base = 253;
          break;
        case 156:
          base = 210;
          break;
        case 157:
          base = 0;
          break;
        case 158:
          base = 160;
          break;
        case 159:
          base = 108;
          break;
        case 160:
          base = 19;
          break;
        case 161:
          base = 81;
          break;
        case 162:
          base = 144;
          break;
        case 163:
          base = 94;
          break;
        case 164:
          base = 251;
          break;
        case 165:
          base = 141;
          break;
        case 166:
          base = 114;
          break;
        case 167:
          base = 163;
          break;
        case 168:
          base = 139;
          break;
        case 169:
          base = 137;
          break;
        case 170:
          base = 193;
          break;
        case 171:
          base = 123;
          break;
        case 172:
          base = 44;
          break;
        case 173:
          base = 21;
          break;
        case 174:
          base = 222;
          break;
        case 175:
          base = 240;
          break;
        case 176:
          base = 220;
          break;
        case 177:
          base = 18;
          break;
        case 178:
          base = 203;
          break;
        case 179:
          base = 157;
          break;
        case 180:
          base = 85;
          break;
        case 181:
          base = 189;
          break;
        case 182:
          base = 5;
          break;
        case 183:
          base = 224;
          break;
        case 184:
          base = 181;
          break;
        case 185:
          base = 104;
          break;
        case 186:
          base = 105;
          break;
        case 187:
          base = 239;
          break;
        case 188:
          base = 238;
          break;
        case 189:
          base = 118;
          break;
        case 190:
          base = 68;
          break;
        case 191:
          base = 78;
          break;
        case 192:
          base = 169;
          break;
        case 193:
          base = 41;
          break;
        case 194:
          base = 55;
          break;
        case 195:
          base = 225;
          break;
        case 196:
          base = 252;
          break;
        case 197:
          base = 17;
          break;
        case 198:
          base = 176;
          break;
        case 199:
          base = 83;
          break;
        case 200:
          base = 175;
          break;
        case 201:
          base = 174;
          break;
        case 202:
          base = 43;
          break;
        case 203:
          base = 90;
          break;
        case 204:
          base = 101;
          break;
        case 205:
          base = 126;
          break;
        case 206:
          base = 2;
          break;
        case 207:
          base = 122;
          break;
        case 208:
          base = 142;
          break;
        case 209:
          base = 173;
          break;
        case 210:
          base = 47;
          break;
        case 211:
          base = 202;
          break;
        case 212:
          base = 12;
          break;
        case 213:
          base = 116;
          break;
        case 214:
          base = 180;
          break;
        case 215:
          base = 208;
          break;
        case 216:
          base = 32;
          break;
        case 217:
          base = 67;
          break;
        case 218:
          base = 231;
          break;
        case 219:
          base = 76;
          break;
        case 220:
          base = 165;
          break;
        case 221:
          base = 154;
          break;
        case 222:
          base = 212;
          break;
        case 223:
          base = 228;
          break;
        case 224:
          base = 190;
          break;
        case 225:
          base = 48;
          break;
        case 226:
          base = 168;
          break;
        case 227:
          base = 150;
          break;
        case 228:
          base = 24;
          break;
        case 229:
          base = 218;
          break;
        case 230:
          base = 205;
          break;
        case 231:
          base = 99;
          break;
        case 232:
          base = 201;
          break;
        case 233:
          base = 30;
          break;
        case 234:
          base = 34;
          break;
        case 235:
          base = 161;
          break;
        case 236:
          base = 87;
          break;
        case 237:
          base = 120;
          break;
        case 238:
          base = 40;
          break;
        case 239:
          base = 199;
          break;
        case 240:
          base = 132;
          break;
        case 241:
          base = 215;
          break;
        case 242:
          base = 206;
          break;
        case 243:
          base = 69;
          break;
        case 244:
          base = 226;
          break;
        case 245:
          base = 188;
          break;
        case 246:
          base = 121;
          break;
        case 247:
          base = 130;
          break;
        case 248:
          base = 1;
          break;
        case 249:
          base = 93;
          break;
        case 250:
          base = 187;
          break;
        case 251:
          base = 183;
          break;
        case 252:
          base = 209;
          break;
        case 253:
          base = 134;
          break;
        case 254:
          base = 84;
          break;
        default:
          base = 128;
          break;
      }
      int mixed = salt ^ key;
      int low = (mixed & 0xff) - base;
      if (low < 0)
        low += 256;
      int high = ((mixed & 0xffff) >>> 8) - base;
      if (high < 0)
        high += 256;
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ low);
          low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
        }
      }
      k[index] = new String(chars).intern();
    }
    return k[index];
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
