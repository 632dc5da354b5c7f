/*
 * Shows a modal IDE dialog with a content panel in the center, an OK button, and a south area
 * holding an action link and a gray label; the cancel button exists but is disabled and hidden.
 * Most fields and helpers are reached through ReflectionTable lookups, each keyed by a numeric
 * constant plus a 64-bit seed, and results of reflected calls are cast to the expected types.
 * Branches depend on NotificationHelper.getState() and NotificationHelper.getThreshold(). Pressing
 * OK runs a check, a sequence of reflected calls, and then a report of the outcome to the Context.
 * User-visible strings come from an eight-entry table that is decoded in the static initializer
 * and decoded again lazily per entry by decryptString.
 */
package com.intellij.ide.notification;

import com.intellij.ide.g.ActionHandler;
import com.A.n.n.events.EventLogger;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.ActionLink;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A DialogWrapper that also serves as a DialogView; its methods read and write its own fields
 * mostly through reflected Field objects rather than by name, so renaming or reordering fields
 * affects those lookups rather than the compiler.
 */
final class PrivacyConsentDialog extends DialogWrapper implements DialogView {
  private final Context myContext;
  private final ContentPanel myContentPanel;
  private final JLabel myLabel;
  /**
   * These two flags are not read or written by name anywhere in this class; any access to them
   * goes through reflected fields.
   */
  private boolean myReject;
  private boolean myAccept;

  /**
   * Builds a dialog with no parent, modal, with IDE-wide modality. The byte and long arguments are
   * joined into one seed, and per-purpose seeds are derived from it by XOR with fixed constants;
   * every reflective lookup below takes that seed.
   */
  PrivacyConsentDialog(Context context, byte seedHigh, long seedLow) {
    super(null, true, DialogWrapper.IdeModalityType.IDE);
    // The byte supplies the top 8 bits and seedLow the low 56, its own top byte being cleared by
    // the shift pair. Example: seedHigh 2 and seedLow 0x7F00000000001234 give 0x0200000000001234;
    // seedHigh -1 sign-extends, but the shift by 56 keeps only 0xFF in the top byte.
    long seed = (long)seedHigh << 56 | seedLow << 8 >>> 8;
    long panelSeed = seed ^ 0x369c3c876eb4L;
    long messageSeed = seed ^ 0x3fda21b3ad46L;
    long textSeed = seed ^ 0x7e11d4612d13L;
    int state = NotificationHelper.getState();
    try {
      // Sets a boolean field to true before the final fields are assigned; the same key and seed
      // are read back when choosing the OK text, so that read sees this value unless something in
      // between changes it.
      ReflectionTable.resolveField(662419813257609072L, seed).setBoolean(this, true);

      boolean useMessageText;
      try {
        ReflectionTable.resolveField(662354454925720484L, seed).setBoolean(this, false);
        this.myLabel = new JLabel();
        ((JLabel)ReflectionTable.resolveField(662536019696537781L, seed).get(this)).setForeground(JBColor.GRAY);
        this.myContext = context;
        // The content panel gets its own XOR-derived seed and this dialog, while the constructor
        // is still running.
        this.myContentPanel = new ContentPanel(context, panelSeed, this);
        ((ContentPanel)ReflectionTable.resolveField(662517789049914592L, seed).get(this)).setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 0, 1, 0));
        // True only when state is 0 and the flag set at the start still reads true; any other
        // state takes the path that derives the text from a field value.
        useMessageText = state == 0 && ReflectionTable.resolveField(662419813257609072L, seed).getBoolean(this);
      } catch (IllegalStateException e) {
        // unwrapError returns its argument, so the same IllegalStateException propagates.
        throw unwrapError(e);
      }

      String okText;
      if (useMessageText) {
        // Message path: a table string, the message seed and an empty argument array are packed
        // for a reflected static method whose String result becomes the OK label.
        Object[] args = ReflectionTable.packArgs(decryptString(-1025622750 - -(char)-22898, -1025622750 - -25851, (int)seed), messageSeed, new Object[0]);
        Method method = ReflectionTable.resolveMethod(832033558804604341L, seed);
        try {
          okText = (String)method.invoke(null, args);
        } catch (InvocationTargetException e) {
          // Unwrapping InvocationTargetException lets callers see the exception thrown by the
          // reflected method itself instead of the reflection wrapper; the same pattern follows
          // every invoke below.
          throw e.getTargetException();
        }
      } else {
        // Other path: the text seed and the value of a field of this dialog go to a different
        // reflected static method.
        Object[] args = ReflectionTable.packArgs(textSeed, ReflectionTable.resolveField(662716418261615294L, seed).get(this));
        Method method = ReflectionTable.resolveMethod(662594749645274916L, seed);
        try {
          okText = (String)method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The label is set before init(), which is where DialogWrapper builds the buttons.
      this.setOKButtonText(okText);
      this.getCancelAction().setEnabled(false);
      this.init();
      // getButton only finds buttons created by init(), so hiding has to come after it; the cancel
      // action stays registered but disabled instead of being removed.
      this.getButton(this.getCancelAction()).setVisible(false);
      // Ties the content panel's disposal to the dialog's disposable, so disposing the dialog
      // disposes the panel too.
      Disposer.register(this.getDisposable(), (ContentPanel)ReflectionTable.resolveField(662517789049914592L, seed).get(this));
    } catch (Throwable t) {
      // Any Throwable, checked or not, leaves the constructor unchanged through rethrow.
      throw rethrow(t);
    }
  }

  /**
   * Recombines the seed as the constructor does, gets the link text from a reflected static
   * method, and returns an ActionLink whose click runs openProxySettings.
   */
  private JComponent createLink(byte seedHigh, long seedLow) {
    try {
      long seed = (long)seedHigh << 56 | seedLow << 8 >>> 8;
      Object[] args = ReflectionTable.packArgs(decryptString(1016316780 - 8649, 1016316780 - 9170, (int)seed), seed ^ 0x2ed7dffeef54L, new Object[0]);
      Method method = ReflectionTable.resolveMethod(5303528494310746023L, seed);

      String text;
      try {
        text = (String)method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return new ActionLink(text, this::openProxySettings);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Delegates to a method on an object held in a field of this dialog, passing the given handler
   * and a seed derived from the recombined one; any result that is not a PanelHolder fails the
   * cast with ClassCastException.
   */
  PanelHolder createWrapper(byte seedHigh, long seedLow, ActionHandler handler) {
    try {
      long seed = (long)seedHigh << 56 | seedLow << 8 >>> 8;
      long argSeed = seed ^ 0x439bbdda5450L;
      Object target = ReflectionTable.resolveField(-6404480659229037873L, seed).get(this);
      Object[] args = ReflectionTable.packArgs(handler, argSeed);
      Method method = ReflectionTable.resolveMethod(-6405042979520642137L, seed);

      try {
        return (PanelHolder)method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Asks an object held in a field for the component to focus. When state is 0, a null answer
   * falls back to DialogWrapper's default choice; in any other state the answer is returned as is,
   * null included.
   */
  @Override
  public @Nullable JComponent getPreferredFocusedComponent() {
    try {
      long seed = 111832896966881L;
      long argSeed = seed ^ 0x72e88dd63bc3L;
      int state = NotificationHelper.getState();
      Object target = ReflectionTable.resolveField(1385010874431479529L, seed).get(this);
      Object[] args = ReflectionTable.packArgs(argSeed);
      Method method = ReflectionTable.resolveMethod(1386352604046607183L, seed);

      JComponent component;
      try {
        component = (JComponent)method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (state != 0) {
        return component;
      }
      return component != null ? component : super.getPreferredFocusedComponent();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * DialogWrapper calls this during init(); the panel returned is read back through a reflected
   * field with a fixed key and seed.
   */
  @Override
  protected JComponent createCenterPanel() {
    try {
      return (ContentPanel)ReflectionTable.resolveField(1947497529366320855L, 16579551500511L).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returning null leaves the content pane without the border DialogWrapper would otherwise add.
   */
  @Override
  protected @Nullable Border createContentPaneBorder() {
    return null;
  }

  /**
   * Replaces the border of the base button row with the default dialog border.
   */
  @Override
  protected JComponent createSouthPanel() {
    JComponent panel = super.createSouthPanel();
    panel.setBorder(this.createDefaultBorder());
    return panel;
  }

  /**
   * Turns off automatic size adjustment only after the base class has created its default actions.
   */
  @Override
  protected void createDefaultActions() {
    super.createDefaultActions();
    this.setAutoAdjustable(false);
  }

  /**
   * The cancel listener is a method reference to onLinkClicked, so an action that fires the cancel
   * listener ends up in that handler.
   */
  @Override
  protected @NotNull ActionListener createCancelAction() {
    try {
      long seed = 4421522941871L;
      ActionListener listener = this::onLinkClicked;
      if (listener == null) {
        Object[] args = ReflectionTable.packArgs(0);
        Method method = ReflectionTable.resolveMethod(-1984840885976945792L, seed);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return listener;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Handles cancel requests that arrive with an AWT event, such as closing the window or pressing
   * Escape.
   */
  @Override
  public void doCancelAction(AWTEvent event) {
    try {
      long seed = 56127064579146L;
      int threshold = NotificationHelper.getThreshold();
      // With threshold 0 every cancel event is ignored, window closing included, and the dialog
      // stays open.
      if (threshold == 0) {
        return;
      }

      // closing the window is routed to a dedicated handler instead of cancelling
      if (event instanceof WindowEvent && event.getID() == 201) {
        // 201 is WindowEvent.WINDOW_CLOSING; for it a no-argument instance method is invoked and
        // the base cancel is skipped.
        Object[] args = ReflectionTable.noArgs();
        Method method = ReflectionTable.resolveMethod(2276205959318437328L, seed);
        try {
          method.invoke(this, args);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Any other event type or id gets DialogWrapper's normal cancel handling.
      super.doCancelAction(event);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Does not call the base implementation; it only invokes a no-argument instance method resolved
   * from the table, so whether the dialog closes depends on that method.
   */
  @Override
  public void doCancelAction() {
    try {
      long seed = 10309838291546L;
      Object[] args = ReflectionTable.noArgs();
      Method method = ReflectionTable.resolveMethod(-4501753345697012800L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * First decides whether to proceed; only then fetches a logger, runs one of two reflected calls,
   * an apply call and a finish call, and closes the dialog. An early return leaves the dialog open
   * and skips the finally block, which covers only the steps after the check.
   */
  @Override
  protected void doOKAction() {
    try {
      long seed = 111911677129028L;
      // Each derived seed is the fixed method seed XOR a constant. The method seed is below 2^47
      // and every constant fits in 48 bits, so each result is below 2^48, each high part taken
      // with >>> 56 is 0, and each low part equals the whole derived seed.
      long checkSeed = seed ^ 0x73cd6601affeL;
      int checkHigh = (int)(checkSeed >>> 56);
      long checkLow = checkSeed << 8 >>> 8;
      long loggerSeed = seed ^ 0x2f933463e674L;
      long primarySeed = seed ^ 0x4fdaf323fab6L;
      long secondarySeed = seed ^ 0x19b6ce520611L;
      int secondaryHigh = (int)(secondarySeed >>> 56);
      long secondaryLow = secondarySeed << 8 >>> 8;
      long applySeed = seed ^ 0x4e687a22f6d6L;
      int applyHigh = (int)(applySeed >>> 56);
      long applyLow = applySeed << 8 >>> 8;
      long finishSeed = seed ^ 0x60f6835f9275L;
      long resultSeed = seed ^ 0x296102c98628L;
      int threshold = NotificationHelper.getThreshold();

      boolean proceed;
      try {
        // Starts from a flag field. When threshold is nonzero and the flag is false, a static
        // check given the content pane and the split check seed decides instead; its Boolean
        // result is unboxed, so a null result would throw NullPointerException.
        proceed = ReflectionTable.resolveField(-964523111128660772L, seed).getBoolean(this);
        if (threshold != 0 && !proceed) {
          Object[] checkArgs = ReflectionTable.packArgs(getContentPane(), (byte)checkHigh, checkLow);
          Method checkMethod = ReflectionTable.resolveMethod(-964093334743812897L, seed);
          try {
            proceed = (Boolean)checkMethod.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unwrapError(e);
      }

      if (!proceed) {
        return;
      }

      try {
        // The EventLogger is fetched before the other calls, so the finish call can run on it
        // after them.
        Object[] loggerArgs = ReflectionTable.packArgs(loggerSeed);
        Method loggerMethod = ReflectionTable.resolveMethod(-1092139931835727880L, seed);
        EventLogger logger;
        try {
          logger = (EventLogger)loggerMethod.invoke(null, loggerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // The flag is read again rather than reusing proceed, since the check above may have
        // replaced proceed. Both branches pass the context field and a static field value; the
        // primary call adds its seed and a trailing null, while the secondary call places the
        // split secondary seed around them in a different order.
        if (threshold != 0 && ReflectionTable.resolveField(-964523111128660772L, seed).getBoolean(this)) {
          Object[] primaryArgs = ReflectionTable.packArgs(ReflectionTable.resolveField(-964261757064414958L, seed).get(this),
                                                          ReflectionTable.resolveField(-1092225019057003512L, seed).get(null), primarySeed, null);
          Method primaryMethod = ReflectionTable.resolveMethod(-927381278264949768L, seed);
          try {
            primaryMethod.invoke(null, primaryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object[] secondaryArgs = ReflectionTable.packArgs((byte)secondaryHigh, ReflectionTable.resolveField(-964261757064414958L, seed).get(this),
                                                            secondaryLow, ReflectionTable.resolveField(-1092225019057003512L, seed).get(null));
          Method secondaryMethod = ReflectionTable.resolveMethod(-927457027979954081L, seed);
          try {
            secondaryMethod.invoke(null, secondaryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        // Runs after either branch, with the context field and the split apply seed.
        Object[] applyArgs = ReflectionTable.packArgs(ReflectionTable.resolveField(-964261757064414958L, seed).get(this), (byte)applyHigh, applyLow);
        Method applyMethod = ReflectionTable.resolveMethod(-964147062682038830L, seed);
        try {
          applyMethod.invoke(null, applyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] finishArgs = ReflectionTable.packArgs(finishSeed);
        Method finishMethod = ReflectionTable.resolveMethod(-1103655920576607998L, seed);
        try {
          // Unlike the other calls, finish runs on the logger instance, not statically.
          finishMethod.invoke(logger, finishArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // Closes the dialog with the OK exit code only after every step above succeeded; an
        // exception in any step skips this line but not the finally block.
        super.doOKAction();
      } finally {
        // the context is always told about the outcome, also when closing failed
        Context context = (Context)ReflectionTable.resolveField(-964261757064414958L, seed).get(this);
        // With threshold 0 the flag is reported as it is; with any other threshold it is inverted.
        // Example: a true flag reports true at threshold 0 and false at threshold 1.
        boolean outcome = ReflectionTable.resolveField(-964523111128660772L, seed).getBoolean(this);
        if (threshold != 0) {
          outcome = !outcome;
        }

        Object[] resultArgs = ReflectionTable.packArgs(resultSeed, outcome);
        Method resultMethod = ReflectionTable.resolveMethod(-946403802079593056L, seed);
        try {
          // If this call throws, its exception replaces any exception already leaving the try
          // block, as usual for finally.
          resultMethod.invoke(context, resultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Hides the splash screen for this window first, then passes a field value and the split seed to
   * a static method, then shows the dialog. Split example: seed 0x0100000000000000 gives argSeed
   * 0x01001075ceb623f4, so argHigh is 1 and argLow is 0x1075ceb623f4.
   */
  @Override
  public void showDialog(long seed) {
    try {
      long argSeed = seed ^ 0x1075ceb623f4L;
      int argHigh = (int)(argSeed >>> 56);
      long argLow = argSeed << 8 >>> 8;

      SplashManagerKt.hideSplashBeforeShow(this.getWindow());
      Object[] args = ReflectionTable.packArgs(ReflectionTable.resolveField(-7559479607360545637L, seed).get(this), (byte)argHigh, argLow);
      Method method = ReflectionTable.resolveMethod(-7561213081791721001L, seed);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      this.show();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void setAccepted(boolean accepted, long seed) {
    try {
      long argSeed = seed ^ 0x4445766b96f6L;
      int threshold = NotificationHelper.getThreshold();
      // The accepted value is stored in every case, before the threshold check.
      ReflectionTable.resolveField(-6060379298864833116L, seed).setBoolean(this, accepted);
      if (threshold == 0) {
        return;
      }

      if (!accepted) {
        // Only a rejection sets this second flag, and nothing here clears it, so once set it stays
        // set across later calls.
        ReflectionTable.resolveField(-6060312712571840144L, seed).setBoolean(this, true);
      }

      // Reached only when threshold is nonzero; invokes an instance method with the derived seed.
      Object[] args = ReflectionTable.packArgs(argSeed);
      Method method = ReflectionTable.resolveMethod(-6059834794103948435L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Picks the OK button label from one of three sources and sets it; the seed selects both the
   * fields read and the table entries decoded.
   */
  private void updateOkButtonText(long seed) {
    try {
      long messageSeed = seed ^ 0x2df325b99964L;
      long textSeed = seed ^ 0x6c38d06b1931L;
      int threshold = NotificationHelper.getThreshold();

      String text;
      // The message path needs a nonzero threshold and a set flag; a second flag becomes the
      // selector, 1 when set and 0 otherwise.
      if (threshold != 0 && ReflectionTable.resolveField(4400985945808849746L, seed).getBoolean(this)) {
        int selector = ReflectionTable.resolveField(4400920596200066950L, seed).getBoolean(this) ? 1 : 0;
        // A positive seed with selector 1 decodes one table entry. A positive seed with selector 0
        // replaces the selector by a fixed expression before decoding. A zero or negative seed
        // passes the selector's 0 or 1 unchanged as decryptString's first argument.
        if (seed > 0L && selector != 0) {
          Object[] args = ReflectionTable.packArgs(decryptString(-959170260 - -(char)-24988, -959170260 - -(char)-15518, (int)seed), messageSeed, new Object[0]);
          Method method = ReflectionTable.resolveMethod(4587453005720883607L, seed);
          try {
            text = (String)method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          if (seed > 0L) {
            selector = -959170260 - -(char)-24987;
          }

          Object[] args = ReflectionTable.packArgs(decryptString(selector, -959170260 - -22251, (int)seed), messageSeed, new Object[0]);
          Method method = ReflectionTable.resolveMethod(4587453005720883607L, seed);
          try {
            text = (String)method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } else {
        // Otherwise a field value and the text seed go to a reflected static method, as on the
        // constructor's non-message path.
        Object[] args = ReflectionTable.packArgs(textSeed, ReflectionTable.resolveField(4400125942023304860L, seed).get(this));
        Method method = ReflectionTable.resolveMethod(4400034716136180486L, seed);
        try {
          text = (String)method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      this.setOKButtonText(text);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * The seed only selects the label field. In state 0 a null hint becomes an empty string; in
   * other states the hint is passed to the label as it is, null included.
   */
  @Override
  public void setHintText(@Nullable long seed, @Nullable String hint) {
    try {
      int state = NotificationHelper.getState();
      JLabel label;
      String text;
      try {
        label = (JLabel)ReflectionTable.resolveField(2597614450676727176L, seed).get(this);
        text = hint;
        if (state == 0) {
          text = text == null ? "" : hint;
        }
      } catch (IllegalStateException e) {
        throw unwrapError(e);
      }

      label.setText(text);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns the button DialogWrapper created for the OK action.
   */
  @Override
  public JButton getOkButton() {
    return this.getButton(this.getOKAction());
  }

  /**
   * Builds a FlowLayout panel holding a link obtained from a reflected instance method with the
   * split link seed, whose high part is 0 because the seed is below 2^47 and the constant fits in
   * 48 bits. In state 0 a 20-pixel strut and a label read from a field follow, and the panel is
   * returned at once. In any other state only the link is added, and a static method receives 20
   * before the panel is returned.
   */
  protected @NotNull JPanel createSouthAdditionalPanel() {
    try {
      long seed = 97491460538493L;
      long linkSeed = seed ^ 0x1c773cb38887L;
      int linkHigh = (int)(linkSeed >>> 56);
      long linkLow = linkSeed << 8 >>> 8;
      int state = NotificationHelper.getState();
      JPanel panel = new JPanel(new FlowLayout());

      Object[] linkArgs = ReflectionTable.packArgs((byte)linkHigh, linkLow);
      Method linkMethod = ReflectionTable.resolveMethod(-4348506991741608175L, seed);
      JComponent link;
      try {
        link = (JComponent)linkMethod.invoke(this, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      panel.add(link);
      // The same value 20 serves as the strut width in state 0 and as the argument of the static
      // call otherwise.
      int code = 20;
      if (state == 0) {
        panel.add(Box.createHorizontalStrut(code));
        panel.add((JLabel)ReflectionTable.resolveField(-4349138562452088288L, seed).get(this));
        if (panel != null) {
          return panel;
        }
        code = 1;
      }

      Object[] reportArgs = ReflectionTable.packArgs(code);
      Method reportMethod = ReflectionTable.resolveMethod(-4348734421780788142L, seed);
      try {
        reportMethod.invoke(null, reportArgs);
        return panel;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Ignores the event and invokes a no-argument instance method resolved from the table.
   */
  private void onLinkClicked(ActionEvent event) {
    try {
      long seed = 131846344038209L;
      Object[] args = ReflectionTable.noArgs();
      Method method = ReflectionTable.resolveMethod(6097295171701061339L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Ignores the event. It gets a target object from a static lookup, invokes a method on it with a
   * static field value between the two parts of the split event seed (high part 0, as the seed is
   * below 2^47), and then opens the settings editor.
   */
  private void openProxySettings(ActionEvent event) {
    try {
      long seed = 88397501919427L;
      long lookupSeed = seed ^ 0x1a3ee61267f3L;
      long eventSeed = seed ^ 0x338d0d22e388L;
      int eventHigh = (int)(eventSeed >>> 56);
      long eventLow = eventSeed << 8 >>> 8;

      Object[] lookupArgs = ReflectionTable.packArgs(lookupSeed);
      Method lookupMethod = ReflectionTable.resolveMethod(8165242906045120127L, seed);
      Object target;
      try {
        target = lookupMethod.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] eventArgs = ReflectionTable.packArgs((byte)eventHigh, ReflectionTable.resolveField(8165191652967818639L, seed).get(null), eventLow);
      Method eventMethod = ReflectionTable.resolveMethod(8313531876533436774L, seed);
      try {
        eventMethod.invoke(target, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Opens the HTTP proxy settings editor with the dialog's content panel as parent component.
      HttpConfigurable.editConfigurable(this.getContentPanel());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Ends by throwing IllegalStateException with a message built from table strings. The format and
   * the first argument are decoded always; the second argument is set only when threshold is
   * nonzero, with one string for kind 1 and another for any other kind; otherwise it stays null
   * when passed to String.format.
   */
  private static void throwFormattedError(int kind) {
    long seed = 59833892390830L;
    int threshold = NotificationHelper.getThreshold();
    String format = decryptString(-702928410 + -(char)-1292, 702928410 + (char)-6873, (int)seed);
    Object[] args = new Object[2];
    args[0] = decryptString(-702928410 + -(char)-1293, -702928410 + -(char)-5561, (int)seed);
    if (threshold != 0) {
      if (kind == 1) {
        args[1] = decryptString(-702928410 + -(char)-1291, -702928410 + -(char)-4205, (int)seed);
      } else {
        args[1] = decryptString(-702928410 + -(char)-1290, -702928410 + -(char)-20046, (int)seed);
      }
    }

    String message = String.format(format, args);
    throw new IllegalStateException(message);
  }

  /**
   * Returns its argument unchanged; callers throw the result.
   */
  private static IllegalStateException unwrapError(IllegalStateException error) {
    return error;
  }

  /**
   * Encoded entries filled by the static initializer; decryptString reads them by index.
   */
  private static final String[] encryptedStrings;
  /**
   * Per-index cache of decoded strings, the same length as the encoded table; an entry stays null
   * until first requested.
   */
  private static final String[] decryptedStrings;

  // Decodes an entry of the string table once and caches the result.
  private static String decryptString(int n1, int n2, int n3) {
    // The index is the low 16 bits of n1 ^ n3 ^ a constant and has to land in 0..7, since both
    // arrays have 8 entries; any other value throws ArrayIndexOutOfBoundsException. Callers pass
    // (int)seed as n3, so the same n1 with another seed hits another entry.
    int bIndex = (n1 ^ n3 ^ 0xffffe958) & 0xFFFF;
    // Each entry is decoded only on first request; later calls return the cached interned string.
    if (decryptedStrings[bIndex] == null) {
      char[] charStr = encryptedStrings[bIndex].toCharArray();
      int xorByte;
      // The first character's low byte selects b1 from a fixed 256-way mapping, with 255 taking
      // the default; that first character is then decoded along with the rest.
      switch (charStr[0] & 0xFF) {
        case 0: { xorByte = 10;  break;}
        case 1: { xorByte = 8;  break;}
        case 2: { xorByte = 22;  break;}
        case 3: { xorByte = 253;  break;}
        case 4: { xorByte = 118;  break;}
        case 5: { xorByte = 44;  break;}
        case 6: { xorByte = 6;  break;}
        case 7: { xorByte = 226;  break;}
        case 8: { xorByte = 86;  break;}
        case 9: { xorByte = 196;  break;}
        case 10: { xorByte = 50;  break;}
        case 11: { xorByte = 29;  break;}
        case 12: { xorByte = 128;  break;}
        case 13: { xorByte = 83;  break;}
        case 14: { xorByte = 154;  break;}
        case 15: { xorByte = 91;  break;}
        case 16: { xorByte = 12;  break;}
        case 17: { xorByte = 98;  break;}
        case 18: { xorByte = 139;  break;}
        case 19: { xorByte = 211;  break;}
        case 20: { xorByte = 186;  break;}
        case 21: { xorByte = 61;  break;}
        case 22: { xorByte = 203;  break;}
        case 23: { xorByte = 41;  break;}
        case 24: { xorByte = 96;  break;}
        case 25: { xorByte = 171;  break;}
        case 26: { xorByte = 187;  break;}
        case 27: { xorByte = 39;  break;}
        case 28: { xorByte = 27;  break;}
        case 29: { xorByte = 57;  break;}
        case 30: { xorByte = 105;  break;}
        case 31: { xorByte = 102;  break;}
        case 32: { xorByte = 58;  break;}
        case 33: { xorByte = 170;  break;}
        case 34: { xorByte = 111;  break;}
        case 35: { xorByte = 63;  break;}
        case 36: { xorByte = 249;  break;}
        case 37: { xorByte = 243;  break;}
        case 38: { xorByte = 5;  break;}
        case 39: { xorByte = 133;  break;}
        case 40: { xorByte = 229;  break;}
        case 41: { xorByte = 225;  break;}
        case 42: { xorByte = 218;  break;}
        case 43: { xorByte = 2;  break;}
        case 44: { xorByte = 81;  break;}
        case 45: { xorByte = 21;  break;}
        case 46: { xorByte = 241;  break;}
        case 47: { xorByte = 175;  break;}
        case 48: { xorByte = 132;  break;}
        case 49: { xorByte = 103;  break;}
        case 50: { xorByte = 33;  break;}
        case 51: { xorByte = 45;  break;}
        case 52: { xorByte = 158;  break;}
        case 53: { xorByte = 155;  break;}
        case 54: { xorByte = 110;  break;}
        case 55: { xorByte = 216;  break;}
        case 56: { xorByte = 195;  break;}
        case 57: { xorByte = 239;  break;}
        case 58: { xorByte = 30;  break;}
        case 59: { xorByte = 14;  break;}
        case 60: { xorByte = 191;  break;}
        case 61: { xorByte = 200;  break;}
        case 62: { xorByte = 163;  break;}
        case 63: { xorByte = 38;  break;}
        case 64: { xorByte = 23;  break;}
        case 65: { xorByte = 70;  break;}
        case 66: { xorByte = 3;  break;}
        case 67: { xorByte = 151;  break;}
        case 68: { xorByte = 188;  break;}
        case 69: { xorByte = 180;  break;}
        case 70: { xorByte = 59;  break;}
        case 71: { xorByte = 184;  break;}
        case 72: { xorByte = 228;  break;}
        case 73: { xorByte = 90;  break;}
        case 74: { xorByte = 131;  break;}
        case 75: { xorByte = 198;  break;}
        case 76: { xorByte = 199;  break;}
        case 77: { xorByte = 138;  break;}
        case 78: { xorByte = 162;  break;}
        case 79: { xorByte = 94;  break;}
        case 80: { xorByte = 71;  break;}
        case 81: { xorByte = 230;  break;}
        case 82: { xorByte = 115;  break;}
        case 83: { xorByte = 104;  break;}
        case 84: { xorByte = 11;  break;}
        case 85: { xorByte = 52;  break;}
        case 86: { xorByte = 160;  break;}
        case 87: { xorByte = 176;  break;}
        case 88: { xorByte = 213;  break;}
        case 89: { xorByte = 99;  break;}
        case 90: { xorByte = 42;  break;}
        case 91: { xorByte = 65;  break;}
        case 92: { xorByte = 113;  break;}
        case 93: { xorByte = 26;  break;}
        case 94: { xorByte = 74;  break;}
        case 95: { xorByte = 48;  break;}
        case 96: { xorByte = 250;  break;}
        case 97: { xorByte = 46;  break;}
        case 98: { xorByte = 123;  break;}
        case 99: { xorByte = 179;  break;}
        case 100: { xorByte = 227;  break;}
        case 101: { xorByte = 40;  break;}
        case 102: { xorByte = 252;  break;}
        case 103: { xorByte = 76;  break;}
        case 104: { xorByte = 214;  break;}
        case 105: { xorByte = 60;  break;}
        case 106: { xorByte = 112;  break;}
        case 107: { xorByte = 135;  break;}
        case 108: { xorByte = 87;  break;}
        case 109: { xorByte = 194;  break;}
        case 110: { xorByte = 130;  break;}
        case 111: { xorByte = 109;  break;}
        case 112: { xorByte = 147;  break;}
        case 113: { xorByte = 204;  break;}
        case 114: { xorByte = 18;  break;}
        case 115: { xorByte = 234;  break;}
        case 116: { xorByte = 149;  break;}
        case 117: { xorByte = 206;  break;}
        case 118: { xorByte = 237;  break;}
        case 119: { xorByte = 182;  break;}
        case 120: { xorByte = 219;  break;}
        case 121: { xorByte = 13;  break;}
        case 122: { xorByte = 231;  break;}
        case 123: { xorByte = 136;  break;}
        case 124: { xorByte = 212;  break;}
        case 125: { xorByte = 108;  break;}
        case 126: { xorByte = 220;  break;}
        case 127: { xorByte = 124;  break;}
        case 128: { xorByte = 244;  break;}
        case 129: { xorByte = 100;  break;}
        case 130: { xorByte = 145;  break;}
        case 131: { xorByte = 34;  break;}
        case 132: { xorByte = 208;  break;}
        case 133: { xorByte = 169;  break;}
        case 134: { xorByte = 209;  break;}
        case 135: { xorByte = 54;  break;}
        case 136: { xorByte = 157;  break;}
        case 137: { xorByte = 207;  break;}
        case 138: { xorByte = 205;  break;}
        case 139: { xorByte = 202;  break;}
        case 140: { xorByte = 69;  break;}
        case 141: { xorByte = 119;  break;}
        case 142: { xorByte = 0;  break;}
        case 143: { xorByte = 82;  break;}
        case 144: { xorByte = 101;  break;}
        case 145: { xorByte = 92;  break;}
        case 146: { xorByte = 89;  break;}
        case 147: { xorByte = 72;  break;}
        case 148: { xorByte = 215;  break;}
        case 149: { xorByte = 106;  break;}
        case 150: { xorByte = 166;  break;}
        case 151: { xorByte = 222;  break;}
        case 152: { xorByte = 164;  break;}
        case 153: { xorByte = 114;  break;}
        case 154: { xorByte = 201;  break;}
        case 155: { xorByte = 150;  break;}
        case 156: { xorByte = 75;  break;}
        case 157: { xorByte = 25;  break;}
        case 158: { xorByte = 240;  break;}
        case 159: { xorByte = 85;  break;}
        case 160: { xorByte = 9;  break;}
        case 161: { xorByte = 15;  break;}
        case 162: { xorByte = 217;  break;}
        case 163: { xorByte = 122;  break;}
        case 164: { xorByte = 36;  break;}
        case 165: { xorByte = 159;  break;}
        case 166: { xorByte = 93;  break;}
        case 167: { xorByte = 172;  break;}
        case 168: { xorByte = 255;  break;}
        case 169: { xorByte = 224;  break;}
        case 170: { xorByte = 88;  break;}
        case 171: { xorByte = 16;  break;}
        case 172: { xorByte = 51;  break;}
        case 173: { xorByte = 56;  break;}
        case 174: { xorByte = 183;  break;}
        case 175: { xorByte = 84;  break;}
        case 176: { xorByte = 173;  break;}
        case 177: { xorByte = 210;  break;}
        case 178: { xorByte = 190;  break;}
        case 179: { xorByte = 236;  break;}
        case 180: { xorByte = 144;  break;}
        case 181: { xorByte = 181;  break;}
        case 182: { xorByte = 189;  break;}
        case 183: { xorByte = 223;  break;}
        case 184: { xorByte = 31;  break;}
        case 185: { xorByte = 95;  break;}
        case 186: { xorByte = 174;  break;}
        case 187: { xorByte = 17;  break;}
        case 188: { xorByte = 121;  break;}
        case 189: { xorByte = 66;  break;}
        case 190: { xorByte = 20;  break;}
        case 191: { xorByte = 141;  break;}
        case 192: { xorByte = 53;  break;}
        case 193: { xorByte = 73;  break;}
        case 194: { xorByte = 245;  break;}
        case 195: { xorByte = 126;  break;}
        case 196: { xorByte = 161;  break;}
        case 197: { xorByte = 142;  break;}
        case 198: { xorByte = 221;  break;}
        case 199: { xorByte = 117;  break;}
        case 200: { xorByte = 68;  break;}
        case 201: { xorByte = 152;  break;}
        case 202: { xorByte = 235;  break;}
        case 203: { xorByte = 4;  break;}
        case 204: { xorByte = 120;  break;}
        case 205: { xorByte = 107;  break;}
        case 206: { xorByte = 79;  break;}
        case 207: { xorByte = 143;  break;}
        case 208: { xorByte = 19;  break;}
        case 209: { xorByte = 134;  break;}
        case 210: { xorByte = 137;  break;}
        case 211: { xorByte = 251;  break;}
        case 212: { xorByte = 140;  break;}
        case 213: { xorByte = 247;  break;}
        case 214: { xorByte = 254;  break;}
        case 215: { xorByte = 233;  break;}
        case 216: { xorByte = 37;  break;}
        case 217: { xorByte = 77;  break;}
        case 218: { xorByte = 185;  break;}
        case 219: { xorByte = 178;  break;}
        case 220: { xorByte = 153;  break;}
        case 221: { xorByte = 32;  break;}
        case 222: { xorByte = 24;  break;}
        case 223: { xorByte = 232;  break;}
        case 224: { xorByte = 246;  break;}
        case 225: { xorByte = 7;  break;}
        case 226: { xorByte = 148;  break;}
        case 227: { xorByte = 43;  break;}
        case 228: { xorByte = 127;  break;}
        case 229: { xorByte = 1;  break;}
        case 230: { xorByte = 197;  break;}
        case 231: { xorByte = 177;  break;}
        case 232: { xorByte = 165;  break;}
        case 233: { xorByte = 55;  break;}
        case 234: { xorByte = 62;  break;}
        case 235: { xorByte = 168;  break;}
        case 236: { xorByte = 129;  break;}
        case 237: { xorByte = 80;  break;}
        case 238: { xorByte = 193;  break;}
        case 239: { xorByte = 238;  break;}
        case 240: { xorByte = 28;  break;}
        case 241: { xorByte = 146;  break;}
        case 242: { xorByte = 248;  break;}
        case 243: { xorByte = 49;  break;}
        case 244: { xorByte = 64;  break;}
        case 245: { xorByte = 116;  break;}
        case 246: { xorByte = 167;  break;}
        case 247: { xorByte = 97;  break;}
        case 248: { xorByte = 78;  break;}
        case 249: { xorByte = 125;  break;}
        case 250: { xorByte = 47;  break;}
        case 251: { xorByte = 67;  break;}
        case 252: { xorByte = 242;  break;}
        case 253: { xorByte = 192;  break;}
        case 254: { xorByte = 156;  break;}
        default: { xorByte = 35;  break;}
      }
      int b1 = xorByte;
      // Two starting keys come from n2 ^ n3: its low byte and its second byte, each minus b1 and
      // wrapped into 0..255. Example: a low byte of 5 with b1 10 gives -5, wrapped to 251.
      int inicrement = ((n2 ^ n3) & 0xFF) - b1;
      if (inicrement < 0) inicrement += 256;
      int decrement = (((n2 ^ n3) & 0xFFFF) >>> 8) - b1;
      if (decrement < 0) decrement += 256;
      // Even positions use the first key and odd positions the second. After each character its
      // key is rotated right by 3 within a byte, XORed with the decoded character and masked to 8
      // bits. Example: key 1 rotates to 32, and a decoded 65 turns it into 97.
      for (int i = 0; i < charStr.length; i++) {
        if (i % 2 == 0) {
          charStr[i] = (char)(charStr[i]^inicrement);
          inicrement = (inicrement >>> 3 | inicrement << 5) ^ charStr[i];
          inicrement &= 0xFF;
        } else {
          charStr[i] = (char)(charStr[i]^decrement);
          decrement = (decrement >>> 3 | decrement << 5) ^ charStr[i];
          decrement &= 0xFF;
        }
      }
      // Interning makes repeated requests for an entry return the same String instance.
      decryptedStrings[bIndex] = new String(charStr).intern();
    }
    return decryptedStrings[bIndex];
  }

  // The packed table is read in length-prefixed chunks; every character is xored with the block key and a seven-step rolling key.
  static {
    // Holds at most 8 chunks, so both blocks together may not hold more than 8 entries.
    String[] strings = new String[8];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // The first chunk of each block has a fixed length, 12 here and 18 in the second block; every
    // later length is read from the character right after the previous chunk.
    char chunkLength = 12;
    // Position starts at -1 and is incremented before each read, which steps past the length
    // character.
    int position = -1;
    int blockKey = 127;
    boolean lastBlock = false;

    while (true) {
      ++position;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        // The rolling key restarts at index 0 for every chunk.
        chars[index] = (char)(chars[index] ^ (blockKey ^ (new char[]{'$', 'J', 'r', '\u0014', '0', 'Q', '+'})[index % 7]));
        ++index;
      } while (index < chars.length);

      strings[count++] = new String(chars).intern();
      // Afterwards position points at the next length character if the block has more chunks.
      position += chunkLength;
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }

      if (lastBlock) {
        break;
      }

      // Switches to the second block with its own first length and key; lastBlock makes the end of
      // that block stop the loop.
      packed = "";
      packedLength = packed.length();
      chunkLength = 18;
      position = -1;
      blockKey = 15;
      lastBlock = true;
    }

    // Publishes the decoded table and allocates a cache of matching size, all entries null.
    encryptedStrings = strings;
    decryptedStrings = new String[8];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
    // Callers infer T as a runtime type, so checked exceptions need no declaration, and the
    // RuntimeException return type lets them write throw rethrow(t), which the compiler treats as
    // ending the path.
    throw (T)thrown;
  }
}
