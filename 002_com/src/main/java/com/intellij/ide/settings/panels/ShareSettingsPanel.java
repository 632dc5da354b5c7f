package com.intellij.ide.settings.panels;

import com.intellij.ide.g.A.Section;
import com.intellij.ide.session.ParticipantInfo;
import com.intellij.ide.session.ParticipantSession;
import com.intellij.ide.session.SettingsModel;
import com.intellij.ide.settings.panels.share.ShareOptionsPanel;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

public class ShareSettingsPanel extends SettingsPanelBase<ParticipantSession> {
  private JButton actionButton;

  ShareSettingsPanel(@NotNull ParticipantSession session, long deviceId) {
    super((byte) ((deviceId ^ 0x2987ac7bd04bL) >>> 56), requireSession(session), (deviceId ^ 0x2987ac7bd04bL) << 8 >>> 8);
  }

  @Override
  @NotNull
  JPanel createContentPanel(byte cmdId, long deviceId) {
    try {
      long key = (long) cmdId << 56 | deviceId << 8 >>> 8;
      long panelKey = key ^ 0x267632be67eL;
      long buttonPanelKey = key ^ 0x2247d8a07e94L;
      long messageKey = key ^ 0x4b94af927926L;
      long editStatusKey = key ^ 0x5b39355c5b69L;
      long expandableKey = key ^ 0x2d09c0629ddcL;
      long visibilityHandlerKey = key ^ 0x3ceca1f62fe2L;
      long listenerKey = key ^ 0x7244d909fcd3L;
      int listenerKeyHigh = (int) (listenerKey >>> 56);
      long listenerKeyLow = listenerKey << 8 >>> 8;
      long secondButtonKey = key ^ 0x3cfd51807549L;
      long modesKey = key ^ 0x1bc28bd64dd7L;
      long checkKey = key ^ 0x48bd6d8fc650L;
      long rowKey = key ^ 0x78debc562d04L;
      long statusKey = key ^ 0x44fabba0ef3aL;
      long layoutKey = key ^ 0x73382973fb8eL;
      int[] guard = FlowGuard.current();

      Object[] rootArguments = ReflectionTable.arguments(panelKey, new GridBagLayout());
      Method createRoot = ReflectionTable.resolveMethod(-2589085846313812853L, key);
      JBPanel localRoot;
      try {
        localRoot = (JBPanel) createRoot.invoke(null, rootArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      var bag = new GridBag()
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultAnchor(GridBagConstraints.NORTHWEST)
        .setDefaultWeightX(1.0);

      Object[] buttonPanelArguments = ReflectionTable.arguments(buttonPanelKey);
      Method createButtonPanel = ReflectionTable.resolveMethod(-2471136447798375226L, key);
      JPanel buttonPanel;
      try {
        buttonPanel = (JPanel) createButtonPanel.invoke(this, buttonPanelArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] titleArguments = ReflectionTable.arguments(decodeString(-1291825920 - -19976, -1291825920 - -25474, (int) key), messageKey, new Object[0]);
      Method titleMessage = ReflectionTable.resolveMethod(-2311597494311489067L, key);
      Object sharePanelTitle;
      try {
        sharePanelTitle = titleMessage.invoke(null, titleArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] textArguments = ReflectionTable.arguments(decodeString(-1291825920 - -19977, -1291825920 - -20402, (int) key), messageKey, new Object[0]);
      Method textMessage = ReflectionTable.resolveMethod(-2311597494311489067L, key);
      Object sharePanelText;
      try {
        sharePanelText = textMessage.invoke(null, textArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ParticipantSession myParticipantSession = (ParticipantSession) ReflectionTable.resolveField(-2589164991715036787L, key).get(this);
      Object[] registerArguments = ReflectionTable.arguments(myParticipantSession);
      Method register = ReflectionTable.resolveMethod(-2591340626464891112L, key);
      try {
        register.invoke(null, registerArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] editStatusArguments = ReflectionTable.arguments(sharePanelTitle, sharePanelText, (Supplier<CompletionStage>) () -> myParticipantSession.requestSubscriptionTips(), editStatusKey);
      Method createEditStatus = ReflectionTable.resolveMethod(-2493378371683886765L, key);
      Object editStatusPanel;
      try {
        editStatusPanel = createEditStatus.invoke(this, editStatusArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ReflectionTable.resolveField(-2471022666928533622L, key).set(this, editStatusPanel);
      ShareOptionsPanel expandablePanel = new ShareOptionsPanel(expandableKey, this, (ParticipantSession) ReflectionTable.resolveField(-2589164991715036787L, key).get(this));

      Object[] visibilityArguments = ReflectionTable.arguments(visibilityHandlerKey, (ParticipantSession) ReflectionTable.resolveField(-2589164991715036787L, key).get(this), ReflectionTable.resolveField(-2471022666928533622L, key).get(this));
      Method bindVisibility = ReflectionTable.resolveMethod(-2699280816701886590L, key);
      try {
        bindVisibility.invoke(null, visibilityArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] contentArguments = ReflectionTable.arguments(panelKey, new BorderLayout());
      Method createContent = ReflectionTable.resolveMethod(-2589085846313812853L, key);
      JBPanel contentPanel;
      try {
        contentPanel = (JBPanel) createContent.invoke(null, contentArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      localRoot.add(contentPanel, bag.nextLine());

      // refills the content panel each time the session reports a participant change
      ParticipantSession listenedSession = (ParticipantSession) ReflectionTable.resolveField(-2589164991715036787L, key).get(this);
      Object[] listenerArguments = ReflectionTable.arguments(ReflectionTable.resolveField(-2524566783166556468L, key).get(null), ReflectionTable.resolveField(-2478331263040889462L, key).get(null), (byte) listenerKeyHigh, (Consumer<Pair>) pair -> {
        try {
          long lambdaKey = 22733862468677L;
          long sectionKey = lambdaKey ^ 0x2a8eb099be8L;
          int[] lambdaGuard = FlowGuard.current();
          contentPanel.removeAll();
          ParticipantInfo participant = (ParticipantInfo) pair.first;
          Boolean hasParticipants = (Boolean) pair.second;
          Object[] sectionArguments = ReflectionTable.arguments(sectionKey);
          Method getSection = ReflectionTable.resolveMethod(-128927361809578360L, lambdaKey);
          Object sectionValue;
          try {
            sectionValue = getSection.invoke(participant, sectionArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Section section = (Section) sectionValue;
          if (lambdaGuard == null) {
            return;
          }
          if (section != null) {
            JPanel panel;
            if (section == (Section) ReflectionTable.resolveField(-210842401150895500L, lambdaKey).get(null)) {
              panel = expandablePanel;
            } else {
              panel = hasParticipants.booleanValue() ? buttonPanel : null;
            }
            if (panel != null) {
              contentPanel.add(panel, decodeString(600562740 - 8820, 600562740 + 2824, (int) lambdaKey));
            }
          }
          revalidate();
          repaint();
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, listenerKeyLow);
      Method addListener = ReflectionTable.resolveMethod(-2588775892682091282L, key);
      try {
        addListener.invoke(listenedSession, listenerArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JComponent[] modeComponents = new JComponent[2];
      modeComponents[0] = (JButton) ReflectionTable.resolveField(-2471022666928533622L, key).get(this);
      Object[] secondButtonArguments = ReflectionTable.arguments(secondButtonKey);
      Method createSecondButton = ReflectionTable.resolveMethod(-2561406736465505574L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) createSecondButton.invoke(this, secondButtonArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      modeComponents[1] = secondButton;
      Object[] modesArguments = ReflectionTable.arguments(modesKey, modeComponents);
      Method createModes = ReflectionTable.resolveMethod(-2584906847414518203L, key);
      JComponent modesPanel;
      try {
        modesPanel = (JComponent) createModes.invoke(null, modesArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      localRoot.add(modesPanel, bag.nextLine().insetTop(22));
      localRoot.add(Box.createVerticalGlue(), bag.nextLine().weighty(1.0).fillCell());

      Object owner = this;
      Object model = guard;
      if (deviceId > 0L) {
        if (model != null) {
          ParticipantSession checkedSession = (ParticipantSession) ReflectionTable.resolveField(-2589164991715036787L, key).get(owner);
          Object[] checkArguments = ReflectionTable.arguments(checkKey);
          Method check = ReflectionTable.resolveMethod(-2699393956021990527L, key);
          boolean enabled;
          try {
            enabled = (Boolean) check.invoke(checkedSession, checkArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (enabled) {
            SettingsModel settingsModel = (SettingsModel) ReflectionTable.resolveField(-2589164991715036787L, key).get(this);
            Object[] firstLabelArguments = ReflectionTable.arguments(decodeString(-1291825920 - -19978, 1291825920 - 13696, (int) key), messageKey, new Object[0]);
            Method firstLabelMessage = ReflectionTable.resolveMethod(-2311597494311489067L, key);
            Object firstLabel;
            try {
              firstLabel = firstLabelMessage.invoke(null, firstLabelArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] secondLabelArguments = ReflectionTable.arguments(decodeString(-1291825920 - -19979, 1291825920 - 24878, (int) key), messageKey, new Object[0]);
            Method secondLabelMessage = ReflectionTable.resolveMethod(-2311597494311489067L, key);
            Object secondLabel;
            try {
              secondLabel = secondLabelMessage.invoke(null, secondLabelArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] rowArguments = ReflectionTable.arguments(settingsModel, localRoot, firstLabel, false, secondLabel, rowKey, false, null, true);
            Method createRow = ReflectionTable.resolveMethod(-2588365614982845483L, key);
            PanelRow row;
            try {
              row = (PanelRow) createRow.invoke(this, rowArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (row != null) {
              return row;
            }
            Object[] nullArguments = ReflectionTable.arguments(1);
            Method reportProblem = ReflectionTable.resolveMethod(-2699205303831590043L, key);
            try {
              reportProblem.invoke(null, nullArguments);
              return row;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        owner = ReflectionTable.resolveField(-2588548674688112451L, key).get(owner);
        model = ReflectionTable.resolveField(-2589164991715036787L, key).get(this);
      }

      SettingsModel layoutModel = (SettingsModel) model;
      Object[] statusArguments = ReflectionTable.arguments(statusKey, (ParticipantSession) ReflectionTable.resolveField(-2589164991715036787L, key).get(this));
      Method createStatus = ReflectionTable.resolveMethod(-2699142952949192921L, key);
      Object status;
      try {
        status = createStatus.invoke(null, statusArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] layoutArguments = ReflectionTable.arguments(owner, layoutModel, localRoot, localRoot, status, null, false, layoutKey);
      Method layoutRow = ReflectionTable.resolveMethod(-2487372854252881721L, key);
      PanelRow result;
      try {
        result = (PanelRow) layoutRow.invoke(null, layoutArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (cmdId >= 0 && result == null) {
        Object[] nullArguments = ReflectionTable.arguments(2);
        Method reportProblem = ReflectionTable.resolveMethod(-2699205303831590043L, key);
        try {
          reportProblem.invoke(null, nullArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static ParticipantSession requireSession(ParticipantSession session) {
    if (session == null) {
      reportNull(0);
    }
    return session;
  }

  @NotNull
  private static JComponent createLayoutPanel(@NotNull long cmdId, @NotNull ParticipantSession session) {
    try {
      long panelKey = cmdId ^ 0x246596012d33L;
      long avatarKey = cmdId ^ 0x389c3fdd9a85L;
      if (session == null) {
        Object[] nullArguments = ReflectionTable.arguments(3);
        Method reportProblem = ReflectionTable.resolveMethod(3868657953886463071L, cmdId);
        try {
          reportProblem.invoke(null, nullArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] panelArguments = ReflectionTable.arguments(panelKey);
      Method createPanel = ReflectionTable.resolveMethod(3686613036326351386L, cmdId);
      JBPanel localRoot;
      try {
        localRoot = (JBPanel) createPanel.invoke(null, panelArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      var layoutDef = new GroupLayout(localRoot);
      localRoot.setLayout(layoutDef);
      var horzDef = layoutDef.createSequentialGroup();
      var vertDef = layoutDef.createSequentialGroup();

      layoutDef.setHorizontalGroup(horzDef);
      layoutDef.setVerticalGroup(vertDef);

      Object[] avatarArguments = ReflectionTable.arguments(session, avatarKey);
      Method createAvatar = ReflectionTable.resolveMethod(3868973252262445090L, cmdId);
      JComponent avatarComponent;
      try {
        avatarComponent = (JComponent) createAvatar.invoke(null, avatarArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      horzDef.addComponent(avatarComponent, -1, -1, -2)
        .addGap(0, 0, Short.MAX_VALUE);
      vertDef.addComponent(avatarComponent, -1, -1, -2)
        .addGap(0, 0, Short.MAX_VALUE);

      if (cmdId > 0L && localRoot == null) {
        Object[] nullArguments = ReflectionTable.arguments(4);
        Method reportProblem = ReflectionTable.resolveMethod(3868657953886463071L, cmdId);
        try {
          reportProblem.invoke(null, nullArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return localRoot;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JPanel createHtmlPanel(long cmd) {
    try {
      long panelKey = cmd ^ 0x2020bb8b98eaL;
      long subscribeKey = cmd ^ 0x4d817f3f8020L;

      Object[] panelArguments = ReflectionTable.arguments(panelKey, new BorderLayout());
      Method createPanel = ReflectionTable.resolveMethod(-6735807912471870945L, cmd);
      JPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JEditorPane errorDescriptionView = new SwingHelper.HtmlViewerBuilder().create();

      ParticipantSession session = (ParticipantSession) ReflectionTable.resolveField(-6735887028093530343L, cmd).get(this);
      Object[] subscribeArguments = ReflectionTable.arguments(ReflectionTable.resolveField(-6735528932777251860L, cmd).get(null), subscribeKey, (Consumer<String>) text -> {
        try {
          long lambdaKey = 53812642240324L;
          long firstKey = lambdaKey ^ 0x3be5aa01ecffL;
          int firstKeyHigh = (int) (firstKey >>> 56);
          long firstKeyLow = firstKey << 8 >>> 8;
          long secondKey = lambdaKey ^ 0x4140c229584cL;
          int secondKeyHigh = (int) (secondKey >>> 56);
          long secondKeyLow = secondKey << 8 >>> 8;
          long thirdKey = lambdaKey ^ 0x315650d14a95L;
          int thirdKeyHigh = (int) (thirdKey >>> 56);
          long thirdKeyLow = thirdKey << 8 >>> 8;
          Object[] providerArguments = ReflectionTable.arguments((byte) firstKeyHigh, firstKeyLow);
          Method getProvider = ReflectionTable.resolveMethod(-3012678154066768367L, lambdaKey);
          Object provider;
          try {
            provider = getProvider.invoke(null, providerArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] converterArguments = ReflectionTable.arguments((byte) secondKeyHigh, secondKeyLow);
          Method getConverter = ReflectionTable.resolveMethod(-3012595067973261411L, lambdaKey);
          Object converter;
          try {
            converter = getConverter.invoke(provider, converterArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] convertArguments = ReflectionTable.arguments(text, (byte) thirdKeyHigh, thirdKeyLow);
          Method convert = ReflectionTable.resolveMethod(-3222620094298030417L, lambdaKey);
          String html;
          try {
            html = (String) convert.invoke(converter, convertArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          errorDescriptionView.setText(html);
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method subscribe = ReflectionTable.resolveMethod(-6740727332234823192L, cmd);
      try {
        subscribe.invoke(session, subscribeArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      panel.add(errorDescriptionView, decodeString(1805751390 - (char) -20794, 1805751390 - (char) -24199, (int) cmd));

      if (cmd >= 0L && panel == null) {
        Object[] nullArguments = ReflectionTable.arguments(5);
        Method reportProblem = ReflectionTable.resolveMethod(-6620751786394978831L, cmd);
        try {
          reportProblem.invoke(null, nullArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // builds and throws the exception for a null argument (0, 3) or a null return value (1, 2, 4, 5)
  private static void reportNull(int reason) {
    long key = 15954641972909L;
    int[] guard = FlowGuard.current();
    String format;
    switch (reason) {
      case 1:
      case 2:
      case 4:
      case 5:
        format = decodeString(-1161542340 - 6674, 1161542340 + 11044, (int) key);
        break;
      default:
        format = decodeString(-1161542340 - 6673, 1161542340 + 1061, (int) key);
        break;
    }

    int argumentCount;
    if (guard == null) {
      argumentCount = reason;
    } else {
      switch (reason) {
        case 1:
        case 2:
        case 4:
        case 5:
          argumentCount = 2;
          break;
        default:
          argumentCount = 3;
          break;
      }
    }

    Object[] formatArguments = new Object[argumentCount];
    if (guard != null) {
      switch (reason) {
        case 1:
        case 2:
        case 4:
        case 5:
          formatArguments[0] = decodeString(-1161542340 - 6680, -1161542340 - 1021, (int) key);
          break;
        default:
          formatArguments[0] = decodeString(-1161542340 - 6679, 1161542340 + 1054, (int) key);
          break;
      }
    }

    switch (reason) {
      default:
        formatArguments[1] = decodeString(-1161542340 - 6677, 1161542340 - 10518, (int) key);
        if (guard != null) {
          break;
        }
        // falls through
      case 1:
      case 2:
        formatArguments[1] = decodeString(-1161542340 - 6678, 1161542340 + 14026, (int) key);
        if (guard != null) {
          break;
        }
        // falls through
      case 4:
        formatArguments[1] = decodeString(-1161542340 - 6683, 1161542340 - 4655, (int) key);
        if (guard != null) {
          break;
        }
        // falls through
      case 5:
        formatArguments[1] = decodeString(-1161542340 - 6684, 1161542340 - 4908, (int) key);
        break;
    }

    switch (reason) {
      case 1:
      case 2:
      case 4:
      case 5:
        if (guard != null) {
          break;
        }
        formatArguments[2] = decodeString(-1161542340 - 6682, -1161542340 - -10284, (int) key);
        break;
      default:
        formatArguments[2] = decodeString(-1161542340 - 6681, -1161542340 - 16871, (int) key);
        if (guard != null) {
          break;
        }
        // falls through
      case 3:
        formatArguments[2] = decodeString(-1161542340 - 6682, -1161542340 - -10284, (int) key);
        break;
    }

    String message = String.format(format, formatArguments);
    RuntimeException exception;
    switch (reason) {
      case 1:
      case 2:
      case 4:
      case 5:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  private static final String[] encodedStrings4;

  private static final String[] decodedStringCache;
  // unpacks the two encoded string blocks, the second one with another key
  static
  {
    String[] decoded = new String[16];
    int decodedCount = 0;

    String allEncodedStrings = "";
    int substringLength = "".length();
    char bytesPerEncodedString = '\u000f';
    int substringOffset = -1;
    int offsetKey = 43;
    boolean lastBlock = false;

    while (true) {
      substringOffset++;
      char[] byteArray = allEncodedStrings.substring(substringOffset, substringOffset + bytesPerEncodedString).toCharArray();
      int modOffset = 0;
      do {
        int constantKey;
        switch (modOffset % 7) {
          case 0: constantKey = 26; break;
          case 1: constantKey = 42; break;
          case 2: constantKey = 82; break;
          case 3: constantKey = 81; break;
          case 4: constantKey = 94; break;
          case 5: constantKey = 86; break;
          default: constantKey = 3; break;
        }
        byteArray[modOffset] = (char) (byteArray[modOffset] ^ (offsetKey ^ constantKey));
        modOffset++;
      } while (modOffset < byteArray.length);
      decoded[decodedCount++] = new String(byteArray).intern();

      if ((substringOffset += bytesPerEncodedString) < substringLength) {
        bytesPerEncodedString = allEncodedStrings.charAt(substringOffset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      allEncodedStrings = "";
      substringLength = "".length();
      bytesPerEncodedString = '\u0006';
      substringOffset = -1;
      offsetKey = 91;
      lastBlock = true;
    }
    encodedStrings4 = decoded;
    decodedStringCache = new String[16];
  }

  private static String decodeString(final int a, final int b, final int key) {
    final int cacheIdx = (a ^ key ^ 17792) & 65535;
    if (decodedStringCache[cacheIdx] == null) {
      char[] data = encodedStrings4[cacheIdx].toCharArray();
      int offset;
      switch (data[0] & 0xFF) {
        case 0: offset = 230; break;
        case 1: offset = 216; break;
        case 2: offset = 66; break;
        case 3: offset = 44; break;
        case 4: offset = 57; break;
        case 5: offset = 84; break;
        case 6: offset = 251; break;
        case 7: offset = 40; break;
        case 8: offset = 100; break;
        case 9: offset = 8; break;
        case 10: offset = 255; break;
        case 11: offset = 193; break;
        case 12: offset = 218; break;
        case 13: offset = 39; break;
        case 14: offset = 235; break;
        case 15: offset = 188; break;
        case 16: offset = 176; break;
        case 17: offset = 201; break;
        case 18: offset = 179; break;
        case 19: offset = 164; break;
        case 20: offset = 147; break;
        case 21: offset = 198; break;
        case 22: offset = 61; break;
        case 23: offset = 108; break;
        case 24: offset = 24; break;
        case 25: offset = 133; break;
        case 26: offset = 194; break;
        case 27: offset = 220; break;
        case 28: offset = 110; break;
        case 29: offset = 124; break;
        case 30: offset = 181; break;
        case 31: offset = 160; break;
        case 32: offset = 9; break;
        case 33: offset = 203; break;
        case 34: offset = 245; break;
        case 35: offset = 113; break;
        case 36: offset = 161; break;
        case 37: offset = 185; break;
        case 38: offset = 246; break;
        case 39: offset = 241; break;
        case 40: offset = 107; break;
        case 41: offset = 109; break;
        case 42: offset = 190; break;
        case 43: offset = 52; break;
        case 44: offset = 234; break;
        case 45: offset = 83; break;
        case 46: offset = 222; break;
        case 47: offset = 168; break;
        case 48: offset = 85; break;
        case 49: offset = 210; break;
        case 50: offset = 238; break;
        case 51: offset = 26; break;
        case 52: offset = 56; break;
        case 53: offset = 171; break;
        case 54: offset = 2; break;
        case 55: offset = 131; break;
        case 56: offset = 121; break;
        case 57: offset = 28; break;
        case 58: offset = 248; break;
        case 59: offset = 134; break;
        case 60: offset = 244; break;
        case 61: offset = 27; break;
        case 62: offset = 163; break;
        case 63: offset = 55; break;
        case 64: offset = 223; break;
        case 65: offset = 213; break;
        case 66: offset = 174; break;
        case 67: offset = 115; break;
        case 68: offset = 23; break;
        case 69: offset = 34; break;
        case 70: offset = 137; break;
        case 71: offset = 114; break;
        case 72: offset = 82; break;
        case 73: offset = 150; break;
        case 74: offset = 135; break;
        case 75: offset = 182; break;
        case 76: offset = 33; break;
        case 77: offset = 141; break;
        case 78: offset = 189; break;
        case 79: offset = 53; break;
        case 80: offset = 250; break;
        case 81: offset = 79; break;
        case 82: offset = 126; break;
        case 83: offset = 22; break;
        case 84: offset = 199; break;
        case 85: offset = 4; break;
        case 86: offset = 88; break;
        case 87: offset = 29; break;
        case 88: offset = 249; break;
        case 89: offset = 76; break;
        case 90: offset = 149; break;
        case 91: offset = 118; break;
        case 92: offset = 214; break;
        case 93: offset = 122; break;
        case 94: offset = 37; break;
        case 95: offset = 48; break;
        case 96: offset = 21; break;
        case 97: offset = 11; break;
        case 98: offset = 116; break;
        case 99: offset = 221; break;
        case 100: offset = 35; break;
        case 101: offset = 38; break;
        case 102: offset = 127; break;
        case 103: offset = 72; break;
        case 104: offset = 96; break;
        case 105: offset = 219; break;
        case 106: offset = 173; break;
        case 107: offset = 197; break;
        case 108: offset = 86; break;
        case 109: offset = 16; break;
        case 110: offset = 19; break;
        case 111: offset = 237; break;
        case 112: offset = 240; break;
        case 113: offset = 148; break;
        case 114: offset = 200; break;
        case 115: offset = 68; break;
        case 116: offset = 157; break;
        case 117: offset = 187; break;
        case 118: offset = 45; break;
        case 119: offset = 69; break;
        case 120: offset = 144; break;
        case 121: offset = 30; break;
        case 122: offset = 208; break;
        case 123: offset = 117; break;
        case 124: offset = 178; break;
        case 125: offset = 62; break;
        case 126: offset = 63; break;
        case 127: offset = 103; break;
        case 128: offset = 138; break;
        case 129: offset = 32; break;
        case 130: offset = 87; break;
        case 131: offset = 43; break;
        case 132: offset = 41; break;
        case 133: offset = 145; break;
        case 134: offset = 123; break;
        case 135: offset = 162; break;
        case 136: offset = 140; break;
        case 137: offset = 92; break;
        case 138: offset = 3; break;
        case 139: offset = 130; break;
        case 140: offset = 159; break;
        case 141: offset = 101; break;
        case 142: offset = 104; break;
        case 143: offset = 90; break;
        case 144: offset = 112; break;
        case 145: offset = 65; break;
        case 146: offset = 191; break;
        case 147: offset = 25; break;
        case 148: offset = 93; break;
        case 149: offset = 31; break;
        case 150: offset = 102; break;
        case 151: offset = 47; break;
        case 152: offset = 142; break;
        case 153: offset = 67; break;
        case 154: offset = 51; break;
        case 155: offset = 46; break;
        case 156: offset = 125; break;
        case 157: offset = 195; break;
        case 158: offset = 0; break;
        case 159: offset = 95; break;
        case 160: offset = 20; break;
        case 161: offset = 239; break;
        case 162: offset = 5; break;
        case 163: offset = 13; break;
        case 164: offset = 50; break;
        case 165: offset = 247; break;
        case 166: offset = 59; break;
        case 167: offset = 139; break;
        case 168: offset = 98; break;
        case 169: offset = 196; break;
        case 170: offset = 91; break;
        case 171: offset = 97; break;
        case 172: offset = 253; break;
        case 173: offset = 204; break;
        case 174: offset = 119; break;
        case 175: offset = 169; break;
        case 176: offset = 60; break;
        case 177: offset = 212; break;
        case 178: offset = 243; break;
        case 179: offset = 209; break;
        case 180: offset = 49; break;
        case 181: offset = 143; break;
        case 182: offset = 146; break;
        case 183: offset = 15; break;
        case 184: offset = 36; break;
        case 185: offset = 254; break;
        case 186: offset = 54; break;
        case 187: offset = 217; break;
        case 188: offset = 166; break;
        case 189: offset = 80; break;
        case 190: offset = 132; break;
        case 191: offset = 7; break;
        case 192: offset = 206; break;
        case 193: offset = 129; break;
        case 194: offset = 106; break;
        case 195: offset = 224; break;
        case 196: offset = 154; break;
        case 197: offset = 151; break;
        case 198: offset = 42; break;
        case 199: offset = 180; break;
        case 200: offset = 78; break;
        case 201: offset = 128; break;
        case 202: offset = 184; break;
        case 203: offset = 202; break;
        case 204: offset = 183; break;
        case 205: offset = 111; break;
        case 206: offset = 155; break;
        case 207: offset = 225; break;
        case 208: offset = 177; break;
        case 209: offset = 229; break;
        case 210: offset = 158; break;
        case 211: offset = 172; break;
        case 212: offset = 14; break;
        case 213: offset = 231; break;
        case 214: offset = 227; break;
        case 215: offset = 1; break;
        case 216: offset = 215; break;
        case 217: offset = 77; break;
        case 218: offset = 207; break;
        case 219: offset = 81; break;
        case 220: offset = 120; break;
        case 221: offset = 242; break;
        case 222: offset = 226; break;
        case 223: offset = 192; break;
        case 224: offset = 75; break;
        case 225: offset = 58; break;
        case 226: offset = 167; break;
        case 227: offset = 170; break;
        case 228: offset = 71; break;
        case 229: offset = 99; break;
        case 230: offset = 17; break;
        case 231: offset = 205; break;
        case 232: offset = 153; break;
        case 233: offset = 175; break;
        case 234: offset = 105; break;
        case 235: offset = 156; break;
        case 236: offset = 10; break;
        case 237: offset = 18; break;
        case 238: offset = 152; break;
        case 239: offset = 74; break;
        case 240: offset = 12; break;
        case 241: offset = 211; break;
        case 242: offset = 73; break;
        case 243: offset = 236; break;
        case 244: offset = 70; break;
        case 245: offset = 252; break;
        case 246: offset = 94; break;
        case 247: offset = 64; break;
        case 248: offset = 228; break;
        case 249: offset = 165; break;
        case 250: offset = 6; break;
        case 251: offset = 186; break;
        case 252: offset = 232; break;
        case 253: offset = 136; break;
        case 254: offset = 233; break;
        default: offset = 89; break;
      }
      int mixedKey = b ^ key;
      int state0 = (mixedKey & 0xFF) - offset;
      if (state0 < 0) {
        state0 += 256;
      }
      int state1 = ((mixedKey & 0xFFFF) >>> 8) - offset;
      if (state1 < 0) {
        state1 += 256;
      }
      for (int i = 0, n = data.length; i < n; i++) {
        if (i % 2 == 0) {
          data[i] = (char)(data[i] ^ state0);
          state0 = (data[i] ^ ((state0 >>> 3) | (state0 << 5))) & 0xFF;
        } else {
          data[i] = (char)(data[i] ^ state1);
          state1 = (data[i] ^ ((state1 >>> 3) | (state1 << 5))) & 0xFF;
        }
      }
      decodedStringCache[cacheIdx] = new String(data).intern();
    }
    return decodedStringCache[cacheIdx];
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
