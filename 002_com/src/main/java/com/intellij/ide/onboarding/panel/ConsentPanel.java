package com.intellij.ide.onboarding.panel;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.onboarding.AccountSettings;
import com.intellij.ide.notification.ConsentStatusLabel;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.codeWithMe.model.ReflectionTable;
import com.jetbrains.products.model.Product;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentPanel extends JPanel implements Disposable {
  private Settings settings;
  private final Host host;
  private Presenter presenter;
  private final String title;
  @Nullable private final ConsentInfo consentInfo;
  private final Runnable callback;
  private static final Logger LOG;
  private static final String[] encryptedStrings;
  private static final String[] decodedStrings;

  // decrypts the string table
  static {
    String[] strings = new String[39];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\r';
    int offset = -1;
    int key = 28;
    boolean lastPart = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        switch (pos % 7) {
          case 0:
            mask = 35;
            break;
          case 1:
            mask = 118;
            break;
          case 2:
            mask = 37;
            break;
          case 3:
            mask = 96;
            break;
          case 4:
            mask = 87;
            break;
          case 5:
            mask = 14;
            break;
          default:
            mask = 86;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        pos++;
      } while (pos < chars.length);
      strings[count++] = new String(chars).intern();
      offset += chunkLength;
      if (offset < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      offset = -1;
      key = 106;
      lastPart = true;
    }
    encryptedStrings = strings;
    decodedStrings = new String[39];
    LOG = Logger.getInstance(ConsentPanel.class);
  }

  public ConsentPanel(@NotNull Host host, @NotNull Runnable onProceed, long code, @NlsSafe @NotNull Status status, @NlsSafe @NotNull String title) {
    try {
      long consentKey = code ^ 0x437075772113L;
      int consentPrefix = (int) (consentKey >>> 56);
      long consentSeed = consentKey << 8 >>> 8;
      long infoKey = code ^ 0x69967d70286eL;
      long listenerKey = code ^ 0x6ff3d3fde723L;
      int listenerPrefix = (int) (listenerKey >>> 56);
      long listenerSeed = listenerKey << 8 >>> 8;
      long contentKey = code ^ 0x561489f515ebL;
      int contentPrefix = (int) (contentKey >>> 56);
      long contentSeed = contentKey << 8 >>> 8;
      Section.getSettings();
      this.title = title;
      this.host = host;
      this.callback = onProceed;
      Consent consent;
      if (code >= 0L && status == (Status) ReflectionTable.resolveField(-3012026885779147798L, code).get(null)) {
        consent = null;
      } else {
        Object consentSource = status;
        if (code >= 0L) {
          consentSource = invoke(ReflectionTable.resolveMethod(-2885820824046434284L, code), null, ReflectionTable.packArgs((byte) consentPrefix, consentSeed));
        }
        consent = (Consent) consentSource;
      }
      this.consentInfo = consent != null ? new ConsentInfo(consent, infoKey) : null;
      invoke(ReflectionTable.resolveMethod(-3161153028539983205L, code), ReflectionTable.resolveField(-3013956511345288769L, code).get(this), ReflectionTable.packArgs((byte) listenerPrefix, listenerSeed, new Callback(this)));
      invoke(ReflectionTable.resolveMethod(-3011835696609605431L, code), this, ReflectionTable.packArgs((byte) contentPrefix, status, contentSeed));
      this.setBackground(JBColor.background());
      invoke(ReflectionTable.resolveMethod(-3161153028539983205L, code), host, ReflectionTable.packArgs((byte) listenerPrefix, listenerSeed, new ActionHandler(this)));
      AccountSettings[] defaults = AccountSettings.getAll();
      if (code >= 0L) {
        if (defaults == null) {
          return;
        }
        defaults = new AccountSettings[1];
      }
      Section.setSettings(defaults);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void dispose() {
    try {
      long seed = 78023744543553L;
      long checkKey = seed ^ 0x6a6baefb2664L;
      int checkPrefix = (int) (checkKey >>> 56);
      long checkSeed = checkKey << 8 >>> 8;
      long disposeKey = seed ^ 0x61cb1201568bL;
      int disposePrefix = (int) (disposeKey >>> 56);
      long disposeSeed = disposeKey << 8 >>> 8;
      long releaseKey = seed ^ 0x61cb1201568bL;
      int releasePrefix = (int) (releaseKey >>> 56);
      long releaseSeed = releaseKey << 8 >>> 8;
      AccountSettings[] state = Section.getSettings();
      boolean alive = (Boolean) invoke(ReflectionTable.resolveMethod(-2825253764996998484L, seed), null, ReflectionTable.packArgs((byte) checkPrefix, checkSeed, ReflectionTable.resolveField(-2824734315733895417L, seed).get(this)));
      Settings target;
      if (state == null) {
        if (!alive) {
          return;
        }
        target = (Settings) ReflectionTable.resolveField(-2824530783740890553L, seed).get(this);
      } else {
        if (alive) {
          invoke(ReflectionTable.resolveMethod(-2823921964685405512L, seed), ReflectionTable.resolveField(-2824734315733895417L, seed).get(this), ReflectionTable.packArgs((byte) disposePrefix, disposeSeed));
        }
        target = (Settings) ReflectionTable.resolveField(-2824530783740890553L, seed).get(this);
        alive = (Boolean) invoke(ReflectionTable.resolveMethod(-2825253764996998484L, seed), null, ReflectionTable.packArgs((byte) checkPrefix, checkSeed, target));
        if (!alive) {
          return;
        }
        target = (Settings) ReflectionTable.resolveField(-2824530783740890553L, seed).get(this);
      }
      invoke(ReflectionTable.resolveMethod(-2823050091283893785L, seed), target, ReflectionTable.packArgs((byte) releasePrefix, releaseSeed));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void buildContent(byte prefix, Status status, long seed) {
    try {
      long key = (long) prefix << 56 | seed << 8 >>> 8;
      long centerKey = key ^ 0x1a37483a941eL;
      long titleKey = key ^ 0x2be887a5c9daL;
      int titlePrefix = (int) (titleKey >>> 56);
      long titleSeed = titleKey << 8 >>> 8;
      long rendererKey = key ^ 0x2f39471c6f5eL;
      long buttonPanelKey = key ^ 0x14b640e27adaL;
      long inputPanelKey = key ^ 0x204c284d5015L;
      long productsPanelKey = key ^ 0x35556365b320L;
      long cardKey = key ^ 0x7b52e2084494L;
      int cardPrefix = (int) (cardKey >>> 56);
      long cardSeed = cardKey << 8 >>> 8;
      long listenerKey = key ^ 0x39e75a08f2c8L;
      int listenerPrefix = (int) (listenerKey >>> 56);
      long listenerSeed = listenerKey << 8 >>> 8;
      this.setLayout(new GridBagLayout());
      AccountSettings[] state = Section.getSettings();

      GridBagConstraints gb = new GridBagConstraints();
      gb.gridx = 0;
      gb.gridy = 0;
      gb.fill = 0;
      gb.anchor = 10;
      gb.weightx = 1.0D;
      gb.insets = JBInsets.emptyInsets();
      gb.fill = 2;
      JComponent centerPanel = (JComponent) invoke(ReflectionTable.resolveMethod(-4340031488423340309L, key), this, ReflectionTable.packArgs(centerKey));
      this.add(centerPanel, gb);

      gb.fill = 0;
      Icon normalIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
      Icon successIcon = AllIcons.General.SuccessLogin;
      JLabel iconLabel = new JLabel();
      Object titleValue = state;
      if (seed >= 0L) {
        if (state != null) {
          if (normalIcon != null) {
            ++gb.gridy;
            gb.insets = JBUI.insetsBottom(24);
            iconLabel.setIcon(normalIcon);
            this.add(iconLabel, gb);
          }
          ++gb.gridy;
          gb.insets = JBInsets.emptyInsets();
        }
        titleValue = invoke(ReflectionTable.resolveMethod(-4340129037283324837L, key), status, ReflectionTable.packArgs((byte) titlePrefix, ReflectionTable.resolveField(-4339989972879936581L, key).get(this), titleSeed));
      }
      String strTitle = (String) titleValue;
      JLabel paneTitle = new JLabel(strTitle);
      paneTitle.setFont(JBFont.h1());
      this.add(paneTitle, gb);
      invoke(ReflectionTable.resolveMethod(-4521661876862978296L, key), ReflectionTable.resolveField(-4339481500769792940L, key).get(this), ReflectionTable.packArgs(rendererKey, (Renderer) (section) -> {
        try {
          long lambdaSeed = 72838783034953L;
          Icon icon = section == (Section) ReflectionTable.resolveField(-1792791752872206216L, lambdaSeed).get(null) ? successIcon : normalIcon;
          iconLabel.setIcon(icon);
          String text = section == (Section) ReflectionTable.resolveField(-1792791752872206216L, lambdaSeed).get(null)
                        ? IdeBundle.message(decodeString(432662070 - 4798, 432662070 - 5826, (int) lambdaSeed), new Object[]{(String) ReflectionTable.resolveField(-1889769953733651016L, lambdaSeed).get(this)})
                        : strTitle;
          paneTitle.setText(text);
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }));
      JComponent buttonPanel = (JComponent) invoke(ReflectionTable.resolveMethod(-4339906272284166774L, key), this, ReflectionTable.packArgs(buttonPanelKey));
      JComponent inputPanel = (JComponent) invoke(ReflectionTable.resolveMethod(-4339797792610583436L, key), this, ReflectionTable.packArgs(inputPanelKey));
      JComponent productsPanel = (JComponent) invoke(ReflectionTable.resolveMethod(-4334109391798823852L, key), this, ReflectionTable.packArgs(productsPanelKey));
      CardLayout cardLayout = new CardLayout();
      JPanel layoutPanel = new JPanel(cardLayout);

      layoutPanel.setOpaque(false);
      layoutPanel.add(((Section) ReflectionTable.resolveField(-4531282628952151864L, key).get(null)).name(), buttonPanel);
      layoutPanel.add(((Section) ReflectionTable.resolveField(-4531242147415243141L, key).get(null)).name(), inputPanel);
      layoutPanel.add(decodeString(1611505650 + 21873, 1611505650 - 5993, (int) key), productsPanel);
      String card = (String) invoke(ReflectionTable.resolveMethod(-4334054469022341063L, key), status,
                                    ReflectionTable.packArgs((byte) cardPrefix,
                                                             ReflectionTable.resolveField(-4339481500769792940L, key).get(this),
                                                             cardSeed));

      cardLayout.show(layoutPanel, card);
      if (seed > 0L && state != null && status == (Status) ReflectionTable.resolveField(-4460730886527165924L, key).get(null)) {
        invoke(ReflectionTable.resolveMethod(-4482768257978445968L, key), ReflectionTable.resolveField(-4339481500769792940L, key).get(this), ReflectionTable.packArgs((byte) listenerPrefix, listenerSeed, new StatusListener(this)));
      } else if (state == null || seed > 0L) {
        CardSwitcher switcher = new CardSwitcher(this, cardLayout, layoutPanel);
        invoke(ReflectionTable.resolveMethod(-4482768257978445968L, key), ReflectionTable.resolveField(-4339481500769792940L, key).get(this), ReflectionTable.packArgs((byte) listenerPrefix, listenerSeed, switcher));
        invoke(ReflectionTable.resolveMethod(-4521661876862978296L, key), ReflectionTable.resolveField(-4339481500769792940L, key).get(this), ReflectionTable.packArgs(rendererKey, switcher));
      }

      ++gb.gridy;
      gb.fill = 1;
      gb.weighty = 1.0D;
      this.add(layoutPanel, gb);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private JComponent createHiddenLinkBox(long seed) {
    try {
      long linkKey = seed ^ 0x23d0123266d6L;
      int linkPrefix = (int) (linkKey >>> 56);
      long linkSeed = linkKey << 8 >>> 8;
      JBBox contentBox = JBBox.createHorizontalBox();
      contentBox.setMinimumSize(new Dimension(0, 75));
      contentBox.setPreferredSize(new Dimension(0, 75));
      contentBox.setOpaque(false);

      Runnable action = () -> {
        try {
          long lambdaSeed = 123396962426576L;
          long checkKey = lambdaSeed ^ 0x5ca7677463f5L;
          int checkPrefix = (int) (checkKey >>> 56);
          long checkSeed = checkKey << 8 >>> 8;
          long actionKey = lambdaSeed ^ 0x5707db8e131aL;
          int actionPrefix = (int) (actionKey >>> 56);
          long actionSeed = actionKey << 8 >>> 8;
          AccountSettings[] state = Section.getSettings();
          Settings target = (Settings) ReflectionTable.resolveField(-7107675290138527786L, lambdaSeed).get(this);
          if (state != null) {
            boolean alive = (Boolean) invoke(ReflectionTable.resolveMethod(-7107920016031637699L, lambdaSeed), null, ReflectionTable.packArgs((byte) checkPrefix, checkSeed, target));
            if (!alive) {
              return;
            }
            target = (Settings) ReflectionTable.resolveField(-7107675290138527786L, lambdaSeed).get(this);
          }
          invoke(ReflectionTable.resolveMethod(-7114644890001279882L, lambdaSeed), target, ReflectionTable.packArgs((byte) actionPrefix, actionSeed));
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      };
      String allActions = IdeBundle.message(decodeString(674748360 - 30284, -674748360 - -31430, (int) seed));
      ActionLink allActionsLink = new ActionLink(allActions, (e) -> {
        action.run();
      });
      allActionsLink.setVisible(false);
      allActionsLink.setBorder(JBUI.Borders.empty(12));
      allActionsLink.setAlignmentX(0.0F);
      allActionsLink.setAlignmentY(0.0F);
      invoke(ReflectionTable.resolveMethod(6184594793142082414L, seed), ReflectionTable.resolveField(6330102460484835402L, seed).get(this), ReflectionTable.packArgs((byte) linkPrefix, linkSeed, new LinkAction(this, allActionsLink)));
      contentBox.add(allActionsLink);
      return contentBox;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private JComponent createButtonPanel(long seed) {
    try {
      long buttonKey = seed ^ 0x99353306b5dL;
      long labelKey = seed ^ 0x5cf7e34f55bdL;
      int labelPrefix = (int) (labelKey >>> 56);
      long labelSeed = labelKey << 8 >>> 8;
      JPanel contentPanel = new JPanel(new GridBagLayout());

      contentPanel.setOpaque(false);
      AccountSettings[] state = Section.getSettings();
      GridBagConstraints gb = new GridBagConstraints();
      gb.gridx = 0;
      gb.gridy = 0;
      gb.fill = 0;
      gb.anchor = 10;
      gb.weightx = 1.0D;
      gb.insets = JBUI.insetsTop(22);
      boolean createButton = true;
      if (state == null) {
        this.add(Box.createVerticalStrut(40), gb);
      } else if ((ConsentInfo) ReflectionTable.resolveField(-7795769148844969353L, seed).get(this) == null) {
        contentPanel.add(Box.createVerticalStrut(40), gb);
      } else {
        contentPanel.add((ConsentInfo) ReflectionTable.resolveField(-7795769148844969353L, seed).get(this), gb);
        createButton = seed >= 0L;
      }

      Object buttonValue = state;
      if (createButton) {
        ++gb.gridy;
        gb.insets = JBUI.insetsTop(26);
        buttonValue = invoke(ReflectionTable.resolveMethod(-7795841041159395243L, seed), null, ReflectionTable.packArgs(IdeBundle.message(decodeString(1212135360 + (char) -4684, 1212266430 - (char) -4338, (int) seed)), (ActionListener) (e) -> {
          try {
            long lambdaSeed = 46227306751973L;
            long proceedKey = lambdaSeed ^ 0x13482cd652d0L;
            invoke(ReflectionTable.resolveMethod(-6596837415360802942L, lambdaSeed), this, ReflectionTable.packArgs((byte) (int) (proceedKey >>> 56), proceedKey << 8 >>> 8));
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }, buttonKey));
      }
      JButton getStarted = (JButton) buttonValue;
      getStarted.setPreferredSize(new JBDimension(121, 38));

      getStarted.setMinimumSize(new JBDimension(121, 38));
      contentPanel.add(getStarted, gb);
      ++gb.gridy;
      gb.weighty = 1.0D;
      gb.insets = JBInsets.emptyInsets();
      contentPanel.add(Box.createGlue(), gb);
      ++gb.gridy;
      gb.weighty = 0.0D;
      gb.anchor = 17;
      gb.insets = JBUI.insets(0, 20, 20, 0);
      ConsentStatusLabel statusLabel = new ConsentStatusLabel((byte) labelPrefix, labelSeed, (Host) ReflectionTable.resolveField(-7795114278650799039L, seed).get(this));
      statusLabel.setOpaque(false);

      contentPanel.add(statusLabel, gb);
      return contentPanel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  void proceed(byte prefix, long seed) {
    try {
      long key = (long) prefix << 56 | seed << 8 >>> 8;
      long acceptKey = key ^ 0x2d04b108a579L;
      AccountSettings[] state = Section.getSettings();
      if (state != null && (ConsentInfo) ReflectionTable.resolveField(-673863931726325987L, key).get(this) != null) {
        invoke(ReflectionTable.resolveMethod(-674192279972457205L, key), ReflectionTable.resolveField(-673863931726325987L, key).get(this), ReflectionTable.packArgs(acceptKey));
      }

      ((Runnable) ReflectionTable.resolveField(-673552717328248246L, key).get(this)).run();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private JComponent createInputPanel(long seed) {
    try {
      long buttonKey = seed ^ 0x1c8a18188868L;
      long handlerKey = seed ^ 0xcb2396d41e8L;
      int handlerPrefix = (int) (handlerKey >>> 56);
      long handlerSeed = handlerKey << 8 >>> 8;
      JPanel contentPanel = new JPanel(new GridBagLayout());
      contentPanel.setOpaque(false);
      GridBag gb = (new GridBag()).setDefaultAnchor(10).setDefaultFill(1).setDefaultWeightX(1.0D).setDefaultInsets(JBInsets.emptyInsets());
      JEditorPane editorPane = new JEditorPane();
      editorPane.setEditable(false);
      editorPane.setContentType(decodeString(57146520 + 18856, -57146520 - 4711, (int) seed));
      editorPane.setOpaque(false);
      editorPane.addHyperlinkListener(new LinkHandler(this, editorPane));
      editorPane.setAlignmentX(0.5F);
      JBTextField nameField = new JBTextField();
      invoke(ReflectionTable.resolveMethod(8141129370579453177L, seed), null, ReflectionTable.packArgs(nameField));
      nameField.setAlignmentX(0.5F);
      nameField.getEmptyText().setText(IdeBundle.message(decodeString(57146520 + 18863, 57146520 + 29256, (int) seed)));
      nameField.setOpaque(false);
      nameField.addKeyListener(new KeyHandler(this, nameField));
      nameField.getDocument().addDocumentListener(new DocumentHandler(this, nameField));
      Runnable finishAction = () -> {
        try {
          long lambdaSeed = 107664398236601L;
          invoke(ReflectionTable.resolveMethod(4048594504890108666L, lambdaSeed), this, ReflectionTable.packArgs(nameField, lambdaSeed ^ 0x3fe89946308aL));
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      };

      JButton getStarted = (JButton) invoke(ReflectionTable.resolveMethod(8140976480204131168L, seed), null, ReflectionTable.packArgs(IdeBundle.message(decodeString(57146520 + 18862, -57146520 - 28965, (int) seed)), (ActionListener) (e) -> {
        finishAction.run();
      }, buttonKey));

      getStarted.setPreferredSize(new JBDimension(121, 38));
      getStarted.setMinimumSize(new JBDimension(121, 38));

      invoke(ReflectionTable.resolveMethod(8280491682813312080L, seed), ReflectionTable.resolveField(8135512777463267188L, seed).get(this), ReflectionTable.packArgs((byte) handlerPrefix, handlerSeed, new FieldHandler(this, editorPane, nameField, getStarted)));

      invoke(ReflectionTable.resolveMethod(8280491682813312080L, seed), ReflectionTable.resolveField(8135512777463267188L, seed).get(this), ReflectionTable.packArgs((byte) handlerPrefix, handlerSeed, new TextChangeHandler(this, nameField)));

      contentPanel.add(editorPane, gb.nextLine().next().insets(20, 120, 0, 120));
      contentPanel.add(nameField, gb.nextLine().next().insets(22, 150, 0, 150));
      contentPanel.add(getStarted, gb.nextLine().next().insetTop(25).fillCellNone().weightx(0.0D));
      contentPanel.add(Box.createVerticalGlue(), gb.nextLine().next().weighty(1.0D));
      return contentPanel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void applyText(JTextComponent entered, long seed) {
    try {
      long checkKey = seed ^ 0x729ef418f616L;
      int checkPrefix = (int) (checkKey >>> 56);
      long checkSeed = checkKey << 8 >>> 8;
      long messageKey = seed ^ 0x2627546cde9aL;
      int messagePrefix = (int) (messageKey >>> 56);
      long messageSeed = messageKey << 8 >>> 8;
      long nameKey = seed ^ 0x5aa179e13acfL;
      long providerKey = seed ^ 0x145848d11c03L;
      long silentKey = seed ^ 0x7e17b9a3f451L;
      int silentPrefix = (int) (silentKey >>> 56);
      long silentSeed = silentKey << 8 >>> 8;
      AccountSettings[] state = Section.getSettings();
      Settings target = (Settings) ReflectionTable.resolveField(630320066374935093L, seed).get(this);
      if (state != null) {
        boolean alive = (Boolean) invoke(ReflectionTable.resolveMethod(628452663732144862L, seed), null, ReflectionTable.packArgs((byte) checkPrefix, checkSeed, target));
        if (!alive) {
          invoke(ReflectionTable.resolveMethod(630255563101266535L, seed), null, ReflectionTable.packArgs(entered, (byte) messagePrefix, IdeBundle.message(decodeString(191886480 + 18828, -191886480 - 3627, (int) seed)), messageSeed));
          return;
        }
        target = (Settings) ReflectionTable.resolveField(630320066374935093L, seed).get(this);
      }

      invoke(ReflectionTable.resolveMethod(630501088753963864L, seed), target, ReflectionTable.packArgs(nameKey, entered.getText().trim()));
      Object provider = invoke(ReflectionTable.resolveMethod(765835480194057615L, seed), null, ReflectionTable.packArgs(providerKey));
      invoke(ReflectionTable.resolveMethod(630416171851931770L, seed), provider, ReflectionTable.packArgs((byte) silentPrefix, silentSeed));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void setAccessibleInfo(JComponent component, @Nls @Nullable byte prefix, @Nls @Nullable String description, long seed) {
    long key = (long) prefix << 56 | seed << 8 >>> 8;
    AccountSettings[] state = Section.getSettings();
    String property = decodeString(1595777250 - (char) -16293, 1595777250 - (char) -18397, (int) key);
    String value = description;
    if (state != null) {
      value = description != null ? decodeString(1595777250 - (char) -16294, -1595646180 + -(char) -6668, (int) key) : null;
    }
    component.putClientProperty(property, value);
    component.putClientProperty(decodeString(1595777250 - (char) -16295, 1595777250 - (char) -14683, (int) key), description);
  }

  private JComponent createFooter(long seed) {
    try {
      long centerKey = seed ^ 0x4825e9a5b02eL;
      int centerPrefix = (int) (centerKey >>> 56);
      long centerSeed = centerKey << 8 >>> 8;
      long toggleKey = seed ^ 0x2d511aea8812L;
      int togglePrefix = (int) (toggleKey >>> 56);
      long toggleSeed = toggleKey << 8 >>> 8;
      JPanel contentPanel = new JPanel(new GridBagLayout());
      contentPanel.setOpaque(false);
      GridBag gb = (new GridBag()).setDefaultAnchor(10).setDefaultFill(0).setDefaultWeightX(0, 1.0D).setDefaultWeightX(1, 0.0D).setDefaultWeightX(2, 1.0D).setDefaultWeightY(0.0D);
      JComponent centerPanel = (JComponent) invoke(ReflectionTable.resolveMethod(-5107481673610518449L, seed), this, ReflectionTable.packArgs((byte) centerPrefix, centerSeed));
      JLabel warning = new JLabel(IdeBundle.message(decodeString(552591120 - 20317, -552591120 - -16579, (int) seed)));
      warning.setForeground((Color) ReflectionTable.resolveField(-5107546977009772370L, seed).get(null));
      ActionLink disable = new ActionLink(IdeBundle.message(decodeString(552591120 - 20318, -552591120 - -230, (int) seed)), (event) -> {
        try {
          long lambdaSeed = 74101043258788L;
          ExecutorService executor = AppExecutorUtil.getAppExecutorService();
          invoke(ReflectionTable.resolveMethod(7273471625212611071L, lambdaSeed), executor, ReflectionTable.packArgs((Runnable) () -> {
            try {
              long taskSeed = 132400658725387L;
              long urlKey = taskSeed ^ 0x7e16baf7bfdbL;
              int urlPrefix = (int) (urlKey >>> 56);
              long urlSeed = urlKey << 8 >>> 8;
              try {
                String url = (String) invoke(ReflectionTable.resolveMethod(4292637300913478796L, taskSeed), null, ReflectionTable.packArgs((byte) urlPrefix, urlSeed));
                BrowserUtil.browse(url);
              } catch (IOException e) {
                ((Logger) ReflectionTable.resolveField(4151842853667530465L, taskSeed).get(null)).error(decodeString(-298184250 - -(char) -657, 298184250 - (char) -2372, (int) taskSeed), e);
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }));
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      ActionLink bottomLink = new ActionLink(IdeBundle.message(decodeString(552591120 - 20315, -552591120 - 4800, (int) seed)),
                                             (ActionListener) (event) -> BrowserUtil.browse(decodeString(1937214600 + 10934, 1937214600 + 17171, (int) 9674203562497L)));
      JLabel loading = new JLabel(IdeBundle.message(decodeString(552591120 - 20316, 552591120 - 16700, (int) seed)), AnimatedIcon.Default.INSTANCE, 10);

      ActionLink review = new ActionLink(IdeBundle.message(decodeString(552591120 - 20313, 552591120 - 1270, (int) seed)), (event) -> {
        try {
          long lambdaSeed = 114086567640439L;
          long checkKey = lambdaSeed ^ 0x4b5f263e8052L;
          int checkPrefix = (int) (checkKey >>> 56);
          long checkSeed = checkKey << 8 >>> 8;
          long resetKey = lambdaSeed ^ 0x40ff9ac4f0bdL;
          int resetPrefix = (int) (resetKey >>> 56);
          long resetSeed = resetKey << 8 >>> 8;
          long providerKey = lambdaSeed ^ 0x2d999af76a47L;
          long silentKey = lambdaSeed ^ 0x36732e677228L;
          int silentPrefix = (int) (silentKey >>> 56);
          long silentSeed = silentKey << 8 >>> 8;
          long reloadKey = lambdaSeed ^ 0x2b40d7d2c8adL;
          AccountSettings[] state = Section.getSettings();
          if (state != null) {
            boolean alive = (Boolean) invoke(ReflectionTable.resolveMethod(9150346459760131226L, lambdaSeed), null, ReflectionTable.packArgs((byte) checkPrefix, checkSeed, ReflectionTable.resolveField(9149808316251541809L, lambdaSeed).get(this)));
            if (alive) {
              invoke(ReflectionTable.resolveMethod(9149424227127227534L, lambdaSeed), ReflectionTable.resolveField(9149808316251541809L, lambdaSeed).get(this), ReflectionTable.packArgs((byte) resetPrefix, resetSeed));
            }
            Object provider = invoke(ReflectionTable.resolveMethod(8999584647553610699L, lambdaSeed), null, ReflectionTable.packArgs(providerKey));
            invoke(ReflectionTable.resolveMethod(8998578181385691626L, lambdaSeed), provider, ReflectionTable.packArgs((byte) silentPrefix, silentSeed));
          }
          invoke(ReflectionTable.resolveMethod(9161948815232294992L, lambdaSeed), ReflectionTable.resolveField(9149703987726348649L, lambdaSeed).get(this), ReflectionTable.packArgs(true, reloadKey, null));
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      JBBox toggleWarning = JBBox.createHorizontalBox();
      toggleWarning.add(loading);
      toggleWarning.add(Box.createHorizontalStrut(5));
      toggleWarning.add(review);
      toggleWarning.setVisible(false);
      invoke(ReflectionTable.resolveMethod(-4967445429253950038L, seed), ReflectionTable.resolveField(-5107921835511597426L, seed).get(this), ReflectionTable.packArgs((byte) togglePrefix, toggleSeed, new ToggleHandler(this, toggleWarning)));
      JBBox row2 = JBBox.createHorizontalBox();
      row2.add(warning);
      row2.add(Box.createHorizontalStrut(5));
      row2.add(disable);
      row2.setBorder(JBUI.Borders.empty());
      contentPanel.add(Box.createHorizontalGlue(), gb.nextLine().next());
      contentPanel.add(centerPanel, gb.next().insets(JBUI.insetsTop(32)));
      contentPanel.add(Box.createHorizontalGlue(), gb.next());
      contentPanel.add(row2, gb.nextLine().next().coverLine(3).insetTop(22));
      contentPanel.add(toggleWarning, gb.nextLine().next().coverLine(3).insetTop(25));
      contentPanel.add(Box.createVerticalGlue(), gb.nextLine().next().coverLine(3).weighty(1.0D));
      contentPanel.add(bottomLink, gb.nextLine().next().coverLine(3).insetBottom(16));
      return contentPanel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static boolean checkSelected(byte xor, long code, Selectable item) {
    try {
      long key = (long) xor << 56 | code << 8 >>> 8;
      long stateKey = key ^ 0x1bd36395316eL;
      AccountSettings[] state = Section.getSettings();
      if (state != null && item == null) {
        return false;
      }
      boolean value = (Boolean) invoke(ReflectionTable.resolveMethod(-252356528423034152L, key), item, ReflectionTable.packArgs(stateKey));
      if (state == null) {
        return value;
      }
      return !value;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JComponent createProductsPanel(byte xor, long key) {
    try {
      long fullKey = (long) xor << 56 | key << 8 >>> 8;
      long buttonKey = fullKey ^ 0x754cd23af1bcL;
      long loadKey = fullKey ^ 0x6a71e56d5b18L;
      JPanel contentPanel = new JPanel(new GridBagLayout());
      contentPanel.setOpaque(false);
      contentPanel.setBorder(JBUI.Borders.empty());
      GridBag gb = (new GridBag()).setDefaultWeightX(1.0D).setDefaultFill(2).setDefaultPaddingX(0).setDefaultInsets(JBUI.emptyInsets());
      JButton getStarted = (JButton) invoke(ReflectionTable.resolveMethod(661720453328597684L, fullKey), null, ReflectionTable.packArgs(IdeBundle.message(decodeString(-917883210 - -2274, 917883210 + 8774, (int) fullKey)), (ActionListener) (e) -> {
        try {
          long lambdaSeed = 116519491688732L;
          invoke(ReflectionTable.resolveMethod(6523959571062832372L, lambdaSeed), this, ReflectionTable.packArgs(null, e, lambdaSeed ^ 0x4f2723969927L));
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, buttonKey));
      getStarted.setPreferredSize(new JBDimension(230, 38));
      getStarted.setMinimumSize(new JBDimension(230, 38));

      contentPanel.add(getStarted, gb.nextLine().next());
      invoke(ReflectionTable.resolveMethod(661785939752192798L, fullKey), this, ReflectionTable.packArgs(loadKey, (Consumer<List>) (products) -> {
        try {
          long lambdaSeed = 107930613753563L;
          long headerKey = lambdaSeed ^ 0xdd6c72ff8d1L;
          long boxKey = lambdaSeed ^ 0x176dd2a5c931L;
          boolean empty = (Boolean) invoke(ReflectionTable.resolveMethod(-6375270469134863734L, lambdaSeed), products, ReflectionTable.emptyArgs());
          if (!empty) {
            JComponent header = (JComponent) invoke(ReflectionTable.resolveMethod(-6534705591035856537L, lambdaSeed), null, ReflectionTable.packArgs(headerKey));
            contentPanel.add(header, gb.nextLine().next().insets(5, 0, 5, 0));
            JBBox productBox = (JBBox) invoke(ReflectionTable.resolveMethod(-6534451286096522513L, lambdaSeed), null, ReflectionTable.packArgs(boxKey));
            products.forEach((Consumer<Pair>) (product) -> {
              try {
                long itemSeed = 98934352267899L;
                long productButtonKey = itemSeed ^ 0x574f15a0a014L;
                int productButtonPrefix = (int) (productButtonKey >>> 56);
                long productButtonSeed = productButtonKey << 8 >>> 8;
                AccountSettings[] state = Section.getSettings();
                if (state == null) {
                  return;
                }
                if (productBox.getComponentCount() > 0) {
                  productBox.add(Box.createHorizontalGlue());
                }

                JComponent prodButton = (JComponent) invoke(ReflectionTable.resolveMethod(5327398626229834438L, itemSeed), this, ReflectionTable.packArgs((byte) productButtonPrefix, productButtonSeed, (Product) product.first, (Image) product.second));
                productBox.add(prodButton);
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
            contentPanel.add(productBox, gb.nextLine().next());
            this.revalidate();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }));
      return contentPanel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JBBox createEmptyBox(long seed) {
    return new ProductBox(0);
  }

  private JComponent createProductButton(byte xor, long code, Product product, Image image) {
    try {
      long key = (long) xor << 56 | code << 8 >>> 8;
      long nameKey = key ^ 0x450b37ac7350L;
      JButton button = new StyledButton(this);
      AccessibleContext accessibleContext = button.getAccessibleContext();
      String name = (String) invoke(ReflectionTable.resolveMethod(-1586572966498882799L, key), product, ReflectionTable.packArgs(nameKey));
      accessibleContext.setAccessibleName(name);
      button.setIcon(image != null ? new ImageIcon(image) : AllIcons.General.NotificationWarning);
      button.setOpaque(false);
      button.setCursor(Cursor.getPredefinedCursor(12));
      button.setContentAreaFilled(false);
      button.addActionListener((e) -> {
        try {
          long lambdaSeed = 99634492753605L;
          invoke(ReflectionTable.resolveMethod(4994757856542630701L, lambdaSeed), this, ReflectionTable.packArgs(product, e, lambdaSeed ^ 0x7c439bf386feL));
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Dimension size = button.getPreferredSize();
      size.width = 30;
      button.setPreferredSize(size);
      return button;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void loadAsync(long key, Consumer handler) {
    try {
      long loadKey = key ^ 0x1f439ec485bdL;
      Object request = invoke(ReflectionTable.resolveMethod(5923633430253772642L, key), ReflectionTable.resolveField(5920868411563728312L, key).get(this), ReflectionTable.packArgs(loadKey));
      Object limited = invoke(ReflectionTable.resolveMethod(5923705255254421535L, key), request, ReflectionTable.packArgs(5000L, TimeUnit.MILLISECONDS));
      Object recovered = invoke(ReflectionTable.resolveMethod(5923759866916279989L, key), limited, ReflectionTable.packArgs((Function<Throwable, List>) (error) -> {
        try {
          long lambdaSeed = 39943137174399L;
          return (List) invoke(ReflectionTable.resolveMethod(-6704970850410684344L, lambdaSeed), null, ReflectionTable.emptyArgs());
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }));
      Object mapped = invoke(ReflectionTable.resolveMethod(5923790006738813541L, key), recovered, ReflectionTable.packArgs((Function<List, List>) (products) -> ContainerUtil.map(products,
        (item) -> toProductPair((Product) item)), AppExecutorUtil.getAppExecutorService()));
      invoke(ReflectionTable.resolveMethod(6037948809111273083L, key), mapped, ReflectionTable.packArgs(handler, EdtExecutorService.getInstance()));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Image loadIcon(Product product, long code) {
    try {
      long darkKey = code ^ 0x16cc919454b2L;
      long lightKey = code ^ 0x59d53a9d150bL;
      AccountSettings[] state = Section.getSettings();
      String filename = UIUtil.isUnderDarcula()
                        ? (String) invoke(ReflectionTable.resolveMethod(-4869002414336021074L, code), product, ReflectionTable.packArgs(darkKey))
                        : (String) invoke(ReflectionTable.resolveMethod(-4869066331942070189L, code), product, ReflectionTable.packArgs(lightKey));

      try {
        String content = filename;
        if (state != null) {
          if (!filename.equals(decodeString(-1913753070 - -6318, 1913753070 - 17964, (int) code))) {
            return SVGLoader.load(new URL(filename), 1.0F);
          }
          content = decodeString(-1913753070 - -6319, -1913753070 - -32185, (int) code);
        }
        return SVGLoader.load(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), 1.0F);
      } catch (IOException e) {
        ((Logger) ReflectionTable.resolveField(-4869384495955090669L, code).get(null)).warn(decodeString(-1913753070 - -6320, 1913753070 - (char) -32042, (int) code) + filename, e);
      } catch (Exception e) {
        ((Logger) ReflectionTable.resolveField(-4869384495955090669L, code).get(null)).error(decodeString(-1913753070 - -6321, -1913753070 - -11511, (int) code), e);
      }

      return null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void reportClick(Product product, ActionEvent e, long key) {
    try {
      long reportKey = key ^ 0x528bd7d7c67dL;
      long codeKey = key ^ 0x779cb1bbf7f5L;
      long collectorKey = key ^ 0x6c852eded70bL;
      long eventKey = key ^ 0x7be5cc1981f3L;
      int eventPrefix = (int) (eventKey >>> 56);
      long eventSeed = eventKey << 8 >>> 8;
      AccountSettings[] state = Section.getSettings();
      invoke(ReflectionTable.resolveMethod(-4490161735647703295L, key), ReflectionTable.resolveField(-4344277849879950299L, key).get(this), ReflectionTable.packArgs(reportKey, product));

      String productCode;
      if (key >= 0L && state != null && product == null) {
        productCode = decodeString(1837077120 + 25222, 1837077120 + 15258, (int) key);
      } else {
        Object[] codeArgs = state;
        if (key >= 0L) {
          codeArgs = ReflectionTable.packArgs(codeKey);
        }
        productCode = (String) invoke(ReflectionTable.resolveMethod(-4511487720716922567L, key), product, codeArgs);
      }
      Object collector = invoke(ReflectionTable.resolveMethod(-4492143185713934713L, key), null, ReflectionTable.packArgs(collectorKey));
      invoke(ReflectionTable.resolveMethod(-4490145231589528315L, key), collector, ReflectionTable.packArgs(ReflectionTable.resolveField(-4344144138199991105L, key).get(null), ReflectionTable.resolveField(-4344132872774112933L, key).get(null), (byte) eventPrefix, productCode, eventSeed, FusInputEvent.from(e)));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JComponent createSeparator(long seed) {
    try {
      AccountSettings[] state = Section.getSettings();
      SeparatorWithText separator = new SeparatorWithText();
      separator.setCaption(IdeBundle.message(decodeString(1254864180 - 18942, 1254864180 - (char) -31061, (int) seed)));
      if (seed <= 0L) {
        return separator;
      }
      if (state == null) {
        invoke(ReflectionTable.resolveMethod(6745228040766420520L, seed), null, ReflectionTable.packArgs(1));
        return separator;
      }

      separator.setCaptionCentered(true);
      separator.setFont(JBFont.regular());
      return separator;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void showPopup(@NotNull @Nls String text, @NotNull long code, @NotNull JComponent appearAt) {
    try {
      JPanel component = new JPanel();
      component.add(new JLabel(text));
      component.setBackground(JBColor.background());
      component.setBorder(JBUI.Borders.customLine(JBColor.gray));
      Popup popup = (Popup) invoke(ReflectionTable.resolveMethod(-783623293480095495L, code), null, ReflectionTable.packArgs(appearAt, component));
      popup.show();
      new Alarm(this).addRequest(() -> popup.hide(), 3000);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Popup createPopupAt(JComponent reference, JComponent content) {
    Dimension size = content.getPreferredSize();
    int x = reference.getSize().width / 2 - size.width / 2;
    int y = -size.height - 5;
    Point point = new Point(x, y);
    SwingUtilities.convertPointToScreen(point, reference);
    return PopupFactory.getSharedInstance().getPopup(reference, content, point.x, point.y);
  }

  private static Pair toProductPair(Product product) {
    try {
      long seed = 24103666244515L;
      Image image = (Image) invoke(ReflectionTable.resolveMethod(-2867001061643107291L, seed), null, ReflectionTable.packArgs(product, seed ^ 0x5a0c9f98645aL));
      return new Pair(product, image);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void throwError(int code) {
    long seed = 62085160878059L;
    AccountSettings[] state = Section.getSettings();
    String messagex;
    switch (code) {
      case 5:
      case 6:
      case 7:
        messagex = decodeString(1408609290 - 8498, 1408609290 + 8418, (int) seed);
        break;
      default:
        messagex = decodeString(1408609290 - 8495, -1408609290 - 13548, (int) seed);
    }

    int size = code;
    if (state != null) {
      switch (code) {
        case 5:
        case 6:
        case 7:
          size = 2;
          break;
        default:
          size = 3;
      }
    }

    Object[] value = new Object[size];
    if (state != null) {
      switch (code) {
        case 1:
        case 3:
          value[0] = decodeString(1408609290 - 8492, -1408609290 - -6173, (int) seed);
          break;
        case 4:
          value[0] = decodeString(1408609290 - 8491, -1408609290 - -10276, (int) seed);
          break;
        case 5:
        case 6:
        case 7:
          value[0] = decodeString(1408609290 - 8494, -1408609290 - 12361, (int) seed);
          break;
        case 8:
          value[0] = decodeString(1408609290 - 8493, 1408609290 + 2615, (int) seed);
          break;
        case 9:
          value[0] = decodeString(1408609290 - 8488, -1408609290 - 9514, (int) seed);
          break;
        default:
          value[0] = decodeString(1408609290 - 8497, -1408609290 - 4178, (int) seed);
      }
    }

    switch (code) {
      default:
        value[1] = decodeString(1408609290 - 8487, -1408609290 - 17666, (int) seed);
        if (state != null) {
          break;
        }
      case 5:
        value[1] = decodeString(1408609290 - 8490, 1408609290 + 19526, (int) seed);
        if (state != null) {
          break;
        }
      case 6:
        value[1] = decodeString(1408609290 - 8489, -1408609290 - 19304, (int) seed);
        if (state != null) {
          break;
        }
      case 7:
        value[1] = decodeString(1408609290 - 8484, 1408609290 + 21086, (int) seed);
    }

    switch (code) {
      default:
        value[2] = decodeString(1408609290 - 8483, -1408609290 - -5558, (int) seed);
        if (state != null) {
          break;
        }
      case 5:
      case 6:
      case 7:
        if (state != null) {
          break;
        }
      case 8:
      case 9:
        value[2] = decodeString(1408609290 - 8486, -1408609290 - -4995, (int) seed);
    }

    String text = String.format(messagex, value);
    RuntimeException error;
    switch (code) {
      case 5:
      case 6:
      case 7:
        error = new IllegalStateException(text);
        break;
      default:
        error = new IllegalArgumentException(text);
    }
    throw error;
  }

  private static String decodeString(final int idx, final int start, final int end)
  {
    final int decodeKey = (idx ^ end ^ 0x3529) & 0xffff;
    if (decodedStrings[decodeKey] == null) {
      final char[] chars = encryptedStrings[decodeKey].toCharArray();
      final char charXOR;
      switch (chars[0] & 0xFF) {
        case 0: {
          charXOR = ';';
          break;
        }
        case 1: {
          charXOR = '\u009d';
          break;
        }
        case 2: {
          charXOR = '\u00f0';
          break;
        }
        case 3: {
          charXOR = '[';
          break;
        }
        case 4: {
          charXOR = '\u0087';
          break;
        }
        case 5: {
          charXOR = '0';
          break;
        }
        case 6: {
          charXOR = '\\';
          break;
        }
        case 7: {
          charXOR = '9';
          break;
        }
        case 8: {
          charXOR = '\b';
          break;
        }
        case 9: {
          charXOR = ')';
          break;
        }
        case 10: {
          charXOR = '\u00f3';
          break;
        }
        case 12: {
          charXOR = 'H';
          break;
        }
        case 11: {
          charXOR = '\u00f6';
          break;
        }
        case 13: {
          charXOR = '\u008c';
          break;
        }
        case 14: {
          charXOR = '\0';
          break;
        }
        case 15: {
          charXOR = '\u009e';
          break;
        }
        case 16: {
          charXOR = '\u00d7';
          break;
        }
        case 17: {
          charXOR = '\u0089';
          break;
        }
        case 18: {
          charXOR = '\u001b';
          break;
        }
        case 19: {
          charXOR = '\u00a7';
          break;
        }
        case 20: {
          charXOR = 'D';
          break;
        }
        case 21: {
          charXOR = 'I';
          break;
        }
        case 22: {
          charXOR = '\u00ef';
          break;
        }
        case 23: {
          charXOR = '\u00b5';
          break;
        }
        case 24: {
          charXOR = '\u00e2';
          break;
        }
        case 25: {
          charXOR = '/';
          break;
        }
        case 26: {
          charXOR = 'r';
          break;
        }
        case 27: {
          charXOR = '\u00af';
          break;
        }
        case 28: {
          charXOR = '\u0005';
          break;
        }
        case 29: {
          charXOR = 'S';
          break;
        }
        case 30: {
          charXOR = 'Z';
          break;
        }
        case 31: {
          charXOR = '*';
          break;
        }
        case 32: {
          charXOR = '\u0013';
          break;
        }
        case 34: {
          charXOR = '~';
          break;
        }
        case 33: {
          charXOR = '^';
          break;
        }
        case 35: {
          charXOR = '\u001f';
          break;
        }
        case 36: {
          charXOR = 'p';
          break;
        }
        case 37: {
          charXOR = '\u00ce';
          break;
        }
        case 38: {
          charXOR = '\u0004';
          break;
        }
        case 39: {
          charXOR = '\u00b3';
          break;
        }
        case 40: {
          charXOR = '\u0092';
          break;
        }
        case 41: {
          charXOR = '\u0019';
          break;
        }
        case 42: {
          charXOR = '1';
          break;
        }
        case 44: {
          charXOR = '\u00d2';
          break;
        }
        case 43: {
          charXOR = '\u00cf';
          break;
        }
        case 45: {
          charXOR = '4';
          break;
        }
        case 46: {
          charXOR = 'J';
          break;
        }
        case 47: {
          charXOR = '\u0080';
          break;
        }
        case 48: {
          charXOR = 'G';
          break;
        }
        case 49: {
          charXOR = '\u0081';
          break;
        }
        case 50: {
          charXOR = 'g';
          break;
        }
        case 51: {
          charXOR = ']';
          break;
        }
        case 52: {
          charXOR = '\u000b';
          break;
        }
        case 53: {
          charXOR = 'V';
          break;
        }
        case 54: {
          charXOR = 'e';
          break;
        }
        case 55: {
          charXOR = '\u00b1';
          break;
        }
        case 56: {
          charXOR = 'd';
          break;
        }
        case 57: {
          charXOR = '\u00de';
          break;
        }
        case 58: {
          charXOR = '\u0007';
          break;
        }
        case 59: {
          charXOR = '\u00b8';
          break;
        }
        case 60: {
          charXOR = 'h';
          break;
        }
        case 61: {
          charXOR = '\u0096';
          break;
        }
        case 62: {
          charXOR = '\u00e9';
          break;
        }
        case 63: {
          charXOR = '\u0084';
          break;
        }
        case 64: {
          charXOR = '\u00a1';
          break;
        }
        case 65: {
          charXOR = 's';
          break;
        }
        case 66: {
          charXOR = '\u008a';
          break;
        }
        case 67: {
          charXOR = '\u00cd';
          break;
        }
        case 68: {
          charXOR = '\u008b';
          break;
        }
        case 69: {
          charXOR = '\u00be';
          break;
        }
        case 70: {
          charXOR = '\u00bf';
          break;
        }
        case 71: {
          charXOR = '\u0012';
          break;
        }
        case 72: {
          charXOR = '\u00d8';
          break;
        }
        case 73: {
          charXOR = '\u00bc';
          break;
        }
        case 74: {
          charXOR = 'M';
          break;
        }
        case 75: {
          charXOR = '\u00c4';
          break;
        }
        case 76: {
          charXOR = '\u0010';
          break;
        }
        case 77: {
          charXOR = '\u00c9';
          break;
        }
        case 78: {
          charXOR = '\u00f9';
          break;
        }
        case 79: {
          charXOR = '\u00f5';
          break;
        }
        case 80: {
          charXOR = '$';
          break;
        }
        case 81: {
          charXOR = '\u00b2';
          break;
        }
        case 82: {
          charXOR = '\u00a4';
          break;
        }
        case 83: {
          charXOR = '\u009f';
          break;
        }
        case 84: {
          charXOR = 'K';
          break;
        }
        case 85: {
          charXOR = 'k';
          break;
        }
        case 86: {
          charXOR = '\u0095';
          break;
        }
        case 87: {
          charXOR = '\t';
          break;
        }
        case 88: {
          charXOR = '.';
          break;
        }
        case 89: {
          charXOR = '\u00f4';
          break;
        }
        case 90: {
          charXOR = 'n';
          break;
        }
        case 91: {
          charXOR = '\u0085';
          break;
        }
        case 92: {
          charXOR = '\u00bb';
          break;
        }
        case 93: {
          charXOR = '\u00bd';
          break;
        }
        case 94: {
          charXOR = '\n';
          break;
        }
        case 95: {
          charXOR = 'Q';
          break;
        }
        case 96: {
          charXOR = '\u0011';
          break;
        }
        case 97: {
          charXOR = '\u00e0';
          break;
        }
        case 98: {
          charXOR = '\u0014';
          break;
        }
        case 99: {
          charXOR = '\u00dd';
          break;
        }
        case 100: {
          charXOR = 'y';
          break;
        }
        case 101: {
          charXOR = '\u00e4';
          break;
        }
        case 102: {
          charXOR = '\u000e';
          break;
        }
        case 103: {
          charXOR = '\u00ca';
          break;
        }
        case 104: {
          charXOR = '\u00cb';
          break;
        }
        case 105: {
          charXOR = '{';
          break;
        }
        case 106: {
          charXOR = '\u00ee';
          break;
        }
        case 107: {
          charXOR = '#';
          break;
        }
        case 108: {
          charXOR = '\u000f';
          break;
        }
        case 109: {
          charXOR = '\u00a9';
          break;
        }
        case 110: {
          charXOR = '\u00b4';
          break;
        }
        case 111: {
          charXOR = '\u00ff';
          break;
        }
        case 112: {
          charXOR = 'B';
          break;
        }
        case 113: {
          charXOR = '%';
          break;
        }
        case 114: {
          charXOR = '\u00ba';
          break;
        }
        case 115: {
          charXOR = ' ';
          break;
        }
        case 116: {
          charXOR = '\u00b0';
          break;
        }
        case 117: {
          charXOR = '}';
          break;
        }
        case 118: {
          charXOR = '\u00e1';
          break;
        }
        case 119: {
          charXOR = '\u0017';
          break;
        }
        case 120: {
          charXOR = '\u008e';
          break;
        }
        case 121: {
          charXOR = 'a';
          break;
        }
        case 122: {
          charXOR = 'q';
          break;
        }
        case 123: {
          charXOR = '\u00e8';
          break;
        }
        case 124: {
          charXOR = '\r';
          break;
        }
        case 125: {
          charXOR = '\u0099';
          break;
        }
        case 126: {
          charXOR = '\u00db';
          break;
        }
        case 127: {
          charXOR = '\u00f8';
          break;
        }
        case 128: {
          charXOR = '\u00ae';
          break;
        }
        case 129: {
          charXOR = '\u00d6';
          break;
        }
        case 130: {
          charXOR = '\u00c8';
          break;
        }
        case 131: {
          charXOR = '8';
          break;
        }
        case 132: {
          charXOR = '\u00ec';
          break;
        }
        case 133: {
          charXOR = ',';
          break;
        }
        case 134: {
          charXOR = '6';
          break;
        }
        case 135: {
          charXOR = '\u00aa';
          break;
        }
        case 136: {
          charXOR = 'b';
          break;
        }
        case 137: {
          charXOR = ':';
          break;
        }
        case 138: {
          charXOR = '\u00d1';
          break;
        }
        case 139: {
          charXOR = '|';
          break;
        }
        case 140: {
          charXOR = '\u0093';
          break;
        }
        case 141: {
          charXOR = '\u00c7';
          break;
        }
        case 142: {
          charXOR = '\u00eb';
          break;
        }
        case 143: {
          charXOR = '!';
          break;
        }
        case 144: {
          charXOR = '\u00e6';
          break;
        }
        case 145: {
          charXOR = 'u';
          break;
        }
        case 146: {
          charXOR = '\u00a0';
          break;
        }
        case 147: {
          charXOR = 'w';
          break;
        }
        case 148: {
          charXOR = '\u00d3';
          break;
        }
        case 149: {
          charXOR = '\u00fb';
          break;
        }
        case 150: {
          charXOR = '\u0015';
          break;
        }
        case 151: {
          charXOR = '\u0003';
          break;
        }
        case 152: {
          charXOR = '?';
          break;
        }
        case 153: {
          charXOR = 'l';
          break;
        }
        case 154: {
          charXOR = '\"';
          break;
        }
        case 155: {
          charXOR = '\u00c3';
          break;
        }
        case 156: {
          charXOR = '\u001e';
          break;
        }
        case 158: {
          charXOR = '\u0098';
          break;
        }
        case 157: {
          charXOR = '\u00da';
          break;
        }
        case 159: {
          charXOR = '\u0016';
          break;
        }
        case 160: {
          charXOR = 'W';
          break;
        }
        case 161: {
          charXOR = '5';
          break;
        }
        case 162: {
          charXOR = '\u0001';
          break;
        }
        case 163: {
          charXOR = '\u00b9';
          break;
        }
        case 164: {
          charXOR = '\u00d5';
          break;
        }
        case 165: {
          charXOR = '\u009a';
          break;
        }
        case 166: {
          charXOR = 'X';
          break;
        }
        case 168: {
          charXOR = '\u0002';
          break;
        }
        case 167: {
          charXOR = '\u001c';
          break;
        }
        case 169: {
          charXOR = '\u00f1';
          break;
        }
        case 170: {
          charXOR = '\u008f';
          break;
        }
        case 171: {
          charXOR = '\u009b';
          break;
        }
        case 172: {
          charXOR = '\u00b6';
          break;
        }
        case 173: {
          charXOR = 'c';
          break;
        }
        case 174: {
          charXOR = '2';
          break;
        }
        case 175: {
          charXOR = '\u0091';
          break;
        }
        case 176: {
          charXOR = '\u008d';
          break;
        }
        case 177: {
          charXOR = 'Y';
          break;
        }
        case 178: {
          charXOR = '\u00ac';
          break;
        }
        case 179: {
          charXOR = '\u00d4';
          break;
        }
        case 180: {
          charXOR = '\u0097';
          break;
        }
        case 181: {
          charXOR = '\u001d';
          break;
        }
        case 182: {
          charXOR = '\u00e7';
          break;
        }
        case 183: {
          charXOR = '\u00e3';
          break;
        }
        case 184: {
          charXOR = '&';
          break;
        }
        case 185: {
          charXOR = '\u0083';
          break;
        }
        case 186: {
          charXOR = '\u0086';
          break;
        }
        case 187: {
          charXOR = '3';
          break;
        }
        case 188: {
          charXOR = '\u00f7';
          break;
        }
        case 189: {
          charXOR = '\'';
          break;
        }
        case 190: {
          charXOR = '\u00a6';
          break;
        }
        case 191: {
          charXOR = '\u00c0';
          break;
        }
        case 192: {
          charXOR = '\u0082';
          break;
        }
        case 193: {
          charXOR = '(';
          break;
        }
        case 195: {
          charXOR = '\u00ad';
          break;
        }
        case 194: {
          charXOR = '\u00a8';
          break;
        }
        case 196: {
          charXOR = 'x';
          break;
        }
        case 197: {
          charXOR = 'R';
          break;
        }
        case 198: {
          charXOR = '\u00d0';
          break;
        }
        case 199: {
          charXOR = '\u00b7';
          break;
        }
        case 200: {
          charXOR = '\u00df';
          break;
        }
        case 201: {
          charXOR = '_';
          break;
        }
        case 202: {
          charXOR = '\u001a';
          break;
        }
        case 203: {
          charXOR = '\u00a3';
          break;
        }
        case 204: {
          charXOR = '\u00ed';
          break;
        }
        case 205: {
          charXOR = '\u00c1';
          break;
        }
        case 206: {
          charXOR = 'E';
          break;
        }
        case 207: {
          charXOR = '\u00fc';
          break;
        }
        case 208: {
          charXOR = 'f';
          break;
        }
        case 209: {
          charXOR = '\u0094';
          break;
        }
        case 210: {
          charXOR = '\u00cc';
          break;
        }
        case 211: {
          charXOR = 'A';
          break;
        }
        case 212: {
          charXOR = '\u0006';
          break;
        }
        case 213: {
          charXOR = '7';
          break;
        }
        case 214: {
          charXOR = 'L';
          break;
        }
        case 215: {
          charXOR = '\u00ab';
          break;
        }
        case 216: {
          charXOR = 'i';
          break;
        }
        case 217: {
          charXOR = 't';
          break;
        }
        case 218: {
          charXOR = '\u00fe';
          break;
        }
        case 219: {
          charXOR = 'j';
          break;
        }
        case 220: {
          charXOR = '\u00c5';
          break;
        }
        case 221: {
          charXOR = 'O';
          break;
        }
        case 222: {
          charXOR = '<';
          break;
        }
        case 223: {
          charXOR = 'N';
          break;
        }
        case 225: {
          charXOR = 'm';
          break;
        }
        case 224: {
          charXOR = 'v';
          break;
        }
        case 226: {
          charXOR = 'C';
          break;
        }
        case 227: {
          charXOR = '\u0018';
          break;
        }
        case 228: {
          charXOR = '\u00e5';
          break;
        }
        case 229: {
          charXOR = '\u0090';
          break;
        }
        case 230: {
          charXOR = '\u00ea';
          break;
        }
        case 231: {
          charXOR = '\u00fd';
          break;
        }
        case 232: {
          charXOR = '\u00c2';
          break;
        }
        case 233: {
          charXOR = '-';
          break;
        }
        case 234: {
          charXOR = 'o';
          break;
        }
        case 235: {
          charXOR = '\u009c';
          break;
        }
        case 236: {
          charXOR = '\u00a5';
          break;
        }
        case 237: {
          charXOR = '\f';
          break;
        }
        case 238: {
          charXOR = '>';
          break;
        }
        case 239: {
          charXOR = '\u00dc';
          break;
        }
        case 240: {
          charXOR = '\u00fa';
          break;
        }
        case 241: {
          charXOR = '\u007f';
          break;
        }
        case 242: {
          charXOR = '=';
          break;
        }
        case 243: {
          charXOR = '\u0088';
          break;
        }
        case 244: {
          charXOR = '@';
          break;
        }
        case 245: {
          charXOR = '\u00a2';
          break;
        }
        case 246: {
          charXOR = 'U';
          break;
        }
        case 247: {
          charXOR = 'P';
          break;
        }
        case 248: {
          charXOR = '\u00c6';
          break;
        }
        case 249: {
          charXOR = 'z';
          break;
        }
        case 250: {
          charXOR = 'F';
          break;
        }
        case 251: {
          charXOR = 'T';
          break;
        }
        case 252: {
          charXOR = '+';
          break;
        }
        case 253: {
          charXOR = '\u00f2';
          break;
        }
        case 254: {
          charXOR = '\u00d9';
          break;
        }
        default: {
          charXOR = '`';
          break;
        }
      }
      final char charKEY = (char)charXOR;
      int low = ((start ^ end) & 0xFF) - charKEY;
      if (low < 0) {
        low += 256;
      }
      int high = (((start ^ end) & 0xFFFF) >>> 8) - charKEY;
      if (high < 0) {
        high += 256;
      }
      for (int pos = 0; pos < chars.length; ++pos) {
        if (pos % 2 == 0) {
          chars[pos] ^= (char)low;
          low = ((low >>> 3 | low << 5) ^ chars[pos]) & 0xFF;
        }
        else {
          chars[pos] ^= (char)high;
          high = ((high >>> 3 | high << 5) ^ chars[pos]) & 0xFF;
        }
      }
      decodedStrings[decodeKey] = new String(chars).intern();
    }
    return decodedStrings[decodeKey];
  }

  // calls the method and rethrows what the target itself threw
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
