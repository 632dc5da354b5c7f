/*
 * Builds a modal dialog whose title, center panel, button-bar component and closing steps are all
 * reached through Methods that y.d returns for a fixed id and a key, then invoked reflectively.
 * The dialog keeps a session, a context and a controller, which the later steps read back through
 * y.c handles. The constructor picks one of two titles from a boolean read from a model, stores
 * the three fields, disables Cancel and then makes a final reflective call that receives this.
 * doOKAction, doCancelAction and A_4 each pack a key and an exit code into four arguments, and
 * c(int, byte, int, int) unpacks such a key, runs its consent, notification or start steps and
 * ends in close. Strings come from a table that the static initializer fills and that a(int, int,
 * int) decrypts on demand.
 */
package com.intellij.ide.A.D;

import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBBox;

import com.jetbrains.codeWithMe.model.y;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Cancel is disabled in the constructor and its button is hidden in init. doCancelAction is still
 * overridden, so any path that calls it invokes the same four-argument handler shape as OK, with
 * exit code 1 in the third slot. Every method here that makes reflective calls catches each
 * Throwable and rethrows it undeclared through sneakyThrow.
 */
public class AV extends DialogWrapper {

  /**
   * Session given to the constructor and assigned once. createSouthPanel later reads a session
   * through a y.c handle to build the Av on the left of the bar.
   */
  private final com.intellij.ide.A.D.A.k A;
  /**
   * Context assigned once in the constructor. The close handler and A(Boolean) read it back to run
   * state queries and to compute text.
   */
  private final V R;
  /**
   * Controller. The packing constructor always supplies an l built from the context and its own
   * derived key.
   */
  private final A5 c;
  /**
   * Encrypted strings, filled exactly once at the end of the static initializer. Entries stay
   * encrypted until a(int, int, int) asks for them.
   */
  private static final String[] a;
  /**
   * Holds decrypted entries at the same indexes as a, with the same length of 13. A null slot
   * means that entry has not yet been decrypted.
   */
  private static final String[] b;

  // Decodes the packed string table into a; b caches the decrypted entries.
  static {
    // The thirteen slots serve both passes. count keeps rising across them, so the two data
    // strings together may hold at most thirteen chunks.
    String[] table = new String[13];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    // Length of the first chunk. After a chunk is stored, the character that follows it gives the
    // next chunk's length.
    char chunkLength = '!';
    // Starts at -1 because the loop increments it before cutting each chunk. That increment also
    // steps past the length character between chunks.
    int offset = -1;
    // Each turn of this labelled loop handles one chunk of the first string. The switch below can
    // continue it for the next chunk or break it once the table is published.
    decode: while (true) {
      // The first string is decoded with seed 11. The second pass, set up further down, uses seed
      // 30.
      int seed = 11;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int pass = -1;
      while (true) {
        int currentPass = pass;
        int passAlias = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int currentSeed = seed;
        int decoding;
        // A one-character chunk goes straight to the XOR step. A longer chunk first passes the
        // end-of-chunk check, which falls through to the XOR step while characters remain.
        if (charCount <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int limitSnapshot = limit;
            char[] bufferSnapshot = buffer;
            int seedSnapshot = currentSeed;
            limit = limitSnapshot;
            // Every character of the chunk has been XORed, so the chunk is interned and stored,
            // and the switch decides where to go next.
            if (limitSnapshot <= index) {
              String decoded = new String(buffer).intern();
              int limitAlias = limit;
              // currentPass is -1 while the first string is decoded and 0 for the second. Only
              // pass 0 publishes the table.
              switch (currentPass) {
                case 0:
                  table[count++] = decoded;
                  // Moves past the stored chunk. The character found there is the next chunk's
                  // length, and the pre-increment at the top of the loop skips over it.
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  // Publishing happens only when the second string runs out, so a and b are each
                  // assigned exactly once.
                  a = table;
                  b = new String[13];
                  break decode;
                default:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue decode;
                  }
                  // The first string has run out, so decoding switches to the second string with a
                  // fixed first-chunk length of 16.
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u0010';
                  offset = -1;
                  break;
              }
              // Set-up shared by every pass-0 chunk. It is reached after storing a pass-0 chunk
              // and right after switching strings.
              seed = 30;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int seedValue = currentSeed;
          char[] target = buffer;
          int position = index;
          while (true) {
            char[] targetCopy = target;
            int positionCopy = position;
            int seedCopy = seedValue;
            char ch = target[position];
            int mask;
            // The mask repeats every 7 positions. With seed 11, position 0 is XORed with 11 ^ 76 =
            // 71, position 1 with 11 ^ 123 = 112, and position 7 again with 71.
            switch (index % 7) {
              case 0:
                mask = 76;
                break;
              case 1:
                mask = 123;
                break;
              case 2:
                mask = 94;
                break;
              case 3:
                mask = 62;
                break;
              case 4:
                mask = 42;
                break;
              case 5:
                mask = 93;
                break;
              default:
                mask = 111;
                break;
            }
            // XOR undoes itself, so the same seed and mask sequence turns the stored characters
            // back into text.
            targetCopy[positionCopy] = (char) (ch ^ (seedCopy ^ mask));
            index++;
            // Both seeds, 11 and 30, are nonzero. After each character, control therefore returns
            // to the end-of-chunk check rather than looping here.
            if (currentSeed != 0) {
              decoding = 1;
              break;
            }
            seedValue = currentSeed;
            target = buffer;
            position = currentSeed;
          }
        }
      }
    }
  }

  /**
   * Packs the three values into one long, with launchMode in bits 32–63, the byte autoResolve in
   * bits 24–31 and the low 24 bits of loadingTimeout below. Two different XOR constants then
   * derive the key for the main constructor and the key for the l controller.
   */
  AV(int launchMode, byte autoResolve, int loadingTimeout, com.intellij.ide.A.D.A.k session, V ctx) {
    // Worked example: 1, 2, 3 pack to 0x1_0200_0003. A byte of -1 lands as 0xFF000000 because the
    // shift pair drops its sign extension. A loadingTimeout of 0x1000001 keeps only 1.
    this(session, ctx,
         ((long) launchMode << 32 | (long) autoResolve << 56 >>> 32 | (long) loadingTimeout << 40 >>> 40) ^ 0xdc725c57dddL,
         new l(ctx, ((long) launchMode << 32 | (long) autoResolve << 56 >>> 32 | (long) loadingTimeout << 40 >>> 40) ^ 0x792da888cca9L));
  }

  /**
   * key is passed to every y.d lookup in this constructor. XORed with two constants, it also
   * yields the model key and the message key.
   */
  AV(com.intellij.ide.A.D.A.k clientSession, V context, long key, A5 controller) {
    // DialogWrapper(boolean canBeParent) with true lets dialogs opened from this one use it as
    // their parent.
    super(true);
    long modelKey = key ^ 0x6982f4e09b24L;
    long messageKey = key ^ 0x41427a67cb10L;
    try {
      // A static call with a null receiver produces the model. A boolean method invoked on that
      // model then selects the title.
      Object[] args = y.a(modelKey);
      Method method = y.d(6744301726777036514L, key);
      Object model;
      try {
        model = method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        // Unwraps the reflective wrapper so the invoked method's own exception surfaces. The outer
        // catch then rethrows it unchanged through sneakyThrow.
        throw ex.getTargetException();
      }
      Object[] flagArgs = y.d();
      Method flagMethod = y.d(6813302309727863702L, key);
      boolean flag;
      try {
        flag = (Boolean) flagMethod.invoke(model, flagArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      String title;
      // The two branches differ only in the table entry passed with messageKey and an empty
      // parameter array to the same static title method.
      if (flag) {
        Object[] titleArgs = y.a(messageKey, a(526901400 + 19865, -526901400 - 24074, (int) key), new Object[0]);
        Method titleMethod = y.d(6739739105580602688L, key);
        try {
          title = (String) titleMethod.invoke(null, titleArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      } else {
        Object[] titleArgs = y.a(messageKey, a(526901400 + 19864, -526901400 - 14233, (int) key), new Object[0]);
        Method titleMethod = y.d(6739739105580602688L, key);
        try {
          title = (String) titleMethod.invoke(null, titleArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      setTitle(title);

      // These assignments come before the last reflective call, which receives this, because the
      // UI builders below read instance state through y.c handles.
      this.A = clientSession;
      this.R = context;
      this.c = controller;

      // Disabled from the start, and init also hides the button, so Cancel is neither usable nor
      // visible in the bar.
      this.getCancelAction().setEnabled(false);

      Object[] initArgs = y.d();
      Method initMethod = y.d(6813519309845145753L, key);
      try {
        initMethod.invoke(this, initArgs);
        // Returning inside the try ends the constructor on success. A failure is turned into its
        // cause by the catch.
        return;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      // sneakyThrow always throws. The throw keyword only satisfies the compiler's flow analysis,
      // and the returned value is never used.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected void init() {
    // super.init() runs first because it creates the center panel, the south panel and the
    // buttons. getButton(getCancelAction()) finds no button before that.
    try {
      long key = 87012962298064L;
      long argKey = key ^ 0x1ca7c9a60a87L;
      super.init();
      Object target = y.c(7688029434350528095L, key).get(this);
      // Hands this::A, the A(Boolean) consumer that sets the OK button text, together with a
      // static value to a method on an object read from this.
      Object[] args = y.a(argKey, y.c(7688924462260976764L, key).get(null), (Consumer<Boolean>) this::A);
      Method method = y.d(7689491143406332967L, key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      getButton(getCancelAction()).setVisible(false);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void show() {
    try {
      // The reflective static call runs before super.show(), so it happens before the dialog
      // appears. For a modal dialog, super.show() returns only after the dialog closes.
      long key = 71260790355768L;
      Object[] args = y.a(y.c(8456250274590346250L, key).get(this), key ^ 0x5b517633e530L);
      Method method = y.d(8456973875762567862L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      super.show();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the Boolean produced by a method on an object read from this. That method is called
   * with a key derived from the caller's key and a static value. A null result would throw
   * NullPointerException when it is unboxed.
   */
  public boolean A(long key) {
    try {
      long argKey = key ^ 0x4e2356c4bd8eL;
      Object target = y.c(-1127172243591627595L, key).get(this);
      Object[] args = y.a(argKey, y.c(-1126277214738848106L, key).get(null));
      Method method = y.d(-1126459011235908797L, key);
      Object result;
      try {
        result = method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return (Boolean) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected @Nullable Border createContentPaneBorder() {
    return null;
  }

  @Override
  public void doCancelAction() {
    try {
      long key = 14104956033596L;
      long argKey = key ^ 0x6e5b0213510eL;
      // Splits argKey into the layout that c(int, byte, int, int) reassembles: bits 32–63 as an
      // int, bits 24–31 as a byte and bits 0–23 as an int. For example, 0x1_0200_0003 gives 1, 2,
      // 3. The 1 in the third slot equals DialogWrapper.CANCEL_EXIT_CODE.
      Object[] args = y.a((int) (argKey >>> 32), (byte) (int) (argKey << 32 >>> 56), 1, (int) (argKey << 40 >>> 40));
      // super.doCancelAction() is never called, so the dialog closes only if the invoked method
      // closes it.
      Method method = y.d(-2856505543610496225L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      long key = 45455897821478L;
      long argKey = key ^ 0x4bd894530a14L;
      // Same packing as doCancelAction, but with 0, DialogWrapper.OK_EXIT_CODE, in the third slot.
      // super.doOKAction() is not called, so closing is left to the invoked method.
      Object[] args = y.a((int) (argKey >>> 32), (byte) (int) (argKey << 32 >>> 56), 0, (int) (argKey << 40 >>> 40));
      Method method = y.d(-8988759533263663099L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected @NotNull JPanel createSouthPanel(@NotNull List<? extends JButton> leftSideButtons,
                                             @NotNull List<? extends JButton> rightSideButtons,
                                             boolean hasHelpAction) {
    try {
      long key = 32591914017462L;
      long linkKey = key ^ 0x3b0560aa32bdL;
      long panelKey = key ^ 0x621567a93fa4L;
      int panelKeyHigh = (int) (panelKey >>> 32);
      int panelKeyTag = (int) (panelKey << 32 >>> 56);
      int panelKeyLow = (int) (panelKey << 40 >>> 40);
      // A non-null result from J.A() sends the parameter checks and the button loop below down
      // different branches.
      String[] flags = J.A();
      List buttons;
      checked: {
        leftChecked: {
          IllegalArgumentException failure;
          try {
            buttons = leftSideButtons;
            if (flags != null) {
              break checked;
            }
            if (buttons != null) {
              break leftChecked;
            }
          } catch (IllegalArgumentException ex) {
            try {
              throw a(ex);
            } catch (IllegalArgumentException ex2) {
              failure = ex2;
              throw a(failure);
            }
          }
          // These are the @NotNull checks. The same reporting handle is invoked with 0 for a null
          // leftSideButtons, 1 for a null right-side list and 2 for a null result. These match the
          // kinds that A(int) formats.
          try {
            Object[] args = y.a(0);
            Method method = y.d(2366484742465286576L, key);
            try {
              method.invoke(null, args);
              break leftChecked;
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } catch (IllegalArgumentException ex) {
            failure = ex;
          }
          throw a(failure);
        }
        buttons = rightSideButtons;
      }
      try {
        if (buttons == null) {
          Object[] args = y.a(1);
          Method method = y.d(2366484742465286576L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      } catch (IllegalArgumentException ex) {
        throw a(ex);
      }

      // DialogWrapper builds its standard bar and the button components first. The panel it
      // returns is emptied and refilled below.
      JPanel southPanel = super.createSouthPanel(leftSideButtons, rightSideButtons, hasHelpAction);

      // The right-hand box holds the component from the reflective call on this, then a 20-pixel
      // strut, then each right-side button in list order.
      Box rightPanel = JBBox.createHorizontalBox();
      Object[] linkArgs = y.a(linkKey);
      Method linkMethod = y.d(2366522516492644562L, key);
      JComponent link;
      try {
        link = (JComponent) linkMethod.invoke(this, linkArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      rightPanel.add(link);
      rightPanel.add(Box.createHorizontalStrut(20));
      Object[] iteratorArgs = y.d();
      Method iteratorMethod = y.d(2585196046286596323L, key);
      Iterator iterator;
      try {
        // iterator, hasNext and next are all invoked reflectively on rightSideButtons, so the
        // list's own iteration order decides the button order.
        iterator = (Iterator) iteratorMethod.invoke(rightSideButtons, iteratorArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = y.d();
        Method hasNextMethod = y.d(2586109291360172342L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (hasNext) {
          Object[] nextArgs = y.d();
          Method nextMethod = y.d(2586137636071172665L, key);
          Object next;
          try {
            next = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          JButton button = (JButton) next;
          try {
            // Adding a button here takes it out of the panel that super built, because a Swing
            // component has only one parent. This is why the right-side buttons survive the
            // removeAll below.
            rightPanel.add(button);
            if (flags != null) break;
            if (flags == null) {
              continue;
            }
          } catch (IllegalArgumentException ex) {
            throw a(ex);
          }
        }

        // Clears everything super placed, including any left-side buttons. The bar is then
        // refilled with an Av built from the three parts of panelKey and a session read from this,
        // plus rightPanel, each under a constraint string from the table.
        southPanel.removeAll();
        southPanel.add(new Av(panelKeyHigh,
                              (com.intellij.ide.A.D.A.k) y.c(2366373935596284985L, key).get(this),
                              (byte) panelKeyTag,
                              panelKeyLow),
                       a(1702206090 - 18977, -1702206090 - -15291, (int) key));
        southPanel.add(rightPanel, a(1702206090 - 18978, -1702206090 - -14159, (int) key));
        southPanel.setBorder(createDefaultBorder());
        break;
      }

      try {
        if (southPanel == null) {
          Object[] args = y.a(2);
          Method method = y.d(2366484742465286576L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        return southPanel;
      } catch (IllegalArgumentException ex) {
        throw a(ex);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected @Nullable JComponent createCenterPanel() {
    // Passes three values read from this and a derived key to a static method. Its result becomes
    // the center content, and a result that is not a JPanel fails the cast with
    // ClassCastException.
    try {
      long key = 106781898347541L;
      Object[] args = y.a(y.c(-7605330498044421478L, key).get(this),
                          y.c(-7604465392592408793L, key).get(this),
                          y.c(-7605937812396309487L, key).get(this),
                          key ^ 0x557784f67f9bL);
      Method method = y.d(-7605985958562179962L, key);
      try {
        return (JPanel) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a component in four steps. It gets an action object from a holder read from this and
   * gives it this::A as a Supplier<Runnable>. It then wraps the action in an A9 created from the
   * action and the three parts of createKey, and registers the no-argument c() on the result.
   */
  private JComponent A_3(long key) {
    try {
      long actionKey = key ^ 0x379be915fbfL;
      long supplierKey = key ^ 0x3921c27e6bc5L;
      long createKey = key ^ 0x1a219d64015bL;
      // createKey is split with the same layout as the OK and Cancel arguments: a high int, a byte
      // from bits 24–31 and the low 24 bits.
      int createKeyHigh = (int) (createKey >>> 32);
      int createKeyTag = (int) (createKey << 32 >>> 56);
      int createKeyLow = (int) (createKey << 40 >>> 40);
      long runnableKey = key ^ 0x4c0e25bfbb4bL;
      Object holder = y.c(1326934114319703684L, key).get(this);
      Object[] args = y.a(actionKey, y.c(1328186602230228256L, key).get(null));
      Method method = y.d(1328366338962035058L, key);
      Object result;
      try {
        result = method.invoke(holder, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      e action = (e) result;
      // The Supplier resolves to the no-argument A(), whose Runnable runs A_4 and so invokes the
      // four-argument handler with exit code 0.
      Object[] supplierArgs = y.a(y.c(1328250476579368467L, key).get(null), (Supplier<Runnable>) this::A, supplierKey);
      Method supplierMethod = y.d(1327744576379221847L, key);
      try {
        supplierMethod.invoke(action, supplierArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] createArgs = y.a(action, createKeyHigh, (byte) createKeyTag, createKeyLow);
      Method createMethod = y.d(1327857304277639649L, key);
      com.intellij.ide.A.D.c.A9 created;
      try {
        created = (com.intellij.ide.A.D.c.A9) createMethod.invoke(null, createArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      com.intellij.ide.A.D.c.A9 toolbar = created;
      // Casting to Runnable selects the no-argument c() overload, not the four-argument close
      // handler.
      Object[] runnableArgs = y.a(runnableKey, (Runnable) this::c);
      Method runnableMethod = y.d(1327899557756614594L, key);
      try {
        runnableMethod.invoke(toolbar, runnableArgs);
        return toolbar;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * When J.A() returns null, a lookup on the holder read from this runs first. If it returns true,
   * the method notifies and finishes. Otherwise a static confirmation is shown on the root pane,
   * and a false answer returns without closing. After a yes, a state query on the context chooses
   * between notifying and a start call. Paths that run to the end call close(accessLevel).
   */
  private void c(int mode, byte token, int accessLevel, int launchMode) {
    try {
      // Reassembles the key from its three packed parts. For example, mode 1, token 2 and
      // launchMode 3 give 0x1_0200_0003. accessLevel is not part of the key and is used only by
      // close.
      long key = (long) mode << 32 | (long) token << 56 >>> 32 | (long) launchMode << 40 >>> 40;
      long lookupKey = key ^ 0x4757a9b9c486L;
      long confirmKey = key ^ 0x4a8f6ac471f5L;
      long stateKey = key ^ 0x42422fac9028L;
      long notifyKey = key ^ 0x59178ec4c21eL;
      long startKey = key ^ 0x3329d5e2cfcfL;
      long finishKey = key ^ 0x6487a87477ceL;
      String[] flags = J.A();
      closing: {
        notifying: {
          AV dialog;
          registering: {
            IllegalArgumentException failure;
            consented: {
              IllegalArgumentException pending;
              IllegalArgumentException rethrown;
              failed: {
                try {
                  dialog = this;
                  if (flags != null) {
                    break registering;
                  }
                  Object holder = y.c(-8551364110720760387L, key).get(dialog);
                  Object[] args = y.a(lookupKey, y.c(-8550469117446807650L, key).get(null));
                  Method method = y.d(-8550635797433054645L, key);
                  Object result;
                  try {
                    result = method.invoke(holder, args);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  // A true lookup skips confirmation. Control goes straight to the notification
                  // block after the labelled blocks, then to the finish call and close.
                  if ((Boolean) result) {
                    break consented;
                  }
                } catch (IllegalArgumentException ex) {
                  try {
                    throw a(ex);
                  } catch (IllegalArgumentException ex2) {
                    pending = ex2;
                    break failed;
                  }
                }
                V context;
                Object value;
                starting: {
                  resolving: {
                    boolean confirmed;
                    confirming: {
                      try {
                        try {
                          // The confirmation receives the context read from this, confirmKey and
                          // the root pane as its parent component.
                          Object[] args = y.a(y.c(-8552194323726323712L, key).get(this), confirmKey, getRootPane());
                          Method method = y.d(-8550371458406754940L, key);
                          try {
                            confirmed = (Boolean) method.invoke(null, args);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          if (flags != null) {
                            break confirming;
                          }
                        } catch (IllegalArgumentException ex) {
                          pending = ex;
                          break failed;
                        }
                        // Declining leaves the dialog open. Returning here skips both the finish
                        // call and close(accessLevel).
                        if (!confirmed) {
                          return;
                        }
                      } catch (IllegalArgumentException ex) {
                        rethrown = ex;
                        throw a(rethrown);
                      }
                      try {
                        context = (V) y.c(-8552194323726323712L, key).get(this);
                        value = flags;
                        // A negative launchMode skips the state query. start is then called with
                        // value still holding J.A()'s result, which is null on this path.
                        if (launchMode < 0) {
                          break starting;
                        }
                        if (value != null) {
                          break resolving;
                        }
                        // The Boolean from the state query on the context is stored back into
                        // confirmed. It now decides between notifying and starting.
                        Object[] args = y.a(stateKey);
                        Method method = y.d(-8552090552943420176L, key);
                        V target = context;
                        try {
                          confirmed = (Boolean) method.invoke(target, args);
                        } catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                      } catch (IllegalArgumentException ex) {
                        throw a(ex);
                      }
                    }
                    IllegalArgumentException stepFailure;
                    try {
                      // The listener comes from the same lookup method as the first check, but
                      // with a different static argument. It is cast to Y before the static notify
                      // call.
                      if (confirmed) {
                        Object current = y.c(-8552194323726323712L, key).get(this);
                        Object kind = y.c(-8547801802577496838L, key).get(null);
                        Object source = y.c(-8551364110720760387L, key).get(this);
                        Object[] args = y.a(lookupKey, y.c(-8550246446047491027L, key).get(null));
                        Method method = y.d(-8550635797433054645L, key);
                        Object listener;
                        try {
                          listener = method.invoke(source, args);
                        } catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                        Object[] notifyArgs = y.a(current, kind, notifyKey, (com.intellij.ide.A.R.Y) listener);
                        Method notifyMethod = y.d(-8551892302000667351L, key);
                        try {
                          notifyMethod.invoke(null, notifyArgs);
                        } catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                        // A negative mode skips the finish call and only closes. Otherwise control
                        // leaves through notifying, runs the finish call, then closes.
                        if (mode < 0) {
                          break closing;
                        }
                        if (flags == null) {
                          break notifying;
                        }
                      }
                    } catch (IllegalArgumentException ex) {
                      try {
                        throw a(ex);
                      } catch (IllegalArgumentException ex2) {
                        stepFailure = ex2;
                        throw a(stepFailure);
                      }
                    }
                    try {
                      // The state query was false, so the context is read again. The static value
                      // fetched next becomes start's third argument.
                      context = (V) y.c(-8552194323726323712L, key).get(this);
                      break resolving;
                    } catch (IllegalArgumentException ex) {
                      stepFailure = ex;
                    }
                    throw a(stepFailure);
                  }
                  try {
                    value = y.c(-8547801802577496838L, key).get(null);
                  } catch (IllegalArgumentException ex) {
                    failure = ex;
                    throw a(failure);
                  }
                }
                try {
                  Object[] args = y.a(startKey, context, value);
                  Method method = y.d(-8550558952747298249L, key);
                  try {
                    method.invoke(null, args);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  // After start, a non-negative mode runs the finish call before closing. A
                  // negative mode closes directly.
                  if (mode >= 0) {
                    if (flags != null) {
                      break consented;
                    }
                    break notifying;
                  }
                  break closing;
                } catch (IllegalArgumentException ex) {
                  failure = ex;
                  throw a(failure);
                }
              }
              // Reached only when a step above raised IllegalArgumentException.
              // a(IllegalArgumentException) returns the same object, so the original exception is
              // rethrown.
              try {
                throw a(pending);
              } catch (IllegalArgumentException ex) {
                rethrown = ex;
              }
              throw a(rethrown);
            }
            try {
              dialog = this;
              break registering;
            } catch (IllegalArgumentException ex) {
              failure = ex;
            }
            throw a(failure);
          }
          // Notification used on the path where the first lookup returned true. It makes the same
          // calls as the notification inside the state branch.
          Object current = y.c(-8552194323726323712L, key).get(dialog);
          Object kind = y.c(-8547801802577496838L, key).get(null);
          Object source = y.c(-8551364110720760387L, key).get(this);
          Object[] args = y.a(lookupKey, y.c(-8550246446047491027L, key).get(null));
          Method method = y.d(-8550635797433054645L, key);
          Object listener;
          try {
            listener = method.invoke(source, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] notifyArgs = y.a(current, kind, notifyKey, (com.intellij.ide.A.R.Y) listener);
          Method notifyMethod = y.d(-8551892302000667351L, key);
          try {
            notifyMethod.invoke(null, notifyArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        // The finish call receives the context read from this. Whenever it runs, it comes before
        // close.
        Object[] args = y.a(finishKey, y.c(-8552194323726323712L, key).get(this));
        Method method = y.d(-8551778421950566576L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      // accessLevel goes unchanged to DialogWrapper.close(int), which closes the dialog with that
      // exit code. 0 is OK_EXIT_CODE and 1 is CANCEL_EXIT_CODE.
      close(accessLevel);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Runnable registered on the component that A_3 builds. It gets a service object from a static
   * call, a static constant and a value derived from a field of this. It then invokes a method on
   * the service with the constant and that value. Unlike c(int, byte, int, int), it never closes
   * the dialog.
   */
  private void c() {
    try {
      long key = 94942095946008L;
      long serviceKey = key ^ 0x13586231eabaL;
      long valueKey = key ^ 0x534630bfb646L;
      long openKey = key ^ 0x58d948da1a1cL;
      Object[] args = y.a(serviceKey);
      Method method = y.d(3512480402261921732L, key);
      Object service;
      try {
        service = method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object constant = y.c(3695818507904880336L, key).get(null);
      Object[] valueArgs = y.a(y.c(3709074329584517015L, key).get(this), valueKey);
      Method valueMethod = y.d(3709648677860375865L, key);
      Object value;
      try {
        value = valueMethod.invoke(null, valueArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] openArgs = y.a(openKey, constant, value);
      Method openMethod = y.d(3709580695404180746L, key);
      try {
        openMethod.invoke(service, openArgs);
        return;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns A_4 as a Runnable, for the Supplier<Runnable> that A_3 gives to its action.
   */
  private Runnable A() {
    return this::A_4;
  }

  private void A_4() {
    try {
      long key = 53419682800494L;
      long argKey = key ^ 0x521aafc0285cL;
      // Same four-argument packing as doOKAction, with 0, OK_EXIT_CODE, in the third slot.
      Object[] args = y.a((int) (argKey >>> 32), (byte) (int) (argKey << 32 >>> 56), 0, (int) (argKey << 40 >>> 40));
      Method method = y.d(-6842767639954394547L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Consumer registered in init. A true selected takes its text from a static call with messageKey
   * and a table entry. A false one lets a state query on the context decide: true gives that same
   * table text, false gives text computed from the context. A null selected throws
   * NullPointerException when it is unboxed.
   */
  private void A(Boolean selected) {
    try {
      long key = 126023732403464L;
      long stateKey = key ^ 0x525312968612L;
      long messageKey = key ^ 0x78524ac20af4L;
      long textKey = key ^ 0x4e7da855705dL;
      String[] flags = J.A();
      String text;
      resolved: {
        V context;
        fromContext: {
          IllegalArgumentException failure;
          fromBundle: {
            boolean enabled;
            decided: {
              IllegalArgumentException pending;
              IllegalArgumentException rethrown;
              failed: {
                try {
                  enabled = selected;
                  if (flags != null) {
                    break decided;
                  }
                  if (enabled) {
                    break fromBundle;
                  }
                } catch (IllegalArgumentException ex) {
                  try {
                    throw a(ex);
                  } catch (IllegalArgumentException ex2) {
                    pending = ex2;
                    break failed;
                  }
                }
                try {
                  try {
                    context = (V) y.c(-6959591378459023814L, key).get(this);
                    if (flags != null) {
                      break fromContext;
                    }
                  } catch (IllegalArgumentException ex) {
                    pending = ex;
                    break failed;
                  }
                  // The state query on the context is the same kind of check the close handler
                  // uses to choose between notifying and starting.
                  Object[] args = y.a(stateKey);
                  Method method = y.d(-6959522800768955702L, key);
                  V target = context;
                  try {
                    enabled = (Boolean) method.invoke(target, args);
                    break decided;
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                } catch (IllegalArgumentException ex) {
                  rethrown = ex;
                  throw a(rethrown);
                }
              }
              try {
                throw a(pending);
              } catch (IllegalArgumentException ex) {
                rethrown = ex;
              }
              throw a(rethrown);
            }
            try {
              if (enabled) {
                break fromBundle;
              }
            } catch (IllegalArgumentException ex) {
              failure = ex;
              throw a(failure);
            }
            context = (V) y.c(-6959591378459023814L, key).get(this);
            break fromContext;
          }
          try {
            // Same call shape as the constructor's title lookup: message key, table entry and an
            // empty parameter array.
            Object[] args = y.a(messageKey, a(802017330 + 8095, -802017330 - -7984, (int) key), new Object[0]);
            Method method = y.d(-7175250076991417180L, key);
            try {
              text = (String) method.invoke(null, args);
              break resolved;
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } catch (IllegalArgumentException ex) {
            failure = ex;
          }
          throw a(failure);
        }
        // The state was false, so the text comes from a static method called with textKey and the
        // context instead of from the table.
        Object[] args = y.a(textKey, context);
        Method method = y.d(-6959714602750192246L, key);
        try {
          text = (String) method.invoke(null, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      // setOKButtonText renames the OK action, so the label of the OK button in the rebuilt south
      // bar changes with it.
      setOKButtonText(text);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Reports a violated not-null contract: kind 2 is a null result, any other kind a null argument.
  private static void A(int errorType) {
    long key = 54046089293927L;
    String[] flags = J.A();

    String format;
    formatChosen: {
      try {
        // Kind 2 takes its format from one table entry, and every other kind from another.
        switch (errorType) {
          case 2:
            break;
          default:
            format = a(-1779144180 - 10061, -1779144180 - 17053, (int) key);
            break formatChosen;
        }
      } catch (IllegalArgumentException ex) {
        throw a(ex);
      }
      format = a(-1779144180 - 10064, 1779144180 + 487, (int) key);
    }
    int size;
    sized: {
      IllegalArgumentException failure;
      try {
        size = errorType;
        if (flags != null) {
          break sized;
        }
        // The argument count matches the chosen format: 2 for kind 2 and 3 for every other kind.
        // For example, kind 0 gives new Object[3].
        switch (size) {
          case 2:
            size = 2;
            break sized;
          default:
            break;
        }
      } catch (IllegalArgumentException ex) {
        try {
          throw a(ex);
        } catch (IllegalArgumentException ex2) {
          failure = ex2;
          throw a(failure);
        }
      }
      try {
        size = 3;
        break sized;
      } catch (IllegalArgumentException ex) {
        failure = ex;
      }
      throw a(failure);
    }
    Object[] args;
    filled: {
      IllegalArgumentException failure;
      fillSecond: {
        IllegalArgumentException pending;
        pendingFailed: {
          fillFirst: {
            IllegalArgumentException rethrown;
            firstFailed: {
              try {
                args = new Object[size];
                if (flags != null) {
                  break filled;
                }
                // The first argument differs per kind. Kinds 1 and 2 jump to their own entries,
                // while 0 and any other value take the entry just below.
                switch (errorType) {
                  case 1:
                    break fillFirst;
                  case 2:
                    break fillSecond;
                  default:
                    break;
                }
              } catch (IllegalArgumentException ex) {
                try {
                  throw a(ex);
                } catch (IllegalArgumentException ex2) {
                  rethrown = ex2;
                  break firstFailed;
                }
              }
              try {
                try {
                  args[0] = a(-1779144180 - 10063, -1779144180 - -3259, (int) key);
                  if (flags != null) {
                    break fillFirst;
                  }
                  break filled;
                } catch (IllegalArgumentException ex) {
                  rethrown = ex;
                }
              } catch (IllegalArgumentException ex) {
                pending = ex;
                break pendingFailed;
              }
            }
            try {
              throw a(rethrown);
            } catch (IllegalArgumentException ex) {
              pending = ex;
              break pendingFailed;
            }
          }
          try {
            try {
              args[0] = a(-1779144180 - 10074, 1779144180 - 285, (int) key);
              if (flags != null) {
                break fillSecond;
              }
              break filled;
            } catch (IllegalArgumentException ex) {
              pending = ex;
            }
          } catch (IllegalArgumentException ex) {
            failure = ex;
            throw a(failure);
          }
        }
        try {
          throw a(pending);
        } catch (IllegalArgumentException ex) {
          failure = ex;
          throw a(failure);
        }
      }
      try {
        args[0] = a(-1779144180 - 10073, -1779144180 - 590, (int) key);
        break filled;
      } catch (IllegalArgumentException ex) {
        failure = ex;
      }
      throw a(failure);
    }
    secondFilled: {
      IllegalArgumentException failure;
      try {
        // The second argument is a separate entry for kind 2, and one shared entry for all other
        // kinds.
        switch (errorType) {
          case 2:
            break;
          default:
            args[1] = a(-1779144180 - 10076, 1779144180 + 23136, (int) key);
            if (flags != null) {
              break;
            }
            break secondFilled;
        }
      } catch (IllegalArgumentException ex) {
        try {
          throw a(ex);
        } catch (IllegalArgumentException ex2) {
          failure = ex2;
          throw a(failure);
        }
      }
      try {
        args[1] = a(-1779144180 - 10075, -1779144180 - 3169, (int) key);
        break secondFilled;
      } catch (IllegalArgumentException ex) {
        failure = ex;
      }
      throw a(failure);
    }
    try {
      // Only the three-element array has a third slot, so only kinds other than 2 fill it.
      switch (errorType) {
        case 2:
          break;
        default:
          args[2] = a(-1779144180 - 10070, 1779144180 + 23300, (int) key);
          break;
      }
    } catch (IllegalArgumentException ex) {
      try {
        throw a(ex);
      } catch (IllegalArgumentException ex2) {
        throw a(ex2);
      }
    }

    RuntimeException error;
    created: {
      String message;
      try {
        // Worked case for kind 1: the non-2 format gets the kind-1 first entry, the shared second
        // entry and the third entry, and the result is thrown as IllegalArgumentException. Kind 2
        // formats two arguments and throws IllegalStateException.
        message = String.format(format, args);
        switch (errorType) {
          case 2:
            break;
          default:
            error = new IllegalArgumentException(message);
            break created;
        }
      } catch (IllegalArgumentException ex) {
        throw a(ex);
      }
      error = new IllegalStateException(message);
    }
    // Throws on every path, so the method never returns normally.
    throw error;
  }

  /**
   * Returns its argument unchanged, so every throw a(ex) rethrows the same exception object with
   * its original stack trace.
   */
  private static IllegalArgumentException a(IllegalArgumentException ex) {
    return ex;
  }

  // Decrypts the table entry selected by the arguments and caches it in b.
  private static String a(int id, int salt, int key) {
      // index must fall in 0–12, the length of a and b. Any other result throws
      // ArrayIndexOutOfBoundsException. Because index depends only on id and key, the cache below
      // is keyed by that slot.
      int index = (id ^ key ^ 0x72DD) & '\uffff';
      // The first call for a slot fixes its text. Later calls return the cached string even if
      // they pass a different salt.
      if (b[index] == null) {
          char[] chars = a[index].toCharArray();
          // The seed comes from the low byte of the first stored character through a fixed 256-way
          // substitution. Bytes 0–254 are listed, and 255 falls to the default.
          int seed = switch (chars[0] & 255) {
              case 0 -> 191;
              case 1 -> 247;
              case 2 -> 100;
              case 3 -> 97;
              case 4 -> 75;
              case 5 -> 181;
              case 6 -> 130;
              case 7 -> 9;
              case 8 -> 182;
              case 9 -> 246;
              case 10 -> 180;
              case 11 -> 36;
              case 12 -> 143;
              case 13 -> 119;
              case 14 -> 186;
              case 15 -> 141;
              case 16 -> 212;
              case 17 -> 5;
              case 18 -> 0;
              case 19 -> 21;
              case 20 -> 210;
              case 21 -> 18;
              case 22 -> 170;
              case 23 -> 78;
              case 24 -> 162;
              case 25 -> 172;
              case 26 -> 213;
              case 27 -> 73;
              case 28 -> 221;
              case 29 -> 222;
              case 30 -> 155;
              case 31 -> 15;
              case 32 -> 187;
              case 33 -> 203;
              case 34 -> 198;
              case 35 -> 174;
              case 36 -> 46;
              case 37 -> 20;
              case 38 -> 177;
              case 39 -> 227;
              case 40 -> 218;
              case 41 -> 111;
              case 42 -> 64;
              case 43 -> 216;
              case 44 -> 171;
              case 45 -> 131;
              case 46 -> 30;
              case 47 -> 241;
              case 48 -> 7;
              case 49 -> 136;
              case 50 -> 103;
              case 51 -> 126;
              case 52 -> 32;
              case 53 -> 6;
              case 54 -> 224;
              case 55 -> 112;
              case 56 -> 137;
              case 57 -> 51;
              case 58 -> 206;
              case 59 -> 185;
              case 60 -> 109;
              case 61 -> 251;
              case 62 -> 113;
              case 63 -> 22;
              case 64 -> 1;
              case 65 -> 42;
              case 66 -> 148;
              case 67 -> 55;
              case 68 -> 122;
              case 69 -> 11;
              case 70 -> 199;
              case 71 -> 67;
              case 72 -> 134;
              case 73 -> 254;
              case 74 -> 96;
              case 75 -> 244;
              case 76 -> 215;
              case 77 -> 151;
              case 78 -> 81;
              case 79 -> 47;
              case 80 -> 121;
              case 81 -> 243;
              case 82 -> 252;
              case 83 -> 84;
              case 84 -> 83;
              case 85 -> 225;
              case 86 -> 80;
              case 87 -> 86;
              case 88 -> 118;
              case 89 -> 211;
              case 90 -> 14;
              case 91 -> 74;
              case 92 -> 49;
              case 93 -> 35;
              case 94 -> 102;
              case 95 -> 43;
              case 96 -> 153;
              case 97 -> 209;
              case 98 -> 236;
              case 99 -> 39;
              case 100 -> 139;
              case 101 -> 8;
              case 102 -> 173;
              case 103 -> 204;
              case 104 -> 135;
              case 105 -> 156;
              case 106 -> 200;
              case 107 -> 169;
              case 108 -> 62;
              case 109 -> 175;
              case 110 -> 245;
              case 111 -> 253;
              case 112 -> 13;
              case 113 -> 197;
              case 114 -> 50;
              case 115 -> 4;
              case 116 -> 125;
              case 117 -> 132;
              case 118 -> 226;
              case 119 -> 220;
              case 120 -> 255;
              case 121 -> 208;
              case 122 -> 195;
              case 123 -> 90;
              case 124 -> 190;
              case 125 -> 240;
              case 126 -> 166;
              case 127 -> 129;
              case 128 -> 193;
              case 129 -> 229;
              case 130 -> 196;
              case 131 -> 154;
              case 132 -> 16;
              case 133 -> 228;
              case 134 -> 107;
              case 135 -> 164;
              case 136 -> 72;
              case 137 -> 127;
              case 138 -> 2;
              case 139 -> 98;
              case 140 -> 234;
              case 141 -> 71;
              case 142 -> 114;
              case 143 -> 237;
              case 144 -> 66;
              case 145 -> 140;
              case 146 -> 239;
              case 147 -> 37;
              case 148 -> 147;
              case 149 -> 77;
              case 150 -> 63;
              case 151 -> 152;
              case 152 -> 146;
              case 153 -> 91;
              case 154 -> 163;
              case 155 -> 142;
              case 156 -> 205;
              case 157 -> 168;
              case 158 -> 99;
              case 159 -> 219;
              case 160 -> 10;
              case 161 -> 19;
              case 162 -> 178;
              case 163 -> 192;
              case 164 -> 116;
              case 165 -> 158;
              case 166 -> 179;
              case 167 -> 189;
              case 168 -> 27;
              case 169 -> 93;
              case 170 -> 12;
              case 171 -> 128;
              case 172 -> 95;
              case 173 -> 145;
              case 174 -> 53;
              case 175 -> 104;
              case 176 -> 235;
              case 177 -> 176;
              case 178 -> 207;
              case 179 -> 52;
              case 180 -> 165;
              case 181 -> 223;
              case 182 -> 88;
              case 183 -> 38;
              case 184 -> 23;
              case 185 -> 69;
              case 186 -> 17;
              case 187 -> 138;
              case 188 -> 233;
              case 189 -> 85;
              case 190 -> 194;
              case 191 -> 94;
              case 192 -> 157;
              case 193 -> 144;
              case 194 -> 214;
              case 195 -> 159;
              case 196 -> 82;
              case 197 -> 68;
              case 198 -> 61;
              case 199 -> 183;
              case 200 -> 105;
              case 201 -> 231;
              case 202 -> 44;
              case 203 -> 56;
              case 204 -> 242;
              case 205 -> 45;
              case 206 -> 101;
              case 207 -> 34;
              case 208 -> 41;
              case 209 -> 161;
              case 210 -> 249;
              case 211 -> 248;
              case 212 -> 76;
              case 213 -> 92;
              case 214 -> 58;
              case 215 -> 65;
              case 216 -> 57;
              case 217 -> 59;
              case 218 -> 217;
              case 219 -> 202;
              case 220 -> 24;
              case 221 -> 70;
              case 222 -> 29;
              case 223 -> 3;
              case 224 -> 28;
              case 225 -> 54;
              case 226 -> 117;
              case 227 -> 40;
              case 228 -> 167;
              case 229 -> 149;
              case 230 -> 133;
              case 231 -> 110;
              case 232 -> 108;
              case 233 -> 201;
              case 234 -> 26;
              case 235 -> 87;
              case 236 -> 60;
              case 237 -> 25;
              case 238 -> 160;
              case 239 -> 115;
              case 240 -> 124;
              case 241 -> 120;
              case 242 -> 150;
              case 243 -> 33;
              case 244 -> 184;
              case 245 -> 48;
              case 246 -> 188;
              case 247 -> 31;
              case 248 -> 238;
              case 249 -> 106;
              case 250 -> 79;
              case 251 -> 230;
              case 252 -> 89;
              case 253 -> 123;
              case 254 -> 250;
              default -> 232;
          };
          // salt ^= key also changes salt for the odd key below. Each key is a byte minus the
          // seed, wrapped into 0–255. For example, a low byte of 10 with seed 200 gives 10 - 200 +
          // 256 = 66.
          int evenKey = ((salt ^= key) & 255) - seed;
          if (evenKey < 0) {
              evenKey += 256;
          }

          // Uses bits 8–15 of salt after the XOR. The & 0xffff before the shift discards any
          // higher bits.
          int oddKey = ((salt & '\uffff') >>> 8) - seed;
          if (oddKey < 0) {
              oddKey += 256;
          }

          // Even and odd positions use separate running keys. After each XOR, that key is rotated
          // left by 5 within 8 bits and mixed with the decrypted character. For example, key 66
          // rotates to 72, and a decrypted 65 leaves 72 ^ 65 = 9.
          for (int i = 0; i < chars.length; i++) {
              if (i % 2 == 0) {
                  chars[i] = (char)(chars[i] ^ evenKey);
                  evenKey = ((evenKey << 5 | evenKey >>> 3) ^ chars[i]) & 255;
              } else {
                  chars[i] = (char)(chars[i] ^ oddKey);
                  oddKey = ((oddKey << 5 | oddKey >>> 3) ^ chars[i]) & 255;
              }
          }

          // The loop starts at 0, so the first character is decrypted as well and stays in the
          // result, even though its stored form also chose the seed.
          b[index] = new String(chars).intern();
      }

      return b[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased and unchecked, so nothing is checked at run time and checked
    // exceptions escape undeclared. The RuntimeException return type lets callers write throw
    // sneakyThrow(t), though nothing is ever returned.
    throw (T) thrown;
  }
}
