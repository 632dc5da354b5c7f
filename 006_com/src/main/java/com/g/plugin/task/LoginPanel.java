package com.g.plugin.task;

import com.plugin.core.common.AccountSession;
import com.g.plugin.cache.ReflectionHelper;
import com.g.plugin.core.statistics.CheckScope;
import com.g.plugin.core.statistics.TrackingCategory;
import com.g.plugin.core.statistics.TrackingPlace;
import com.g.plugin.ui.ActionBar;
import com.g.task.Account;
import com.g.task.AuthState;
import com.g.task.DialogContext;
import com.g.task.EapDialogs;
import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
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

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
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

import com.jetbrains.A.A.M;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginPanel extends JPanel implements Disposable {
   static final Logger logger;
   final Account loginManager;
   CancellableTask loginController;
   SessionTask sessionController;
   private final String productName;
   final Runnable onClose;
   @Nullable
   private final ConsentPanel consentPanel;
   private static final String[] stringTable;
   private static final String[] stringCache;

   static {
      // Builds the encrypted string table in two passes, each with its own key
      String[] decoded = new String[39];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      char chunkLength = '\r';
      int offset = -1;
      int passKey = 91;
      boolean lastPass = false;
      while (true) {
         offset++;
         char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 48;
                  break;
               case 1:
                  mask = 54;
                  break;
               case 2:
                  mask = 122;
                  break;
               case 3:
                  mask = 39;
                  break;
               case 4:
                  mask = 87;
                  break;
               case 5:
                  mask = 120;
                  break;
               default:
                  mask = 100;
                  break;
            }
            chars[index] = (char) (chars[index] ^ (passKey ^ mask));
            index++;
         } while (index < chars.length);
         decoded[count++] = new String(chars).intern();
         if ((offset += chunkLength) < blobLength) {
            chunkLength = blob.charAt(offset);
            continue;
         }
         if (lastPass) {
            break;
         }
         blob = "";
         blobLength = "".length();
         chunkLength = '\u0006';
         offset = -1;
         passKey = 96;
         lastPass = true;
      }
      stringTable = decoded;
      stringCache = new String[39];
      logger = Logger.getInstance(LoginPanel.class);
   }

   public LoginPanel(@NotNull Account licensed, @NotNull Runnable status, DialogContext dialogContext, @NotNull @NlsSafe String productName, long key) {
      super();
      long consentKey = key ^ 0xbc06618f9e3L;
      long consentPanelKey = key ^ 0xbb0951d6e62L;
      long subscribeKey = key ^ 0x9a835c13e59L;
      long contentKey = key ^ 0x3b973e6eb158L;

      this.productName = productName;
      this.loginManager = licensed;
      this.onClose = status;
      Consent consent = dialogContext == DialogContext.SimpleLoginContext ? null : EapDialogs.findFeedbackConsent(consentKey);
      this.consentPanel = consent != null ? new ConsentPanel(consentPanelKey, consent) : null;
      this.loginManager.subscribe(subscribeKey, new StateListener(this));
      this.buildContent(dialogContext, contentKey);
      this.setBackground(JBColor.background());
      licensed.subscribe(subscribeKey, new Serial(this));
      if (!AccountSession.isActive()) {
         AuthState.reset("");
      }
   }

   public void dispose() {
      long key = 139030115041035L;
      long checkKey = key ^ 0x74f78b52a2b5L;
      long sessionCancelKey = key ^ 0x7cb74640155cL;
      long loginCancelKey = key ^ 0x7cb74640155cL;
      if (isActive(this.sessionController, checkKey)) {
         this.sessionController.cancelFuture(sessionCancelKey);
      }

      if (isActive(this.loginController, checkKey)) {
         this.loginController.cancelFuture(loginCancelKey);
      }

   }

   private void buildContent(DialogContext dialogContext, long key) {
      long linkBoxKey = key ^ 0x4c9318fee727L;
      int linkBoxKeyHigh = (int) (linkBoxKey >>> 56);
      long linkBoxKeyLow = linkBoxKey << 8 >>> 8;
      long titleKey = key ^ 0x1dffc5a30068L;
      long asyncKey = key ^ 0x3b604f18e548L;
      long helpKey = key ^ 0x3565a0327d9dL;
      long manualKey = key ^ 0x9cba4ed3d61L;
      long credentialsKey = key ^ 0x57650eb3fcaeL;
      long cardKey = key ^ 0x5fd2fa94b778L;
      long subscribeKey = key ^ 0x323f0baf8f01L;
      this.setLayout(new GridBagLayout());
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.fill = 0;
      constraints.anchor = 10;
      constraints.weightx = 1.0D;
      constraints.insets = JBInsets.emptyInsets();
      constraints.fill = 2;
      this.add(createLinkBox((byte) linkBoxKeyHigh, linkBoxKeyLow), constraints);
      constraints.fill = 0;
      Icon iconOk = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
      Icon iconErr = AllIcons.General.SuccessLogin;
      JLabel loginStatus = new JLabel();
      if (iconOk != null) {
         constraints.gridy++;
         constraints.insets = JBUI.insetsBottom(24);
         loginStatus.setIcon(iconOk);
         this.add(loginStatus, constraints);
      }
      constraints.gridy++;
      constraints.insets = JBInsets.emptyInsets();

      String title = dialogContext.text(titleKey, this.productName);
      JLabel titleLabel = new JLabel(title);
      titleLabel.setFont(JBFont.h1());
      this.add(titleLabel, constraints);
      this.loginManager.subscribeAsync(state -> {
         long messageKey = 39666015313968L;
         loginStatus.setIcon(state == AuthState.LOGGED_IN ? iconErr : iconOk);
         titleLabel.setText(state == AuthState.LOGGED_IN
                 ? IdeBundle.message(decode(-1992395070 - -(char) -16065, 1992395070 - (char) -23843, (int) messageKey), new Object[]{this.productName})
                 : title);
      }, asyncKey);
      JComponent helpPanel = createHelpPanel(helpKey);
      JComponent manualPanel = createManualPanel(manualKey);
      JComponent credentialsPanel = createCredentialsPanel(credentialsKey);
      CardLayout cardLayout = new CardLayout();
      JPanel contentPanel = new JPanel(cardLayout);
      contentPanel.setOpaque(false);
      contentPanel.add(AuthState.LOGGED_OUT.name(), helpPanel);
      contentPanel.add(AuthState.LOGGED_IN.name(), manualPanel);
      contentPanel.add(decode(-828362400 - 5622, 828362400 - 17702, (int) key), credentialsPanel);
      cardLayout.show(contentPanel, dialogContext.cardName(cardKey, this.loginManager));
      ActivationModeMap activationModeMap;
      if (dialogContext == DialogContext.ManualLoginContext) {
         this.loginManager.subscribe(subscribeKey, new CardListener(this));
      } else {
         activationModeMap = new ActivationModeMap(this, cardLayout, contentPanel);
         this.loginManager.subscribe(subscribeKey, activationModeMap);
         this.loginManager.subscribeAsync(activationModeMap, asyncKey);
      }

      constraints.gridy++;
      constraints.fill = 1;
      constraints.weighty = 1.0D;
      this.add(contentPanel, constraints);
   }

   private JComponent createLinkBox(byte keyHigh, long keyLow) {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long subscribeKey = key ^ 0x7eac13516826L;
      JBBox linkBox = JBBox.createHorizontalBox();
      linkBox.setMinimumSize(new Dimension(0, 75));
      linkBox.setPreferredSize(new Dimension(0, 75));
      linkBox.setOpaque(false);
      ActionLink backLink = new ActionLink(IdeBundle.message(decode(-698472030 - -(char) -11606, 698472030 - (char) -11836, (int) key), new Object[0]), event -> {
         long cancelKey = 40961734480453L;
         if (isActive(this.loginController, cancelKey ^ 0x2fc4d66e0ffbL)) {
            this.loginController.cancelFuture(cancelKey ^ 0x27841b7cb812L);
         }

      });
      backLink.setVisible(false);
      backLink.setBorder(JBUI.Borders.empty(12));
      backLink.setAlignmentX(0.0F);
      backLink.setAlignmentY(0.0F);
      this.loginManager.subscribe(subscribeKey, new FrameTrace(this, backLink));
      linkBox.add(backLink);
      return linkBox;
   }

   private JComponent createManualPanel(long key) {
      long buttonKey = key ^ 0x42bdf72e858cL;
      long barKey = key ^ 0x128614f69c49L;
      int barKeyHigh = (int) (barKey >>> 56);
      long barKeyLow = barKey << 8 >>> 8;
      JPanel manualPanel = new JPanel(new GridBagLayout());
      manualPanel.setOpaque(false);
      GridBagConstraints gc = new GridBagConstraints();
      gc.gridx = 0;
      gc.gridy = 0;
      gc.fill = 0;
      gc.anchor = 10;
      gc.weightx = 1.0D;
      gc.insets = JBUI.insetsTop(22);
      if (this.consentPanel != null) {
         manualPanel.add(this.consentPanel, gc);
      } else {
         manualPanel.add(Box.createVerticalStrut(40), gc);
      }

      ++gc.gridy;
      gc.insets = JBUI.insetsTop(26);
      JButton doLoginButton = Lease.createButton(IdeBundle.message(decode(1783469490 - 28585, -1783469490 - -12747, (int) key), new Object[0]), buttonKey, e -> this.finish(0x6ec8ac94dc0eL ^ 0x1edb688e27c7L));
      doLoginButton.setPreferredSize(new JBDimension(121, 38));
      doLoginButton.setMinimumSize(new JBDimension(121, 38));
      manualPanel.add(doLoginButton, gc);
      ++gc.gridy;
      gc.weighty = 1.0D;
      gc.insets = JBInsets.emptyInsets();
      manualPanel.add(Box.createGlue(), gc);
      ++gc.gridy;
      gc.weighty = 0.0D;
      gc.anchor = 17;
      gc.insets = JBUI.insets(0, 20, 20, 0);
      ActionBar actionBar = new ActionBar((byte) barKeyHigh, barKeyLow, this.loginManager);
      actionBar.setOpaque(false);
      manualPanel.add(actionBar, gc);
      return manualPanel;
   }

   void finish(long key) {
      long refreshKey = key ^ 0x776dd13ec6fL;
      if (this.consentPanel != null) {
         this.consentPanel.refresh(refreshKey);
      }

      this.onClose.run();
   }

   private JComponent createCredentialsPanel(long key) {
      long buttonKey = key ^ 0x1c135d704443L;
      long subscribeKey = key ^ 0x655a051c73afL;
      JPanel credentialsPanel = new JPanel(new GridBagLayout());
      credentialsPanel.setOpaque(false);
      GridBag g = (new GridBag()).setDefaultAnchor(10).setDefaultFill(1).setDefaultWeightX(1.0D).setDefaultInsets(JBInsets.emptyInsets());
      JEditorPane hintLabel = new JEditorPane();
      hintLabel.setEditable(false);
      hintLabel.setContentType(decode(-1072414740 - 22565, 1072414740 + (char) -28293, (int) key));
      hintLabel.setOpaque(false);
      hintLabel.addHyperlinkListener(new LinkListener(this, hintLabel));
      hintLabel.setAlignmentX(0.5F);
      JBTextField inputField = new JBTextField();
      FieldStyler.apply(inputField);
      inputField.setAlignmentX(0.5F);
      inputField.getEmptyText().setText(IdeBundle.message(decode(-1072414740 - 22572, 1072414740 + 23889, (int) key), new Object[0]));
      inputField.setOpaque(false);
      inputField.addKeyListener(new EnterKeyListener(this, inputField));
      inputField.getDocument().addDocumentListener(new FieldChangeListener(this, inputField));
      JButton submitButton = Lease.createButton(IdeBundle.message(decode(-1072414740 - 22571, -1072414740 + -(char) -18577, (int) key), new Object[0]), buttonKey, e -> this.submitLogin(0x7d897bd7aac4L ^ 0xc407bef9ecfL, inputField));
      submitButton.setPreferredSize(new JBDimension(121, 38));
      submitButton.setMinimumSize(new JBDimension(121, 38));
      this.loginManager.subscribe(subscribeKey, new ButtonStateListener(this, hintLabel, inputField, submitButton));
      this.loginManager.subscribe(subscribeKey, new FieldUpdater(this, inputField));
      credentialsPanel.add(hintLabel, g.nextLine().next().insets(20, 120, 0, 120));
      credentialsPanel.add(inputField, g.nextLine().next().insets(22, 150, 0, 150));
      credentialsPanel.add(submitButton, g.nextLine().next().insetTop(25).fillCellNone().weightx(0.0D));
      credentialsPanel.add(Box.createVerticalGlue(), g.nextLine().next().weighty(1.0D));
      return credentialsPanel;
   }

   private void submitLogin(long key, JTextComponent input) {
      long checkKey = key ^ 0x7b4cf3f429b5L;
      long markKey = key ^ 0x407f437bb79L;
      long scheduleKey = key ^ 0x24cc03625a4cL;
      int scheduleKeyHigh = (int) (scheduleKey >>> 56);
      long scheduleKeyLow = scheduleKey << 8 >>> 8;
      if (!isActive(this.loginController, checkKey)) {
         markComponent(markKey, input, IdeBundle.message(decode(-3669960 - 21524, -3669960 - 29113, (int) key), new Object[0]));
         return;
      }

      this.loginController.schedule((byte) scheduleKeyHigh, input.getText().trim(), scheduleKeyLow);
      CheckScope.instance().flush();
   }

   private static void markComponent(long key, @Nls @Nullable JComponent component, @Nls @Nullable String message) {
      String propertyKey = decode(200274960 + 9036, 200274960 + 14851, (int) key);
      String propertyValue = message != null ? decode(200274960 + 9027, -200274960 - 23235, (int) key) : null;
      component.putClientProperty(propertyKey, propertyValue);
      component.putClientProperty(decode(200274960 + 9026, 200274960 + (char) -31789, (int) key), message);
   }

   private JComponent createHelpPanel(long key) {
      long accountsKey = key ^ 0x2d4ea7802d0bL;
      long subscribeKey = key ^ 0x75aab9df29cL;
      JPanel helpPanel = new JPanel(new GridBagLayout());
      helpPanel.setOpaque(false);
      GridBag g = (new GridBag()).setDefaultAnchor(10).setDefaultFill(0).setDefaultWeightX(0, 1.0D).setDefaultWeightX(1, 0.0D).setDefaultWeightX(2, 1.0D).setDefaultWeightY(0.0D);
      JComponent accountsPanel = this.createAccountsPanel(accountsKey);
      JLabel notAccountLabel = new JLabel(IdeBundle.message(decode(1855033710 + (char) -10865, -1855033710 - 32747, (int) key), new Object[0]));
      notAccountLabel.setForeground(Lease.LABEL_COLOR);
      ActionLink proceedLink = new ActionLink(IdeBundle.message(decode(1855033710 + (char) -10866, 1855033710 + (char) -15101, (int) key), new Object[0]), event -> {
         try {
            long executeKey = 66069910160266L;
            ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
            // The target methods are resolved reflectively by their ids
            Object[] args = ReflectionHelper.args((Runnable) () -> {
               try {
                  long browseKey = 87030718638180L;
                  try {
                     Object[] urlArgs = ReflectionHelper.args(browseKey ^ 0x2fb70c8edc9cL);
                     Method urlMethod = ReflectionHelper.find(-6325035071832397182L, browseKey);
                     String url;
                     try {
                        url = (String) urlMethod.invoke(null, urlArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     BrowserUtil.browse(url);
                  } catch (IOException e) {
                     logger.error(decode(-1796314350 - 15032, -1796314350 - -2640, (int) browseKey), e);
                  }
               } catch (Throwable t) {
                  throw sneakyThrow(t);
               }
            });
            Method executeMethod = ReflectionHelper.find(-8952708793545654919L, executeKey);
            try {
               executeMethod.invoke(appExecutorService, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } catch (Throwable t) {
            throw sneakyThrow(t);
         }
      });
      ActionLink cabLink = new ActionLink(IdeBundle.message(decode(1855033710 + (char) -10867, 1855033710 + (char) -15939, (int) key), new Object[0]), (java.awt.event.ActionListener) e -> BrowserUtil.browse(decode(1426959090 + 19620, -1426959090 - 14915, (int) 61923411521449L)));
      JLabel sendingCode = new JLabel(IdeBundle.message(decode(1855033710 + (char) -10868, -1855033710 + -(char) -5681, (int) key), new Object[0]), AnimatedIcon.Default.INSTANCE, 10);
      ActionLink back = new ActionLink(IdeBundle.message(decode(1855033710 + (char) -10869, -1855033710 + -(char) -27389, (int) key), new Object[0]), event -> {
         long backKey = 21392500886943L;
         if (isActive(this.sessionController, backKey ^ 0x19f127a69021L)) {
            this.sessionController.cancelFuture(backKey ^ 0x11b1eab427c8L);
         }

         CheckScope.instance().recordClick();
         this.loginManager.show(true, backKey ^ 0x8062f2be7cdL, null);
      });
      JBBox loaderBox = JBBox.createHorizontalBox();
      loaderBox.add(sendingCode);
      loaderBox.add(Box.createHorizontalStrut(5));
      loaderBox.add(back);
      loaderBox.setVisible(false);
      this.loginManager.subscribe(subscribeKey, new SimpleNotice(this, loaderBox));
      JBBox notAccountLinkBox = JBBox.createHorizontalBox();
      notAccountLinkBox.add(notAccountLabel);
      notAccountLinkBox.add(Box.createHorizontalStrut(5));
      notAccountLinkBox.add(proceedLink);
      notAccountLinkBox.setBorder(JBUI.Borders.empty());
      helpPanel.add(Box.createHorizontalGlue(), g.nextLine().next());
      helpPanel.add(accountsPanel, g.next().insets(JBUI.insetsTop(32)));
      helpPanel.add(Box.createHorizontalGlue(), g.next());
      helpPanel.add(notAccountLinkBox, g.nextLine().next().coverLine(3).insetTop(22));
      helpPanel.add(loaderBox, g.nextLine().next().coverLine(3).insetTop(25));
      helpPanel.add(Box.createVerticalGlue(), g.nextLine().next().coverLine(3).weighty(1.0D));
      helpPanel.add(cabLink, g.nextLine().next().coverLine(3).insetBottom(16));
      return helpPanel;
   }

   private static boolean isActive(AbstractTask op, long key) {
      return op != null && !op.isDone(key ^ 0xbe34a202117L);
   }

   @NotNull
   private JComponent createAccountsPanel(long key) {
      long buttonKey = key ^ 0x535d5471e87bL;
      long loadKey = key ^ 0x3fc136ae46e9L;
      JPanel accountsPanel = new JPanel(new GridBagLayout());
      accountsPanel.setOpaque(false);
      accountsPanel.setBorder(JBUI.Borders.empty());
      GridBag g = (new GridBag()).setDefaultWeightX(1.0D).setDefaultFill(2).setDefaultPaddingX(0).setDefaultInsets(JBUI.emptyInsets());
      String welcomeText = IdeBundle.message(decode(-921553170 - -5381, 921553170 - 1230, (int) key), new Object[0]);
      JButton loginButton = Lease.createButton(welcomeText, buttonKey, event -> this.onAccountClicked(0x34536ffd3781L ^ 0x7f908d15b109L, null, event));
      loginButton.setPreferredSize(new JBDimension(230, 38));
      loginButton.setMinimumSize(new JBDimension(230, 38));
      accountsPanel.add(loginButton, g.nextLine().next());
      this.loadAccounts(loadKey, (Consumer<List>) pairs -> {
         try {
            long listKey = 27015197954985L;
            long separatorKey = listKey ^ 0x399ca45a1bffL;
            Object[] args = ReflectionHelper.noArgs();
            Method emptyCheck = ReflectionHelper.find(1434627052555154670L, listKey);
            boolean empty;
            try {
               empty = (Boolean) emptyCheck.invoke(pairs, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            if (!empty) {
               accountsPanel.add(createSeparator(separatorKey), g.nextLine().next().insets(5, 0, 5, 0));
               JBBox accountsBox = createBox();
               pairs.forEach((Consumer<Pair>) pair -> {
                  long buttonKeyFull = 0x31f820f1973dL ^ 0x7ca9b3e20d5dL;
                  int buttonKeyHigh = (int) (buttonKeyFull >>> 56);
                  long buttonKeyLow = buttonKeyFull << 8 >>> 8;
                  if (accountsBox.getComponentCount() > 0) {
                     accountsBox.add(Box.createHorizontalGlue());
                  }

                  accountsBox.add(this.createAccountButton((M) pair.first, (byte) buttonKeyHigh, (Image) pair.second, buttonKeyLow));
               });
               accountsPanel.add(accountsBox, g.nextLine().next());
               revalidate();
            }
         } catch (Throwable t) {
            throw sneakyThrow(t);
         }
      });
      return accountsPanel;
   }

   @NotNull
   private static JBBox createBox() {
      return new AccountBox(0);
   }

   private JComponent createAccountButton(M provider, byte keyHigh, Image orImage, long keyLow) {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      IconButton button = new IconButton(this);
      try {
         AccessibleContext accessibleContext = button.getAccessibleContext();
         Object[] args = ReflectionHelper.noArgs();
         Method nameMethod = ReflectionHelper.find(-7347390199172442218L, key);
         String name;
         try {
            name = (String) nameMethod.invoke(provider, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         accessibleContext.setAccessibleName(name);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
      Icon icon = orImage != null ? new ImageIcon(orImage) : AllIcons.General.NotificationWarning;
      button.setIcon(icon);
      button.setOpaque(false);
      button.setCursor(Cursor.getPredefinedCursor(12));
      button.setContentAreaFilled(false);
      button.addActionListener(event -> this.onAccountClicked(0x71196531aeeL ^ 0x4cd274bb9c66L, provider, event));
      Dimension wp = button.getPreferredSize();
      wp.width = 30;
      button.setPreferredSize(wp);
      return button;
   }

   private void loadAccounts(long key, Consumer afterLoad) {
      try {
         CompletableFuture future = this.loginManager.pendingLoad();
         // The future's methods are resolved reflectively by their ids
         Object[] timeoutArgs = ReflectionHelper.args(5000L, TimeUnit.MILLISECONDS);
         Method timeoutMethod = ReflectionHelper.find(-7686370776683001412L, key);
         Object withTimeout;
         try {
            withTimeout = timeoutMethod.invoke(future, timeoutArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] fallbackArgs = ReflectionHelper.args((Function<Throwable, List>) error -> {
            try {
               long fallbackKey = 38328540308325L;
               Object[] emptyArgs = ReflectionHelper.noArgs();
               Method emptyMethod = ReflectionHelper.find(-6690861766344516740L, fallbackKey);
               try {
                  return (List) emptyMethod.invoke(null, emptyArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable t) {
               throw sneakyThrow(t);
            }
         });
         Method fallbackMethod = ReflectionHelper.find(-7686164797678993528L, key);
         Object withFallback;
         try {
            withFallback = fallbackMethod.invoke(withTimeout, fallbackArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] mapArgs = ReflectionHelper.args((Function<List, List>) accounts -> ContainerUtil.map(accounts,
                 account -> toPair((M) account)), AppExecutorUtil.getAppExecutorService());
         Method mapMethod = ReflectionHelper.find(-7686233870955927129L, key);
         Object mapped;
         try {
            mapped = mapMethod.invoke(withFallback, mapArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] acceptArgs = ReflectionHelper.args(afterLoad, EdtExecutorService.getInstance());
         Method acceptMethod = ReflectionHelper.find(-7682427596906568823L, key);
         try {
            acceptMethod.invoke(mapped, acceptArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   private static Image loadIcon(M provider, byte keyHigh, long keyLow) {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      boolean underDarcula = UIUtil.isUnderDarcula();
      String url;
      try {
         if (underDarcula) {
            Object[] args = ReflectionHelper.noArgs();
            Method urlMethod = ReflectionHelper.find(905151283779827140L, key);
            try {
               url = (String) urlMethod.invoke(provider, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } else {
            Object[] args = ReflectionHelper.noArgs();
            Method urlMethod = ReflectionHelper.find(905174906035452856L, key);
            try {
               url = (String) urlMethod.invoke(provider, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }

      try {
         if (url.equals(decode(-361228920 - -32599, 361228920 - (char) -11444, (int) key))) {
            String source = decode(-361228920 - -32598, 361228920 - 32305, (int) key);
            return SVGLoader.load(new ByteArrayInputStream(source.getBytes(StandardCharsets.UTF_8)), 1.0F);
         }

         return SVGLoader.load(new URL(url), 1.0F);
      } catch (IOException e) {
         logger.warn(decode(-361228920 - -32597, 361228920 - (char) -9357, (int) key) + url, e);
      } catch (Exception e) {
         logger.error(decode(-361228920 - -32596, 361228920 - 32531, (int) key), e);
      }

      return null;
   }

   private void onAccountClicked(long key, M account, ActionEvent event) {
      long selectKey = key ^ 0xf613d8fdc30L;
      long trackKey = key ^ 0x331eaf455909L;
      int trackKeyHigh = (int) (trackKey >>> 56);
      long trackKeyLow = trackKey << 8 >>> 8;
      this.loginManager.select(selectKey, account);
      String accountName;
      if (account == null) {
         accountName = decode(488104680 - (char) -15309, 488104680 - (char) -27695, (int) key);
      } else {
         try {
            Object[] args = ReflectionHelper.noArgs();
            Method nameMethod = ReflectionHelper.find(-8724631827698597220L, key);
            try {
               accountName = (String) nameMethod.invoke(account, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } catch (Throwable t) {
            throw sneakyThrow(t);
         }
      }
      CheckScope.instance().track(TrackingCategory.LoginDialog, (byte) trackKeyHigh, trackKeyLow, TrackingPlace.LoginDialog, accountName, FusInputEvent.from(event));
   }

   @NotNull
   private static JComponent createSeparator(long key) {
      SeparatorWithText offersSeparator = new SeparatorWithText();
      offersSeparator.setCaption(IdeBundle.message(decode(-1394453730 - -15692, -1394453730 - -22558, (int) key), new Object[0]));
      offersSeparator.setCaptionCentered(true);
      offersSeparator.setFont(JBFont.regular());
      return offersSeparator;
   }

   private void showMessagePopup(@NotNull @Nls String message, @NotNull JComponent ownerComponent) {
      JPanel popupBody = new JPanel();
      popupBody.add(new JLabel(message));
      popupBody.setBackground(JBColor.background());
      popupBody.setBorder(JBUI.Borders.customLine(JBColor.gray));
      Popup popup = createPopup(ownerComponent, popupBody);
      popup.show();
      (new Alarm(this)).addRequest(popup::hide, 3000);
   }

   private static Popup createPopup(JComponent ownerComponent, JComponent popupBody) {
      Dimension panelPs = popupBody.getPreferredSize();
      int xOffset = ownerComponent.getSize().width / 2 - panelPs.width / 2;
      int yOffset = -panelPs.height - 5;
      Point panelPos = new Point(xOffset, yOffset);
      SwingUtilities.convertPointToScreen(panelPos, ownerComponent);
      return PopupFactory.getSharedInstance().getPopup(ownerComponent, popupBody, panelPos.x, panelPos.y);
   }

   private static Pair toPair(M provider) {
      long key = 0xcd2913e886L ^ 0x17eb3c94e460L;
      Image icon = loadIcon(provider, (byte) (int) (key >>> 56), key << 8 >>> 8);
      return new Pair(provider, icon);
   }

   // Decrypts and caches an entry of the string table
   private static String decode(int index, int key, int seed) {
      int h = (index ^ seed ^ 0xffff9829) & 0xffff;
      if (stringCache[h] == null) {
         char[] chars = stringTable[h].toCharArray();
         int c = chars[0] & 0xff;
         int delta;
         switch (c) {
            case 0:
               delta = 104;
               break;
            case 1:
               delta = 52;
               break;
            case 2:
               delta = 13;
               break;
            case 3:
               delta = 200;
               break;
            case 4:
               delta = 118;
               break;
            case 5:
               delta = 70;
               break;
            case 6:
               delta = 170;
               break;
            case 7:
               delta = 163;
               break;
            case 8:
               delta = 230;
               break;
            case 9:
               delta = 20;
               break;
            case 10:
               delta = 65;
               break;
            case 11:
               delta = 1;
               break;
            case 12:
               delta = 209;
               break;
            case 13:
               delta = 218;
               break;
            case 14:
               delta = 94;
               break;
            case 15:
               delta = 33;
               break;
            case 16:
               delta = 175;
               break;
            case 17:
               delta = 130;
               break;
            case 18:
               delta = 81;
               break;
            case 19:
               delta = 45;
               break;
            case 20:
               delta = 203;
               break;
            case 21:
               delta = 19;
               break;
            case 22:
               delta = 250;
               break;
            case 23:
               delta = 152;
               break;
            case 24:
               delta = 115;
               break;
            case 25:
               delta = 59;
               break;
            case 26:
               delta = 87;
               break;
            case 27:
               delta = 113;
               break;
            case 28:
               delta = 9;
               break;
            case 29:
               delta = 112;
               break;
            case 30:
               delta = 30;
               break;
            case 31:
               delta = 155;
               break;
            case 32:
               delta = 154;
               break;
            case 33:
               delta = 78;
               break;
            case 34:
               delta = 128;
               break;
            case 35:
               delta = 42;
               break;
            case 36:
               delta = 185;
               break;
            case 37:
               delta = 8;
               break;
            case 38:
               delta = 182;
               break;
            case 39:
               delta = 134;
               break;
            case 40:
               delta = 204;
               break;
            case 41:
               delta = 119;
               break;
            case 42:
               delta = 57;
               break;
            case 43:
               delta = 132;
               break;
            case 44:
               delta = 49;
               break;
            case 45:
               delta = 101;
               break;
            case 46:
               delta = 100;
               break;
            case 47:
               delta = 187;
               break;
            case 48:
               delta = 219;
               break;
            case 49:
               delta = 160;
               break;
            case 50:
               delta = 234;
               break;
            case 51:
               delta = 48;
               break;
            case 52:
               delta = 188;
               break;
            case 53:
               delta = 32;
               break;
            case 54:
               delta = 11;
               break;
            case 55:
               delta = 79;
               break;
            case 56:
               delta = 205;
               break;
            case 57:
               delta = 238;
               break;
            case 58:
               delta = 222;
               break;
            case 59:
               delta = 140;
               break;
            case 60:
               delta = 97;
               break;
            case 61:
               delta = 226;
               break;
            case 62:
               delta = 35;
               break;
            case 63:
               delta = 136;
               break;
            case 64:
               delta = 215;
               break;
            case 65:
               delta = 111;
               break;
            case 66:
               delta = 53;
               break;
            case 67:
               delta = 179;
               break;
            case 68:
               delta = 60;
               break;
            case 69:
               delta = 212;
               break;
            case 70:
               delta = 120;
               break;
            case 71:
               delta = 38;
               break;
            case 72:
               delta = 228;
               break;
            case 73:
               delta = 248;
               break;
            case 74:
               delta = 194;
               break;
            case 75:
               delta = 106;
               break;
            case 76:
               delta = 91;
               break;
            case 77:
               delta = 55;
               break;
            case 78:
               delta = 157;
               break;
            case 79:
               delta = 232;
               break;
            case 80:
               delta = 227;
               break;
            case 81:
               delta = 193;
               break;
            case 82:
               delta = 29;
               break;
            case 83:
               delta = 131;
               break;
            case 84:
               delta = 225;
               break;
            case 85:
               delta = 236;
               break;
            case 86:
               delta = 31;
               break;
            case 87:
               delta = 143;
               break;
            case 88:
               delta = 216;
               break;
            case 89:
               delta = 21;
               break;
            case 90:
               delta = 3;
               break;
            case 91:
               delta = 103;
               break;
            case 92:
               delta = 135;
               break;
            case 93:
               delta = 36;
               break;
            case 94:
               delta = 0;
               break;
            case 95:
               delta = 84;
               break;
            case 96:
               delta = 237;
               break;
            case 97:
               delta = 82;
               break;
            case 98:
               delta = 5;
               break;
            case 99:
               delta = 121;
               break;
            case 100:
               delta = 105;
               break;
            case 101:
               delta = 85;
               break;
            case 102:
               delta = 40;
               break;
            case 103:
               delta = 90;
               break;
            case 104:
               delta = 172;
               break;
            case 105:
               delta = 54;
               break;
            case 106:
               delta = 164;
               break;
            case 107:
               delta = 149;
               break;
            case 108:
               delta = 80;
               break;
            case 109:
               delta = 63;
               break;
            case 110:
               delta = 88;
               break;
            case 111:
               delta = 169;
               break;
            case 112:
               delta = 233;
               break;
            case 113:
               delta = 7;
               break;
            case 114:
               delta = 229;
               break;
            case 115:
               delta = 69;
               break;
            case 116:
               delta = 76;
               break;
            case 117:
               delta = 137;
               break;
            case 118:
               delta = 133;
               break;
            case 119:
               delta = 195;
               break;
            case 120:
               delta = 12;
               break;
            case 121:
               delta = 165;
               break;
            case 122:
               delta = 15;
               break;
            case 123:
               delta = 92;
               break;
            case 124:
               delta = 67;
               break;
            case 125:
               delta = 123;
               break;
            case 126:
               delta = 93;
               break;
            case 127:
               delta = 239;
               break;
            case 128:
               delta = 129;
               break;
            case 129:
               delta = 18;
               break;
            case 130:
               delta = 196;
               break;
            case 131:
               delta = 231;
               break;
            case 132:
               delta = 107;
               break;
            case 133:
               delta = 235;
               break;
            case 134:
               delta = 249;
               break;
            case 135:
               delta = 221;
               break;
            case 136:
               delta = 174;
               break;
            case 137:
               delta = 220;
               break;
            case 138:
               delta = 210;
               break;
            case 139:
               delta = 125;
               break;
            case 140:
               delta = 6;
               break;
            case 141:
               delta = 252;
               break;
            case 142:
               delta = 201;
               break;
            case 143:
               delta = 251;
               break;
            case 144:
               delta = 166;
               break;
            case 145:
               delta = 50;
               break;
            case 146:
               delta = 147;
               break;
            case 147:
               delta = 47;
               break;
            case 148:
               delta = 255;
               break;
            case 149:
               delta = 4;
               break;
            case 150:
               delta = 68;
               break;
            case 151:
               delta = 159;
               break;
            case 152:
               delta = 117;
               break;
            case 153:
               delta = 181;
               break;
            case 154:
               delta = 62;
               break;
            case 155:
               delta = 243;
               break;
            case 156:
               delta = 122;
               break;
            case 157:
               delta = 98;
               break;
            case 158:
               delta = 180;
               break;
            case 159:
               delta = 241;
               break;
            case 160:
               delta = 114;
               break;
            case 161:
               delta = 56;
               break;
            case 162:
               delta = 99;
               break;
            case 163:
               delta = 177;
               break;
            case 164:
               delta = 184;
               break;
            case 165:
               delta = 208;
               break;
            case 166:
               delta = 246;
               break;
            case 167:
               delta = 144;
               break;
            case 168:
               delta = 173;
               break;
            case 169:
               delta = 145;
               break;
            case 170:
               delta = 162;
               break;
            case 171:
               delta = 245;
               break;
            case 172:
               delta = 77;
               break;
            case 173:
               delta = 72;
               break;
            case 174:
               delta = 39;
               break;
            case 175:
               delta = 146;
               break;
            case 176:
               delta = 83;
               break;
            case 177:
               delta = 16;
               break;
            case 178:
               delta = 161;
               break;
            case 179:
               delta = 168;
               break;
            case 180:
               delta = 153;
               break;
            case 181:
               delta = 89;
               break;
            case 182:
               delta = 183;
               break;
            case 183:
               delta = 224;
               break;
            case 184:
               delta = 254;
               break;
            case 185:
               delta = 124;
               break;
            case 186:
               delta = 126;
               break;
            case 187:
               delta = 178;
               break;
            case 188:
               delta = 71;
               break;
            case 189:
               delta = 191;
               break;
            case 190:
               delta = 207;
               break;
            case 191:
               delta = 116;
               break;
            case 192:
               delta = 73;
               break;
            case 193:
               delta = 244;
               break;
            case 194:
               delta = 27;
               break;
            case 195:
               delta = 197;
               break;
            case 196:
               delta = 192;
               break;
            case 197:
               delta = 150;
               break;
            case 198:
               delta = 253;
               break;
            case 199:
               delta = 138;
               break;
            case 200:
               delta = 66;
               break;
            case 201:
               delta = 10;
               break;
            case 202:
               delta = 51;
               break;
            case 203:
               delta = 75;
               break;
            case 204:
               delta = 61;
               break;
            case 205:
               delta = 109;
               break;
            case 206:
               delta = 110;
               break;
            case 207:
               delta = 41;
               break;
            case 208:
               delta = 24;
               break;
            case 209:
               delta = 206;
               break;
            case 210:
               delta = 96;
               break;
            case 211:
               delta = 176;
               break;
            case 212:
               delta = 199;
               break;
            case 213:
               delta = 247;
               break;
            case 214:
               delta = 148;
               break;
            case 215:
               delta = 17;
               break;
            case 216:
               delta = 223;
               break;
            case 217:
               delta = 26;
               break;
            case 218:
               delta = 139;
               break;
            case 219:
               delta = 25;
               break;
            case 220:
               delta = 158;
               break;
            case 221:
               delta = 108;
               break;
            case 222:
               delta = 190;
               break;
            case 223:
               delta = 44;
               break;
            case 224:
               delta = 23;
               break;
            case 225:
               delta = 189;
               break;
            case 226:
               delta = 58;
               break;
            case 227:
               delta = 22;
               break;
            case 228:
               delta = 95;
               break;
            case 229:
               delta = 242;
               break;
            case 230:
               delta = 171;
               break;
            case 231:
               delta = 198;
               break;
            case 232:
               delta = 2;
               break;
            case 233:
               delta = 46;
               break;
            case 234:
               delta = 141;
               break;
            case 235:
               delta = 64;
               break;
            case 236:
               delta = 34;
               break;
            case 237:
               delta = 186;
               break;
            case 238:
               delta = 156;
               break;
            case 239:
               delta = 86;
               break;
            case 240:
               delta = 102;
               break;
            case 241:
               delta = 74;
               break;
            case 242:
               delta = 28;
               break;
            case 243:
               delta = 214;
               break;
            case 244:
               delta = 240;
               break;
            case 245:
               delta = 217;
               break;
            case 246:
               delta = 127;
               break;
            case 247:
               delta = 211;
               break;
            case 248:
               delta = 167;
               break;
            case 249:
               delta = 213;
               break;
            case 250:
               delta = 151;
               break;
            case 251:
               delta = 202;
               break;
            case 252:
               delta = 43;
               break;
            case 253:
               delta = 37;
               break;
            case 254:
               delta = 14;
               break;
            default:
               delta = 142;
               break;
         }

         int d = delta;
         int mixed = key ^ seed;
         int x = (mixed & 0xff) - d;
         if (x < 0) {
            x += 256;
         }

         int z = ((mixed & 0xffff) >>> 8) - d;
         if (z < 0) {
            z += 256;
         }

         for (int i = 0; i < chars.length; ++i) {
            if (i % 2 == 0) {
               chars[i] = (char) (chars[i] ^ x);
               x = ((x >>> 3 | x << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (chars[i] ^ z);
               z = ((z >>> 3 | z << 5) ^ chars[i]) & 0xff;
            }
         }

         stringCache[h] = (new String(chars)).intern();
      }

      return stringCache[h];
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
