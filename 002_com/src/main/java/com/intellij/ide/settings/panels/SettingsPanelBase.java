package com.intellij.ide.settings.panels;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.settings.ui.ActionContext;
import com.intellij.ide.settings.ui.PanelSize;
import com.intellij.ide.session.Action2;
import com.intellij.ide.session.ActionItem2;
import com.intellij.ide.session.BannerAction;
import com.intellij.ide.session.NotificationItem;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.accessibility.AccessibleAnnouncerUtil;

import com.jetbrains.codeWithMe.model.ReflectionTable;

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

abstract class SettingsPanelBase<T extends Action2> extends PanelBase<T> {
  private final @NlsContexts.DialogTitle @Nullable String title;
  private JLabel titleLabel;
  private boolean compact;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decrypts the string table used by decode
  static {
    String[] strings = new String[17];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '\u0005';
    int position = -1;
    outer:
    while (true) {
      int xorKey = 12;
      position++;
      String chunk = data.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int charIndex = 0;
        int limit = charCount;
        char[] buffer = chars;
        int chunkKey = xorKey;
        int decoded;
        if (charCount <= 1) {
          decoded = 0;
        } else {
          decoded = 1;
        }
        while (true) {
          if (decoded != 0) {
            if (limit <= charIndex) {
              String value = new String(buffer).intern();
              switch (currentStage) {
                case 0:
                  strings[count++] = value;
                  if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    break;
                  }
                  encodedStrings = strings;
                  decodedStrings = new String[17];
                  break outer;
                default:
                  strings[count++] = value;
                  if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    continue outer;
                  }
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              xorKey = 104;
              position++;
              chunk = data.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            decoded = 0;
            continue;
          }
          int step = chunkKey;
          char[] target = buffer;
          int at = charIndex;
          while (true) {
            char current = target[at];
            int mask;
            switch (charIndex % 7) {
              case 0:
                mask = 13;
                break;
              case 1:
                mask = 92;
                break;
              case 2:
                mask = 101;
                break;
              case 3:
                mask = 77;
                break;
              case 4:
                mask = 88;
                break;
              case 5:
                mask = 119;
                break;
              default:
                mask = 55;
                break;
            }
            target[at] = (char) (current ^ (step ^ mask));
            charIndex++;
            if (chunkKey != 0) {
              decoded = 1;
              break;
            }
            step = chunkKey;
            target = buffer;
            at = chunkKey;
          }
        }
      }
    }
  }

  SettingsPanelBase(@NotNull byte keyPrefix, @NotNull Action2 rootAction, long key) {
    this((byte) (int) ((((long) keyPrefix << 56 | key << 8 >>> 8) ^ 0x1872cdc29756L) >>> 56), rootAction,
        (((long) keyPrefix << 56 | key << 8 >>> 8) ^ 0x1872cdc29756L) << 8 >>> 8, null);
    if (rootAction == null) {
      formatFailure(0);
    }
  }

  SettingsPanelBase(@NotNull byte keyPrefix, @NotNull @NlsContexts.DialogTitle @Nullable Action2 rootAction, long key,
                    @NlsContexts.DialogTitle @Nullable String title) {
    super(rootAction, ((long) keyPrefix << 56 | key << 8 >>> 8) ^ 0x70df6ab1b321L);
    if (rootAction == null) {
      formatFailure(1);
    }
    this.title = title;
    this.setLayout(new BorderLayout());
  }

  static @NotNull JBFont createBoldFont(long key) {
    try {
      JBFont font = JBFont.regular().biggerOn(7.0F).asBold();
      if (key > 0L && font == null) {
        Object[] failureArguments = ReflectionTable.arguments(2);
        Method failureMethod = ReflectionTable.resolveMethod(-6845747446874485738L, key);
        try {
          failureMethod.invoke(null, failureArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return font;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  void setLabelVisible(boolean visible, long key) {
    try {
      JLabel label = (JLabel) ReflectionTable.resolveField(3174571834918173044L, key).get(this);
      label.setVisible(visible
          && ((JLabel) ReflectionTable.resolveField(3174571834918173044L, key).get(this)).getText() != null);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  final void init(long key) {
    try {
      long titleKey = key ^ 0x36facc1bbc42L;
      long contentFullKey = key ^ 0x3a2f1340ff95L;
      int contentKeyPrefix = (int) (contentFullKey >>> 56);
      long contentKey = contentFullKey << 8 >>> 8;
      long bannersKey = key ^ 0x52d870617ddL;
      Object[] titleArguments = ReflectionTable.arguments(titleKey);
      Method titleMethod = ReflectionTable.resolveMethod(2670243800600114281L, key);
      Object label;
      try {
        label = titleMethod.invoke(this, titleArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ReflectionTable.resolveField(2670191499795099764L, key).set(this, label);
      this.add((JLabel) ReflectionTable.resolveField(2670191499795099764L, key).get(this),
          decode(-1606393920 - 24297, 1606393920 + 18341, (int) key));
      Object[] contentArguments = ReflectionTable.arguments((byte) contentKeyPrefix, contentKey);
      Method contentMethod = ReflectionTable.resolveMethod(2670331213873158707L, key);
      JPanel contentPanel;
      try {
        contentPanel = (JPanel) contentMethod.invoke(this, contentArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.add(contentPanel, decode(-1606393920 - 24298, -1606393920 - -5061, (int) key));
      Object[] bannersArguments = ReflectionTable.arguments(contentPanel, bannersKey);
      Method bannersMethod = ReflectionTable.resolveMethod(2668732928316689455L, key);
      JPanel bannersPanel;
      try {
        bannersPanel = (JPanel) bannersMethod.invoke(this, bannersArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key >= 0L && bannersPanel != null) {
        this.add(bannersPanel, decode(-1606393920 - 24299, -1606393920 - 14198, (int) key));
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull JLabel createTitleLabel(long key) {
    try {
      long fontKey = key ^ 0x104baab439b1L;
      long insetKey = key ^ 0x2b2aa5ff2266L;
      JLabel label = new JLabel((String) ReflectionTable.resolveField(-7400516563035615707L, key).get(this));
      Object[] fontArguments = ReflectionTable.arguments(fontKey);
      Method fontMethod = ReflectionTable.resolveMethod(-7055789962466052950L, key);
      JBFont font;
      try {
        font = (JBFont) fontMethod.invoke(null, fontArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      label.setFont(font);
      Object[] insetArguments = ReflectionTable.arguments(insetKey);
      Method insetMethod = ReflectionTable.resolveMethod(-6933638847144050140L, key);
      int leftInset;
      try {
        leftInset = (Integer) insetMethod.invoke(this, insetArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      label.setBorder(JBUI.Borders.empty(24, leftInset, 20, 0));
      if (key < 0L) {
        return label;
      }
      label.setVisible(false);
      return label;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  abstract @NotNull JPanel createContentPanel(byte keyPrefix, long key);

  protected boolean isCompact() {
    return compact;
  }

  /** Shows the panel without its side gaps (as when it stands inside a list panel). */
  void setCompact(boolean compact) {
    this.compact = compact;
  }

  @Nullable JPanel createBannersPanel(@Nullable JPanel bannerPlaceholder, long key) {
    try {
      long panelKey = key ^ 0x5f9db9e72a41L;
      long listenerFullKey = key ^ 0x4d464d4f149bL;
      int listenerKeyPrefix = (int) (listenerFullKey >>> 56);
      long listenerKey = listenerFullKey << 8 >>> 8;
      Object[] panelArguments = ReflectionTable.arguments(panelKey);
      Method panelMethod = ReflectionTable.resolveMethod(3772610203932456296L, key);
      JBPanel createdPanel;
      try {
        createdPanel = (JBPanel) panelMethod.invoke(null, panelArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBPanel panel = createdPanel;
      Object source = ReflectionTable.resolveField(3772133208594078149L, key).get(this);
      Object[] listenerArguments = ReflectionTable.arguments(ReflectionTable.resolveField(3765219360368465440L, key).get(null),
          ReflectionTable.resolveField(3796952494632843014L, key).get(null), (byte) listenerKeyPrefix,
          (Consumer<Pair>) managedItem -> {
            try {
              long itemKey = 51010550397844L;
              long bannerFullKey = itemKey ^ 0x123fddb60c2dL;
              int bannerKeyPrefix = (int) (bannerFullKey >>> 56);
              long bannerKey = bannerFullKey << 8 >>> 8;
              NotificationItem errorItem = (NotificationItem) managedItem.first;
              NotificationItem infoItem = (NotificationItem) managedItem.second;
              if (errorItem != null) {
                Object[] errorArguments = ReflectionTable.arguments((byte) bannerKeyPrefix, bannerKey, errorItem, panel,
                    bannerPlaceholder, ReflectionTable.resolveField(8724756672814635892L, itemKey).get(null),
                    EditorNotificationPanel.Status.Error);
                Method errorMethod = ReflectionTable.resolveMethod(9188726047737397788L, itemKey);
                try {
                  errorMethod.invoke(this, errorArguments);
                } catch (InvocationTargetException errorFailure) {
                  throw errorFailure.getTargetException();
                }
                return;
              }
              if (infoItem != null) {
                Object[] infoArguments = ReflectionTable.arguments((byte) bannerKeyPrefix, bannerKey, infoItem, panel,
                    bannerPlaceholder, ReflectionTable.resolveField(8783511129346669138L, itemKey).get(null),
                    EditorNotificationPanel.Status.Info);
                Method infoMethod = ReflectionTable.resolveMethod(9188726047737397788L, itemKey);
                try {
                  infoMethod.invoke(this, infoArguments);
                } catch (InvocationTargetException infoFailure) {
                  throw infoFailure.getTargetException();
                }
                return;
              }
              Object[] emptyArguments = ReflectionTable.arguments((byte) bannerKeyPrefix, bannerKey, null, panel,
                  bannerPlaceholder, null, null);
              Method emptyMethod = ReflectionTable.resolveMethod(9188726047737397788L, itemKey);
              try {
                emptyMethod.invoke(this, emptyArguments);
              } catch (InvocationTargetException emptyFailure) {
                throw emptyFailure.getTargetException();
              }
            } catch (Throwable itemThrown) {
              throw rethrow(itemThrown);
            }
          }, listenerKey);
      Method listenerMethod = ReflectionTable.resolveMethod(3772588257394572454L, key);
      try {
        listenerMethod.invoke(source, listenerArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.setBorder(JBUI.Borders.empty(1));
      return panel;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void addBanner(@NlsSafe @Nullable byte keyPrefix, @NotNull long key, @NlsSafe @Nullable NotificationItem item,
                         @NotNull @Nullable JPanel bannersPanel, @Nullable JComponent component,
                         @Nullable BannerAction bannerAction, @Nullable EditorNotificationPanel.Status status) {
    try {
      long fullKey = (long) keyPrefix << 56 | key << 8 >>> 8;
      long gapKey = fullKey ^ 0x3a3ac5aec880L;
      long bannerKey = fullKey ^ 0x69abcd096589L;
      if (bannersPanel == null) {
        Object[] failureArguments = ReflectionTable.arguments(4);
        Method failureMethod = ReflectionTable.resolveMethod(8333917348585512769L, fullKey);
        try {
          failureMethod.invoke(null, failureArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      bannersPanel.removeAll();
      GroupLayout layout = new GroupLayout(bannersPanel);
      bannersPanel.setLayout(layout);
      GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(hGroup);
      layout.setVerticalGroup(vGroup);
      Object[] compactArguments = ReflectionTable.noArguments();
      Method compactMethod = ReflectionTable.resolveMethod(8334019458862504940L, fullKey);
      boolean compact;
      try {
        compact = (Boolean) compactMethod.invoke(this, compactArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int gap;
      if (compact) {
        gap = 0;
      } else {
        Object[] gapArguments = ReflectionTable.arguments(gapKey);
        Method gapMethod = ReflectionTable.resolveMethod(8439980053285087426L, fullKey);
        Object gapValue;
        try {
          gapValue = gapMethod.invoke(this, gapArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        gap = (Integer) gapValue;
      }
      if (component != null) {
        component.setBorder(JBUI.Borders.empty(0, gap));
      }
      if (item != null && bannerAction != null) {
        if (key < 0L) {
          return;
        }
        if (status != null) {
          int divWidth;
          switch (((int[]) ReflectionTable.resolveField(8334120887656620749L, fullKey).get(null))[((PanelSize) ReflectionTable.resolveField(8440516958874665356L,
              fullKey).get(this)).ordinal()]) {
            case 1:
              divWidth = 450;
              break;
            case 2:
              divWidth = 320;
              break;
            default:
              throw new IncompatibleClassChangeError();
          }
          int maxWidth;
          switch (((int[]) ReflectionTable.resolveField(8334120887656620749L, fullKey).get(null))[((PanelSize) ReflectionTable.resolveField(8440516958874665356L,
              fullKey).get(this)).ordinal()]) {
            case 1:
              maxWidth = 660;
              break;
            case 2:
              maxWidth = 480;
              break;
            default:
              throw new IncompatibleClassChangeError();
          }
          int width = JBUI.scale(maxWidth);
          Object[] textArguments = ReflectionTable.noArguments();
          Method textMethod = ReflectionTable.resolveMethod(8334143849110607703L, fullKey);
          String text;
          try {
            text = (String) textMethod.invoke(item, textArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String html = HtmlChunk.raw(text)
              .wrapWith(HtmlChunk.div(decode(201978870 + 25210, -201978870 - 26332, (int) fullKey) + divWidth
                  + decode(201978870 + 25217, 201978870 + 23734, (int) fullKey))).wrapWith(HtmlChunk.html())
              .toString();
          InlineBanner banner = new PanelBanner(this, html, status);
          Object[] buttonsArguments = ReflectionTable.noArguments();
          Method buttonsMethod = ReflectionTable.resolveMethod(8334824022423657221L, fullKey);
          ActionItem2[] buttons;
          try {
            buttons = (ActionItem2[]) buttonsMethod.invoke(item, buttonsArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          int buttonCount = buttons.length;
          for (int buttonIndex = 0; buttonIndex < buttonCount; buttonIndex++) {
            ActionItem2 button = buttons[buttonIndex];
            Object[] buttonTitleArguments = ReflectionTable.noArguments();
            Method buttonTitleMethod = ReflectionTable.resolveMethod(8334827665169281687L, fullKey);
            String buttonTitle;
            try {
              buttonTitle = (String) buttonTitleMethod.invoke(button, buttonTitleArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            banner.addAction(buttonTitle, () -> {
              try {
                long actionKey = 44860589067676L;
                long contextKey = actionKey ^ 0x4f3559a10b75L;
                Object[] actionArguments = ReflectionTable.noArguments();
                Method actionMethod = ReflectionTable.resolveMethod(-3923550206090911634L, actionKey);
                Object action;
                try {
                  action = actionMethod.invoke(button, actionArguments);
                } catch (InvocationTargetException actionFailure) {
                  throw actionFailure.getTargetException();
                }
                Object contextSource = ReflectionTable.resolveField(-3529281167351373159L, actionKey).get(this);
                Object[] contextArguments = ReflectionTable.arguments(contextKey,
                    ReflectionTable.resolveField(-3460217001858219445L, actionKey).get(null));
                Method contextMethod = ReflectionTable.resolveMethod(-3460584184157056179L, actionKey);
                Object context;
                try {
                  context = contextMethod.invoke(contextSource, contextArguments);
                } catch (InvocationTargetException contextFailure) {
                  throw contextFailure.getTargetException();
                }
                Object[] performArguments = ReflectionTable.arguments((ActionContext) context);
                Method performMethod = ReflectionTable.resolveMethod(-3740988499472661394L, actionKey);
                try {
                  performMethod.invoke(action, performArguments);
                } catch (InvocationTargetException performFailure) {
                  throw performFailure.getTargetException();
                }
              } catch (Throwable actionThrown) {
                throw rethrow(actionThrown);
              }
            });
          }
          Object[] registerArguments = ReflectionTable.arguments(banner, bannerKey);
          Method registerMethod = ReflectionTable.resolveMethod(8441370519630394302L, fullKey);
          try {
            registerMethod.invoke(null, registerArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] closableArguments = ReflectionTable.noArguments();
          Method closableMethod = ReflectionTable.resolveMethod(8334941689015947249L, fullKey);
          boolean showCloseButton;
          try {
            showCloseButton = (Boolean) closableMethod.invoke(item, closableArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (showCloseButton) {
            banner.setCloseAction(() -> {
              try {
                long closeKey = 18217066536433L;
                long closeFullKey = closeKey ^ 0x279eab8a4b4bL;
                int closeKeyPrefix = (int) (closeFullKey >>> 56);
                long closeArgumentKey = closeFullKey << 8 >>> 8;
                Object closeTarget = ReflectionTable.resolveField(-6960241585167142156L, closeKey).get(this);
                Object[] closeArguments = ReflectionTable.arguments((byte) closeKeyPrefix, bannerAction,
                    closeArgumentKey, null);
                Method closeMethod = ReflectionTable.resolveMethod(-6946619887564040688L, closeKey);
                try {
                  closeMethod.invoke(closeTarget, closeArguments);
                } catch (InvocationTargetException closeFailure) {
                  throw closeFailure.getTargetException();
                }
              } catch (Throwable closeThrown) {
                throw rethrow(closeThrown);
              }
            });
          }
          banner.showCloseButton(showCloseButton);
          hGroup.addComponent(banner, width, width, width);
          vGroup.addComponent(banner);
          if (component != null) {
            Object[] insetArguments = ReflectionTable.noArguments();
            Method insetMethod = ReflectionTable.resolveMethod(8334984510018493109L, fullKey);
            boolean shiftComponent;
            try {
              shiftComponent = (Boolean) insetMethod.invoke(this, insetArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (shiftComponent) {
              component.setBorder(JBUI.Borders.empty(JBInsets.create(() -> new Insets(bannersPanel.getHeight(),
                  gap, 0, gap), new Insets(0, 0, 0, 0))));
            }
          }
          boolean announce = AccessibleAnnouncerUtil.isAnnouncingAvailable();
          if (announce) {
            AccessibleAnnouncerUtil.announce(banner,
                IdeBundle.message(decode(201978870 + 25216, 201978870 + 11805, (int) fullKey),
                    new Object[0]) + decode(201978870 + 25215, 201978870 + (char) -30792, (int) fullKey)
                    + text, false);
          }
        }
      }
      this.revalidate();
      this.repaint();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Reports a null argument or return value for the given slot
  private static void formatFailure(int index) {
    long key = 33615454189213L;
    String format;
    switch (index) {
      case 2:
      case 3:
        format = decode(-1254864180 - -19603, 1254864180 - (char) -32052, (int) key);
        break;
      default:
        format = decode(-1254864180 - -19588, -1254864180 - -(char) -29028, (int) key);
    }
    Object[] args;
    switch (index) {
      case 2:
      case 3:
        args = new Object[2];
        break;
      default:
        args = new Object[3];
    }
    switch (index) {
      case 2:
      case 3:
        args[0] = decode(-1254864180 - -19601, 1254864180 - (char) -20688, (int) key);
        break;
      case 4:
        args[0] = decode(-1254864180 - -19600, 1254864180 - 20886, (int) key);
        break;
      default:
        args[0] = decode(-1254864180 - -19602, 1254864180 - (char) -21471, (int) key);
    }
    switch (index) {
      case 2:
        args[1] = decode(-1254864180 - -19598, -1254864180 - -(char) -22796, (int) key);
        break;
      case 3:
        args[1] = decode(-1254864180 - -19597, 1254864180 - 14180, (int) key);
        break;
      default:
        args[1] = decode(-1254864180 - -19599, -1254864180 - -(char) -29357, (int) key);
    }
    switch (index) {
      case 2:
      case 3:
        break;
      case 4:
        args[2] = decode(-1254864180 - -19579, 1254864180 - (char) -30668, (int) key);
        break;
      default:
        args[2] = decode(-1254864180 - -19596, 1254864180 - (char) -32655, (int) key);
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
    }
    throw exception;
  }

  // Decrypts and caches the string at the index derived from the arguments
  private static String decode(int id, int seed, int key) {
    int index = (id ^ key ^ 0x21ca) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
      case 0:
        offset = 107;
        break;
      case 1:
        offset = 146;
        break;
      case 2:
        offset = 63;
        break;
      case 3:
        offset = 125;
        break;
      case 4:
        offset = 38;
        break;
      case 5:
        offset = 142;
        break;
      case 6:
        offset = 20;
        break;
      case 7:
        offset = 128;
        break;
      case 8:
        offset = 152;
        break;
      case 9:
        offset = 121;
        break;
      case 10:
        offset = 40;
        break;
      case 11:
        offset = 135;
        break;
      case 12:
        offset = 25;
        break;
      case 13:
        offset = 236;
        break;
      case 14:
        offset = 120;
        break;
      case 15:
        offset = 76;
        break;
      case 16:
        offset = 46;
        break;
      case 17:
        offset = 109;
        break;
      case 18:
        offset = 225;
        break;
      case 19:
        offset = 104;
        break;
      case 20:
        offset = 21;
        break;
      case 21:
        offset = 174;
        break;
      case 22:
        offset = 19;
        break;
      case 23:
        offset = 30;
        break;
      case 24:
        offset = 238;
        break;
      case 25:
        offset = 179;
        break;
      case 26:
        offset = 44;
        break;
      case 27:
        offset = 188;
        break;
      case 28:
        offset = 36;
        break;
      case 29:
        offset = 72;
        break;
      case 30:
        offset = 231;
        break;
      case 31:
        offset = 122;
        break;
      case 32:
        offset = 5;
        break;
      case 33:
        offset = 216;
        break;
      case 34:
        offset = 189;
        break;
      case 35:
        offset = 197;
        break;
      case 36:
        offset = 170;
        break;
      case 37:
        offset = 247;
        break;
      case 38:
        offset = 191;
        break;
      case 39:
        offset = 37;
        break;
      case 40:
        offset = 55;
        break;
      case 41:
        offset = 141;
        break;
      case 42:
        offset = 194;
        break;
      case 43:
        offset = 165;
        break;
      case 44:
        offset = 204;
        break;
      case 45:
        offset = 79;
        break;
      case 46:
        offset = 180;
        break;
      case 47:
        offset = 157;
        break;
      case 48:
        offset = 134;
        break;
      case 49:
        offset = 172;
        break;
      case 50:
        offset = 182;
        break;
      case 51:
        offset = 221;
        break;
      case 52:
        offset = 245;
        break;
      case 53:
        offset = 62;
        break;
      case 54:
        offset = 242;
        break;
      case 55:
        offset = 18;
        break;
      case 56:
        offset = 239;
        break;
      case 57:
        offset = 110;
        break;
      case 58:
        offset = 81;
        break;
      case 59:
        offset = 105;
        break;
      case 60:
        offset = 185;
        break;
      case 61:
        offset = 87;
        break;
      case 62:
        offset = 26;
        break;
      case 63:
        offset = 210;
        break;
      case 64:
        offset = 149;
        break;
      case 65:
        offset = 78;
        break;
      case 66:
        offset = 224;
        break;
      case 67:
        offset = 155;
        break;
      case 68:
        offset = 193;
        break;
      case 69:
        offset = 74;
        break;
      case 70:
        offset = 252;
        break;
      case 71:
        offset = 176;
        break;
      case 72:
        offset = 51;
        break;
      case 73:
        offset = 137;
        break;
      case 74:
        offset = 220;
        break;
      case 75:
        offset = 33;
        break;
      case 76:
        offset = 88;
        break;
      case 77:
        offset = 212;
        break;
      case 78:
        offset = 150;
        break;
      case 79:
        offset = 32;
        break;
      case 80:
        offset = 198;
        break;
      case 81:
        offset = 173;
        break;
      case 82:
        offset = 52;
        break;
      case 83:
        offset = 60;
        break;
      case 84:
        offset = 169;
        break;
      case 85:
        offset = 209;
        break;
      case 86:
        offset = 164;
        break;
      case 87:
        offset = 1;
        break;
      case 88:
        offset = 144;
        break;
      case 89:
        offset = 22;
        break;
      case 90:
        offset = 13;
        break;
      case 91:
        offset = 228;
        break;
      case 92:
        offset = 11;
        break;
      case 93:
        offset = 200;
        break;
      case 94:
        offset = 233;
        break;
      case 95:
        offset = 68;
        break;
      case 96:
        offset = 160;
        break;
      case 97:
        offset = 201;
        break;
      case 98:
        offset = 214;
        break;
      case 99:
        offset = 232;
        break;
      case 100:
        offset = 28;
        break;
      case 101:
        offset = 211;
        break;
      case 102:
        offset = 113;
        break;
      case 103:
        offset = 246;
        break;
      case 104:
        offset = 234;
        break;
      case 105:
        offset = 118;
        break;
      case 106:
        offset = 86;
        break;
      case 107:
        offset = 223;
        break;
      case 108:
        offset = 85;
        break;
      case 109:
        offset = 196;
        break;
      case 110:
        offset = 203;
        break;
      case 111:
        offset = 205;
        break;
      case 112:
        offset = 84;
        break;
      case 113:
        offset = 16;
        break;
      case 114:
        offset = 8;
        break;
      case 115:
        offset = 56;
        break;
      case 116:
        offset = 171;
        break;
      case 117:
        offset = 54;
        break;
      case 118:
        offset = 6;
        break;
      case 119:
        offset = 123;
        break;
      case 120:
        offset = 45;
        break;
      case 121:
        offset = 96;
        break;
      case 122:
        offset = 67;
        break;
      case 123:
        offset = 82;
        break;
      case 124:
        offset = 206;
        break;
      case 125:
        offset = 57;
        break;
      case 126:
        offset = 202;
        break;
      case 127:
        offset = 230;
        break;
      case 128:
        offset = 192;
        break;
      case 129:
        offset = 108;
        break;
      case 130:
        offset = 24;
        break;
      case 131:
        offset = 115;
        break;
      case 132:
        offset = 131;
        break;
      case 133:
        offset = 166;
        break;
      case 134:
        offset = 80;
        break;
      case 135:
        offset = 91;
        break;
      case 136:
        offset = 226;
        break;
      case 137:
        offset = 184;
        break;
      case 138:
        offset = 35;
        break;
      case 139:
        offset = 106;
        break;
      case 140:
        offset = 97;
        break;
      case 141:
        offset = 218;
        break;
      case 142:
        offset = 222;
        break;
      case 143:
        offset = 41;
        break;
      case 144:
        offset = 253;
        break;
      case 145:
        offset = 61;
        break;
      case 146:
        offset = 17;
        break;
      case 147:
        offset = 59;
        break;
      case 148:
        offset = 250;
        break;
      case 149:
        offset = 65;
        break;
      case 150:
        offset = 4;
        break;
      case 151:
        offset = 241;
        break;
      case 152:
        offset = 29;
        break;
      case 153:
        offset = 9;
        break;
      case 154:
        offset = 237;
        break;
      case 155:
        offset = 71;
        break;
      case 156:
        offset = 0;
        break;
      case 157:
        offset = 127;
        break;
      case 158:
        offset = 156;
        break;
      case 159:
        offset = 254;
        break;
      case 160:
        offset = 53;
        break;
      case 161:
        offset = 195;
        break;
      case 162:
        offset = 27;
        break;
      case 163:
        offset = 255;
        break;
      case 164:
        offset = 215;
        break;
      case 165:
        offset = 133;
        break;
      case 166:
        offset = 145;
        break;
      case 167:
        offset = 248;
        break;
      case 168:
        offset = 178;
        break;
      case 169:
        offset = 64;
        break;
      case 170:
        offset = 162;
        break;
      case 171:
        offset = 47;
        break;
      case 172:
        offset = 119;
        break;
      case 173:
        offset = 158;
        break;
      case 174:
        offset = 240;
        break;
      case 175:
        offset = 229;
        break;
      case 176:
        offset = 75;
        break;
      case 177:
        offset = 112;
        break;
      case 178:
        offset = 175;
        break;
      case 179:
        offset = 181;
        break;
      case 180:
        offset = 213;
        break;
      case 181:
        offset = 244;
        break;
      case 182:
        offset = 95;
        break;
      case 183:
        offset = 77;
        break;
      case 184:
        offset = 114;
        break;
      case 185:
        offset = 126;
        break;
      case 186:
        offset = 42;
        break;
      case 187:
        offset = 58;
        break;
      case 188:
        offset = 243;
        break;
      case 189:
        offset = 117;
        break;
      case 190:
        offset = 7;
        break;
      case 191:
        offset = 161;
        break;
      case 192:
        offset = 130;
        break;
      case 193:
        offset = 151;
        break;
      case 194:
        offset = 99;
        break;
      case 195:
        offset = 111;
        break;
      case 196:
        offset = 129;
        break;
      case 197:
        offset = 43;
        break;
      case 198:
        offset = 34;
        break;
      case 199:
        offset = 39;
        break;
      case 200:
        offset = 48;
        break;
      case 201:
        offset = 143;
        break;
      case 202:
        offset = 147;
        break;
      case 203:
        offset = 219;
        break;
      case 204:
        offset = 168;
        break;
      case 205:
        offset = 101;
        break;
      case 206:
        offset = 10;
        break;
      case 207:
        offset = 217;
        break;
      case 208:
        offset = 154;
        break;
      case 209:
        offset = 90;
        break;
      case 210:
        offset = 186;
        break;
      case 211:
        offset = 183;
        break;
      case 212:
        offset = 167;
        break;
      case 213:
        offset = 140;
        break;
      case 214:
        offset = 83;
        break;
      case 215:
        offset = 103;
        break;
      case 216:
        offset = 208;
        break;
      case 217:
        offset = 2;
        break;
      case 218:
        offset = 70;
        break;
      case 219:
        offset = 100;
        break;
      case 220:
        offset = 132;
        break;
      case 221:
        offset = 163;
        break;
      case 222:
        offset = 73;
        break;
      case 223:
        offset = 124;
        break;
      case 224:
        offset = 23;
        break;
      case 225:
        offset = 190;
        break;
      case 226:
        offset = 92;
        break;
      case 227:
        offset = 12;
        break;
      case 228:
        offset = 15;
        break;
      case 229:
        offset = 138;
        break;
      case 230:
        offset = 14;
        break;
      case 231:
        offset = 3;
        break;
      case 232:
        offset = 153;
        break;
      case 233:
        offset = 177;
        break;
      case 234:
        offset = 66;
        break;
      case 235:
        offset = 102;
        break;
      case 236:
        offset = 235;
        break;
      case 237:
        offset = 98;
        break;
      case 238:
        offset = 251;
        break;
      case 239:
        offset = 249;
        break;
      case 240:
        offset = 136;
        break;
      case 241:
        offset = 50;
        break;
      case 242:
        offset = 69;
        break;
      case 243:
        offset = 199;
        break;
      case 244:
        offset = 93;
        break;
      case 245:
        offset = 159;
        break;
      case 246:
        offset = 49;
        break;
      case 247:
        offset = 139;
        break;
      case 248:
        offset = 89;
        break;
      case 249:
        offset = 94;
        break;
      case 250:
        offset = 207;
        break;
      case 251:
        offset = 116;
        break;
      case 252:
        offset = 31;
        break;
      case 253:
        offset = 148;
        break;
      case 254:
        offset = 227;
        break;
      default:
        offset = 187;
        break;
      }

      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      decodedStrings[index] = new String(chars).intern();
    }

    return decodedStrings[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
