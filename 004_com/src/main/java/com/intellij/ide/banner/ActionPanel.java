/*
 * Builds a centred banner panel for a ConsentStep, with an upper area that shows an application
 * icon, a title and an optional subtitle, and a lower column of buttons. createContentPanel puts
 * the two areas in place. Each area subscribes a callback on the step through a reflected call,
 * and each time the callback runs it clears its area and lays it out again. Nearly every member
 * access goes through ReflectionBridge, using long keys that are XOR-derived from the key passed
 * in. Text comes from a string table that the static initializer fills and that decode resolves on
 * demand. Failures are unwrapped from InvocationTargetException and rethrown unchecked through
 * sneakyThrow.
 */
package com.intellij.ide.banner;

import com.intellij.ide.remote.ActionItem;
import com.intellij.ide.remote.ButtonSpec;
import com.intellij.ide.remote.ClosableItem;
import com.intellij.ide.remote.ConsentStep;
import com.intellij.ide.remote.CountedItem;
import com.intellij.ide.remote.HeaderItem;
import com.intellij.ide.remote.ItemDescriptor;
import com.intellij.ide.remote.LinkItem;
import com.intellij.ide.remote.LocalizedItem;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import com.jetbrains.codeWithMe.model.ReflectionBridge;

import org.jetbrains.annotations.NotNull;

/**
 * The step is handed straight to AbstractBannerPanel, and the content methods read it back later
 * through a reflected instance field.
 */
class ActionPanel extends AbstractBannerPanel<ConsentStep> {

  /**
   * Holds the still-encoded table entries in 17 slots; the static initializer fills it once and
   * decode reads from it by index.
   */
  private static final String[] encryptedStrings;
  /**
   * Has the same length as encryptedStrings; a slot stays null until decode first fills it, and
   * later calls return the cached interned string.
   */
  private static final String[] decryptedStrings;

  // Builds the encoded string table from two blocks of length-prefixed chunks.
  static {
    // Each chunk read from the data fills the next slot in order, so the chunk count across both
    // blocks must not exceed these seventeen slots, or count runs past the array.
    String[] strings = new String[17];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    // Length of the first chunk; each later chunk length is read from the character that directly
    // follows the previous chunk.
    int chunkLength = 31;
    // Starts at -1 because the loop increments before reading, and the same increment later steps
    // over each length character, so chunk text starts just after it.
    int position = -1;
    // Per-block base key, XORed with the position-dependent mask for every character of every
    // chunk in the block.
    int key = 124;
    boolean lastBlock = false;

    while (true) {
      position++;
      // Copies chunkLength characters beginning at position into a fresh array, so decoding never
      // touches the data string itself.
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;

      do {
        int mask;
        // The mask repeats every 7 characters of a chunk, so index 0 and index 7 share mask 96,
        // and the value applied is key ^ mask; with key 124 at index 0 the character is XORed with
        // 124 ^ 96 = 28.
        switch (index % 7) {
          case 0:
            mask = 96;
            break;
          case 1:
            mask = 105;
            break;
          case 2:
            mask = 10;
            break;
          case 3:
            mask = 21;
            break;
          case 4:
            mask = 60;
            break;
          case 5:
            mask = 98;
            break;
          default:
            mask = 36;
            break;
        }
        // XOR is its own inverse, so applying the same key and mask sequence both encodes and
        // restores a chunk.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);

      // Interning makes equal table entries share one String instance.
      strings[count++] = new String(chars).intern();
      position += chunkLength;

      // A character left over means another chunk follows; its char value becomes the next chunk
      // length, and the increment at the top of the loop skips past it.
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }

      // Once the first block is used up, the loop switches to the second block; when the second is
      // used up as well, it stops.
      if (lastBlock) {
        break;
      }

      // the second block starts with its own chunk length and key
      data = "";
      dataLength = data.length();
      chunkLength = 6;
      position = -1;
      key = 71;
      lastBlock = true;
    }

    // The arrays are assigned to the static finals only after the loop has run to completion.
    encryptedStrings = strings;
    decryptedStrings = new String[17];
  }

  /**
   * The incoming key is XORed with a fixed constant before it reaches the superclass, so the
   * superclass sees a different value from the caller's.
   */
  ActionPanel(@NotNull long key, @NotNull ConsentStep step) {
    super(key ^ 0x2ef0b702c8d5L, step);
  }

  @Override
  protected boolean isCustomLayout() {
    return true;
  }

  /**
   * Builds the outer panel and places the details area above the button area, centred on both
   * axes; the three key parameters are first joined back into one long.
   */
  @Override
  @NotNull
  JPanel createContentPanel(int keyHigh, byte keyMid, int keyLow) {
    try {
      // Rejoins the split key: keyHigh fills bits 32-63, the low byte of keyMid fills bits 24-31
      // and the low 24 bits of keyLow fill bits 0-23. For example, 0x1234, 0x56 and 0x789ABC give
      // 0x123456789ABC; the shifts drop sign-extension bits, so a negative keyMid still adds only
      // one byte.
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long panelKey = key ^ 0x645d580ced56L;
      long detailsKey = key ^ 0x6ad67d0bc545L;
      long buttonsKey = key ^ 0x2165c1c37e20L;
      // Splits buttonsKey into the same three parts the rejoin expects, so joining them again
      // returns buttonsKey; 0x123456789ABC splits into 0x1234, 0x56 and 0x789ABC.
      int buttonsKeyHigh = (int) (buttonsKey >>> 32);
      int buttonsKeyMid = (int) (buttonsKey << 32 >>> 56);
      int buttonsKeyLow = (int) (buttonsKey << 40 >>> 40);

      // members are looked up at runtime from their keys
      Object[] panelArgs = ReflectionBridge.args(panelKey);
      Method panelMethod = ReflectionBridge.method(-36163804644568598L, key);
      JBPanel answer;
      try {
        // Invoked with a null receiver, so the resolved method has to be static, and the cast
        // requires it to return a JBPanel.
        answer = (JBPanel) panelMethod.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // GroupLayout needs both a horizontal and a vertical group, and each component must appear
      // in both, which is why each panel is added to each group below.
      GroupLayout layout = new GroupLayout(answer);
      answer.setLayout(layout);
      GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);

      Object[] detailsArgs = ReflectionBridge.args(detailsKey);
      Method detailsMethod = ReflectionBridge.method(-83139833740402478L, key);
      JComponent detailsPanel;
      try {
        // Called on this with a single long argument built from detailsKey.
        detailsPanel = (JComponent) detailsMethod.invoke(this, detailsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Passes buttonsKey as a high int, a byte and a low int, the same shape that
      // createButtonPanel accepts.
      Object[] buttonsArgs = ReflectionBridge.args(buttonsKeyHigh, (byte) buttonsKeyMid, buttonsKeyLow);
      Method buttonsMethod = ReflectionBridge.method(-82897582989885944L, key);
      JComponent buttonsPanel;
      try {
        buttonsPanel = (JComponent) buttonsMethod.invoke(this, buttonsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The two flexible gaps (min 0, pref 0, max Short.MAX_VALUE) share the spare width equally
      // and so centre the column, while the CENTER parallel group centres the narrower panel under
      // the wider one.
      horizontal.addGap(0, 0, Short.MAX_VALUE)
        .addGroup(
          layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(detailsPanel)
            .addComponent(buttonsPanel)
        )
        .addGap(0, 0, Short.MAX_VALUE);

      // Flexible gaps above and below centre the whole block vertically; inside it sit a fixed 40
      // px scaled gap between the details and the buttons and 14 px scaled below the buttons.
      vertical.addGap(0, 0, Short.MAX_VALUE)
        .addComponent(detailsPanel)
        .addGap(JBUI.scale(40))
        .addComponent(buttonsPanel)
        .addGap(JBUI.scale(14))
        .addGap(0, 0, Short.MAX_VALUE);

      return answer;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns 0 whatever key is passed; the parameters are not read.
   */
  @Override
  int getGap(int keyHigh, byte keyMid, int keyLow) {
    return 0;
  }

  /**
   * Creates the header area and subscribes a callback on the step that rebuilds the area from a
   * (body, header) Pair each time it is called.
   */
  private @NotNull JComponent createDetailsPanel(long key) {
    try {
      // panelKey goes to the panel factory, and subscribeKey is split into three parts for the
      // subscribe call.
      long panelKey = key ^ 0xe8b25072813L;
      long subscribeKey = key ^ 0x3a01fe25b6a6L;
      int subscribeKeyHigh = (int) (subscribeKey >>> 32);
      int subscribeKeyMid = (int) (subscribeKey << 32 >>> 56);
      int subscribeKeyLow = (int) (subscribeKey << 40 >>> 40);

      Object[] panelArgs = ReflectionBridge.args(panelKey);
      Method panelMethod = ReflectionBridge.method(4195929750002521263L, key);
      JBPanel answer;
      try {
        answer = (JBPanel) panelMethod.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The step is read through a reflected instance field of this, and the cast requires it to
      // be a ConsentStep.
      ConsentStep step = (ConsentStep) ReflectionBridge.field(4195959639923021366L, key).get(this);
      // The subscribe arguments interleave two static field values, the three parts of
      // subscribeKey and the callback, in the order the resolved method expects.
      Object[] subscribeArgs = ReflectionBridge.args(ReflectionBridge.field(4195749104820721344L, key).get(null),
        subscribeKeyHigh, (byte) subscribeKeyMid,
        ReflectionBridge.field(4295749920858680522L, key).get(null), subscribeKeyLow,
        (Consumer<Pair>) pair -> {
          try {
            // The callback uses its own fixed key instead of one derived from key, so every
            // reflected call inside it depends only on this constant.
            long lambdaKey = 90622236322515L;
            long nameKey = lambdaKey ^ 0x3215f7b197a1L;
            long messageKey = lambdaKey ^ 0x58a7c73bfd2fL;
            // Each call starts from an emptied panel with a fresh GroupLayout, so repeated updates
            // replace the earlier icon and labels instead of stacking them.
            answer.removeAll();
            GroupLayout layout = new GroupLayout(answer);
            answer.setLayout(layout);
            GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontal);
            layout.setVerticalGroup(vertical);

            String body = (String) pair.first;
            ItemDescriptor header = (ItemDescriptor) pair.second;

            // If either element of the pair is null, the panel is left empty but is still
            // revalidated and repainted below, which clears any earlier content.
            if ((body != null) && (header != null)) {
              // Loads the application icon at size 48 for this panel's scale context.
              JLabel icon = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(answer), 48));
              boolean isHeader = header instanceof HeaderItem;
              String title;

              // A HeaderItem uses the body text as its title; any other descriptor gets a title
              // from a static reflected call given nameKey and the descriptor, the same argument
              // shape that getDisplayName takes.
              if (isHeader) {
                title = body;
              }
              else {
                Object[] nameArgs = ReflectionBridge.args(nameKey, header);
                Method nameMethod = ReflectionBridge.method(7633132141703753144L, lambdaKey);
                try {
                  title = (String) nameMethod.invoke(null, nameArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }

              JLabel titleLabel = new JLabel(title);
              JLabel subtitleLabel;

              // Only a HeaderItem gets a subtitle, produced by a static reflected call with
              // messageKey, a decoded table string and an empty argument array; other descriptors
              // leave subtitleLabel null, so the null checks below skip it.
              if (isHeader) {
                Object[] messageArgs = ReflectionBridge.args(messageKey,
                  decode(1573626420 - 7333, -1573626420 - 20845, (int) lambdaKey), new Object[0]);
                Method messageMethod = ReflectionBridge.method(7761748244940252031L, lambdaKey);
                String subtitle;
                try {
                  subtitle = (String) messageMethod.invoke(null, messageArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                subtitleLabel = new JLabel(subtitle);
              }
              else {
                subtitleLabel = null;
              }

              JBFont baseFont = JBFont.regular();
              // Header titles grow by 17 over the regular font and other titles by 11, and both
              // are made bold.
              float delta = isHeader ? 17.0F : 11.0F;
              titleLabel.setFont(baseFont.biggerOn(delta).asBold());

              // The horizontal group is a CENTER parallel group, so the icon, the title and the
              // optional subtitle line up on one centred column.
              horizontal.addComponent(icon)
                .addComponent(titleLabel);

              if (subtitleLabel != null) {
                horizontal.addComponent(subtitleLabel);
              }

              // The vertical order is an 8 px top gap, the icon, a 14 px gap, the title, then a 6
              // px gap and the subtitle when there is one; every gap is scaled through JBUI.scale.
              vertical.addGap(JBUI.scale(8))
                .addComponent(icon)
                .addGap(JBUI.scale(14))
                .addComponent(titleLabel);

              if (subtitleLabel != null) {
                vertical.addGap(JBUI.scale(6))
                  .addComponent(subtitleLabel);
              }
            }

            // Revalidate recomputes the layout after the children have changed, and repaint
            // redraws the cleared or new content.
            answer.revalidate();
            answer.repaint();
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        });
      // The subscribe method is invoked on the step rather than on this panel, which is what ties
      // the callback to the step.
      Method subscribeMethod = ReflectionBridge.method(4195838132153457952L, key);
      try {
        subscribeMethod.invoke(step, subscribeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return answer;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Produces the title for a non-header descriptor by type: a LocalizedItem gets a message looked
   * up from a fixed table string, a CountedItem gets a message formatted with its count, and
   * anything else, null included, gets a fixed decoded string.
   */
  private static @NlsSafe String getDisplayName(long key, ItemDescriptor header) {
    try {
      long messageKey = key ^ 0x6ab2308a6a8eL;
      long countKey = key ^ 0x43d453b536cfL;

      // LocalizedItem is tested first, so a descriptor that is also a CountedItem takes this
      // branch.
      if (header instanceof LocalizedItem) {
        Object[] messageArgs = ReflectionBridge.args(messageKey,
          decode(-1434823290 - 17244, 1434823290 - 9634, (int) key), new Object[0]);
        Method messageMethod = ReflectionBridge.method(-281907143700024098L, key);
        try {
          return (String) messageMethod.invoke(null, messageArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else if (!(header instanceof CountedItem)) {
        return decode(-1434823290 - 17246, 1434823290 + 11364, (int) key);
      }

      // Reaching this point means header is a CountedItem, so the cast cannot fail.
      CountedItem counted = (CountedItem) header;
      String template = decode(-1434823290 - 17243, -1434823290 - -5320, (int) key);
      Object[] templateArgs = new Object[1];
      Object[] countArgs = ReflectionBridge.args(countKey);
      Method countMethod = ReflectionBridge.method(-121986534483559358L, key);
      int count;
      try {
        // The reflected call on the item must return an Integer; a null result would fail when it
        // is unboxed into count.
        count = (Integer) countMethod.invoke(counted, countArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The count becomes the single format argument passed with the template to the same message
      // lookup that the LocalizedItem branch uses.
      templateArgs[0] = count;
      Object[] messageArgs = ReflectionBridge.args(messageKey, template, templateArgs);
      Method messageMethod = ReflectionBridge.method(-281907143700024098L, key);
      try {
        return (String) messageMethod.invoke(null, messageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Creates the button area and subscribes a callback that rebuilds a column of buttons from a
   * List of specs each time the step calls it.
   */
  private @NotNull JComponent createButtonPanel(int keyHigh, byte keyMid, int keyLow) {
    try {
      // Joins the three key parts in exactly the same way createContentPanel does.
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long panelKey = key ^ 0x453899cf9376L;
      long subscribeKey = key ^ 0x2d3b71b1e191L;

      Object[] panelArgs = ReflectionBridge.args(panelKey);
      Method panelMethod = ReflectionBridge.method(-9124393640021692470L, key);
      JBPanel answer;
      try {
        answer = (JBPanel) panelMethod.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ConsentStep step = (ConsentStep) ReflectionBridge.field(-9124784618645197485L, key).get(this);
      // Unlike the details subscription, these arguments are only subscribeKey, one static field
      // value and the callback.
      Object[] subscribeArgs = ReflectionBridge.args(subscribeKey,
        ReflectionBridge.field(-9129510982475817615L, key).get(null),
        (Consumer<List>) buttons -> {
          try {
            // Fixed callback key; buttonKey, the split firstButtonKey and the other two keys are
            // all derived from it by XOR.
            long lambdaKey = 15568306593642L;
            long buttonKey = lambdaKey ^ 0xbe8d3021d1fL;
            long firstButtonKey = lambdaKey ^ 0x36d856b2f030L;
            int firstButtonKeyHigh = (int) (firstButtonKey >>> 32);
            int firstButtonKeyMid = (int) (firstButtonKey << 32 >>> 56);
            int firstButtonKeyLow = (int) (firstButtonKey << 40 >>> 40);
            long firstButtonExtraKey = lambdaKey ^ 0x6cf8dfd5b3bfL;
            long lastButtonKey = lambdaKey ^ 0x614781e5718eL;
            answer.removeAll();
            GroupLayout layout = new GroupLayout(answer);
            answer.setLayout(layout);
            GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontal);
            layout.setVerticalGroup(vertical);

            // Collects the spec buttons so their widths can be linked after the loop; the trailing
            // extra button is never added to it.
            ArrayList placeholders = new ArrayList<>();

            // A null list leaves the panel empty, with neither spec buttons nor the trailing extra
            // button.
            if (buttons != null) {
              int i = 0;

              // The element count comes from a reflected no-argument call on the list at the top
              // of each pass, and the loop ends once i reaches it; an empty list exits on the
              // first pass but still gets the trailing gap and button below.
              while (true) {
                Object[] sizeArgs = ReflectionBridge.noArgs();
                Method sizeMethod = ReflectionBridge.method(6722813803255028524L, lambdaKey);
                int size;
                try {
                  size = (Integer) sizeMethod.invoke(buttons, sizeArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }

                if (i >= size) {
                  break;
                }

                Object[] getArgs = ReflectionBridge.args(i);
                Method getMethod = ReflectionBridge.method(6723865206652609939L, lambdaKey);
                Object spec;
                try {
                  spec = getMethod.invoke(buttons, getArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }

                // Each element is cast to ButtonSpec, so any other element type throws
                // ClassCastException; the button comes from an instance method taking the spec and
                // buttonKey, the shape that createButton takes.
                Object[] buttonArgs = ReflectionBridge.args((ButtonSpec) spec, buttonKey);
                Method buttonMethod = ReflectionBridge.method(6653548320266681126L, lambdaKey);
                JButton button;
                try {
                  button = (JButton) buttonMethod.invoke(this, buttonArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }

                // Only the first button gets these two extra reflected calls on this, one with the
                // parts of firstButtonKey and one with firstButtonExtraKey.
                if (i == 0) {
                  Object[] firstArgs = ReflectionBridge.args(button, firstButtonKeyHigh,
                    (byte) firstButtonKeyMid, firstButtonKeyLow);
                  Method firstMethod = ReflectionBridge.method(6759076907415157276L, lambdaKey);
                  try {
                    firstMethod.invoke(this, firstArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  Object[] firstExtraArgs = ReflectionBridge.args(firstButtonExtraKey, button);
                  Method firstExtraMethod = ReflectionBridge.method(6743410360923134201L, lambdaKey);
                  try {
                    firstExtraMethod.invoke(this, firstExtraArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }

                Object[] addArgs = ReflectionBridge.args(button);
                Method addMethod = ReflectionBridge.method(6722661912871662100L, lambdaKey);
                try {
                  addMethod.invoke(placeholders, addArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }

                int width = JBUI.scale(286);
                int height = JBUI.scale(46);

                // A minimum of -1 means GroupLayout's default size, while the preferred and
                // maximum sizes are pinned, so each spec button is at most 286 by 46 scaled
                // pixels.
                horizontal.addComponent(button, -1, width, width);
                vertical.addComponent(button, -1, height, height);

                Object[] sizeAgainArgs = ReflectionBridge.noArgs();
                Method sizeAgainMethod = ReflectionBridge.method(6722813803255028524L, lambdaKey);
                int currentSize;
                try {
                  currentSize = (Integer) sizeAgainMethod.invoke(buttons, sizeAgainArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }

                // Adds a 6 px gap only between buttons, never after the last one; with three
                // specs, gaps follow the first and the second. The count is fetched again here, so
                // the check uses the list as it is at that moment.
                if (i < (currentSize - 1)) {
                  vertical.addGap(JBUI.scale(6));
                }

                i++;
              }

              // After the spec buttons come a 24 px gap, one more button made by a static
              // reflected call with lastButtonKey, and an 8 px bottom gap.
              vertical.addGap(JBUI.scale(24));

              Object[] lastArgs = ReflectionBridge.args(lastButtonKey);
              Method lastMethod = ReflectionBridge.method(6653610223282440182L, lambdaKey);
              JButton lastButton;
              try {
                lastButton = (JButton) lastMethod.invoke(null, lastArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              // This extra button joins the centred horizontal group at its own preferred size,
              // because it is not in placeholders and so is not width-linked.
              horizontal.addComponent(lastButton);
              vertical.addComponent(lastButton);
              vertical.addGap(JBUI.scale(8));
            }

            // The list is turned into a JButton array by a reflected call given an empty typed
            // array, and the result is cast to Component[] for linkSize.
            Object[] toArrayArgs = ReflectionBridge.args(new JButton[0]);
            Method toArrayMethod = ReflectionBridge.method(6653707687735371709L, lambdaKey);
            Object linked;
            try {
              linked = toArrayMethod.invoke(placeholders, toArrayArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            // linkSize gives all linked buttons one horizontal size, the largest preferred width
            // among them; the call is skipped when no spec button was added.
            if (!placeholders.isEmpty()) {
              layout.linkSize(SwingConstants.HORIZONTAL, (Component[]) linked);
            }
            answer.revalidate();
            answer.repaint();
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        });
      Method subscribeMethod = ReflectionBridge.method(-9106068538838694095L, key);
      try {
        subscribeMethod.invoke(step, subscribeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return answer;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds one button for a spec, choosing by type in the order ClosableItem, LinkItem,
   * ActionItem; a spec that is more than one of these takes the first match, and any other type
   * throws IllegalArgumentException.
   */
  private @NotNull JButton createButton(@NotNull ButtonSpec spec, long key) {
    try {
      // Each branch uses its own XOR-derived key, and actionKey is also split into three parts for
      // the action branch.
      long titleKey = key ^ 0x7fca6e0306d5L;
      long closeKey = key ^ 0x365218347051L;
      long linkTextKey = key ^ 0x1660e22475dfL;
      long linkKey = key ^ 0x2725d97ec801L;
      long actionKey = key ^ 0x7f93e6783f04L;
      int actionKeyHigh = (int) (actionKey >>> 32);
      int actionKeyMid = (int) (actionKey << 32 >>> 56);
      int actionKeyLow = (int) (actionKey << 40 >>> 40);

      // The title is read from the spec before any type check, so every branch receives the same
      // title.
      Object[] titleArgs = ReflectionBridge.args(titleKey);
      Method titleMethod = ReflectionBridge.method(4704280700817524581L, key);
      String title;
      try {
        title = (String) titleMethod.invoke(spec, titleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (spec instanceof ClosableItem) {
        ClosableItem closable = (ClosableItem) spec;
        Object[] buttonArgs = ReflectionBridge.args(title, closeKey);
        Method buttonMethod = ReflectionBridge.method(4704084420898251051L, key);
        JButton button;
        try {
          // The close button comes from an instance method of this, given the title and closeKey.
          button = (JButton) buttonMethod.invoke(this, buttonArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // On each click the listener runs a reflected call on the item with a key derived from a
        // fixed constant, and any failure leaves the listener unchecked through sneakyThrow.
        button.addActionListener(
          event -> {
            try {
              long listenerKey = 130215924911286L;
              Object[] closeArgs = ReflectionBridge.args(listenerKey ^ 0x258031cfe738L);
              Method closeMethod = ReflectionBridge.method(-3492044632941264961L, listenerKey);
              try {
                closeMethod.invoke(closable, closeArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          }
        );
        return button;
      }

      if (spec instanceof LinkItem) {
        LinkItem item = (LinkItem) spec;
        Object[] textArgs = ReflectionBridge.args(linkTextKey);
        Method textMethod = ReflectionBridge.method(4704878503961521791L, key);
        String text;
        try {
          text = (String) textMethod.invoke(item, textArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] itemArgs = ReflectionBridge.args(item);
        Method itemMethod = ReflectionBridge.method(4680761837433794658L, key);
        try {
          // A static reflected call receives the item before the button is built, and its result,
          // if any, is not used.
          itemMethod.invoke(null, itemArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // item.execute() runs only when the Supplier is invoked, not while the button is being
        // built here.
        Object[] buttonArgs = ReflectionBridge.args(title, linkKey, text,
          (Supplier<CompletionStage>) () -> item.execute());
        Method buttonMethod = ReflectionBridge.method(4704981959145424328L, key);
        try {
          return (JButton) buttonMethod.invoke(this, buttonArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Reached only by specs that are neither ClosableItem nor LinkItem; anything that is not an
      // ActionItem is rejected with a message made from a decoded prefix and String.valueOf(spec).
      if (!(spec instanceof ActionItem)) {
        String specText = String.valueOf(spec);
        throw new IllegalArgumentException(decode(-341830560 - 26418, 341830560 + 5841, (int) key) + specText);
      }

      ActionItem action = (ActionItem) spec;
      // The action button comes from a static method that takes the three parts of actionKey
      // interleaved with the title and a field value read from this.
      Object[] buttonArgs = ReflectionBridge.args(actionKeyHigh, title, (byte) actionKeyMid,
        ReflectionBridge.field(4679060326928389338L, key).get(this), actionKeyLow);
      Method buttonMethod = ReflectionBridge.method(4671800186891395240L, key);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(null, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // On each click a reflected call runs on the ActionItem with a key derived from a fixed
      // constant; this method adds one such listener per button it creates.
      button.addActionListener(
        event -> {
          try {
            long listenerKey = 112739725180976L;
            Object[] actionArgs = ReflectionBridge.args(listenerKey ^ 0x7bdbfea44a82L);
            Method actionMethod = ReflectionBridge.method(-9002969824956640186L, listenerKey);
            try {
              actionMethod.invoke(action, actionArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        }
      );
      return button;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Decodes an entry of the string table once and caches the result.
  private static String decode(int offset, int keyM, int keyN) {
    // The table index is the low 16 bits of offset ^ keyN ^ a constant, where callers pass
    // arithmetic expressions and (int) key; the result must land in one of the 17 table slots.
    int index = (offset ^ keyN ^ 0xffffef58) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int seed;

      // The seed is looked up from the low byte of the still-encoded first character in a 256-way
      // table, where the default covers the value 255.
      switch (chars[0] & 0xff) {
        case 0:
          seed = 27;
          break;
        case 1:
          seed = 153;
          break;
        case 2:
          seed = 28;
          break;
        case 3:
          seed = 111;
          break;
        case 4:
          seed = 9;
          break;
        case 5:
          seed = 195;
          break;
        case 6:
          seed = 200;
          break;
        case 7:
          seed = 180;
          break;
        case 8:
          seed = 249;
          break;
        case 9:
          seed = 70;
          break;
        case 10:
          seed = 183;
          break;
        case 11:
          seed = 84;
          break;
        case 12:
          seed = 123;
          break;
        case 13:
          seed = 149;
          break;
        case 14:
          seed = 89;
          break;
        case 15:
          seed = 234;
          break;
        case 16:
          seed = 191;
          break;
        case 17:
          seed = 60;
          break;
        case 18:
          seed = 36;
          break;
        case 19:
          seed = 72;
          break;
        case 20:
          seed = 182;
          break;
        case 21:
          seed = 56;
          break;
        case 22:
          seed = 24;
          break;
        case 23:
          seed = 26;
          break;
        case 24:
          seed = 141;
          break;
        case 25:
          seed = 238;
          break;
        case 26:
          seed = 241;
          break;
        case 27:
          seed = 83;
          break;
        case 28:
          seed = 138;
          break;
        case 29:
          seed = 106;
          break;
        case 30:
          seed = 35;
          break;
        case 31:
          seed = 120;
          break;
        case 32:
          seed = 122;
          break;
        case 33:
          seed = 90;
          break;
        case 34:
          seed = 205;
          break;
        case 35:
          seed = 161;
          break;
        case 36:
          seed = 93;
          break;
        case 37:
          seed = 236;
          break;
        case 38:
          seed = 163;
          break;
        case 39:
          seed = 124;
          break;
        case 40:
          seed = 240;
          break;
        case 41:
          seed = 32;
          break;
        case 42:
          seed = 168;
          break;
        case 43:
          seed = 135;
          break;
        case 44:
          seed = 67;
          break;
        case 45:
          seed = 22;
          break;
        case 46:
          seed = 134;
          break;
        case 47:
          seed = 110;
          break;
        case 48:
          seed = 224;
          break;
        case 49:
          seed = 112;
          break;
        case 50:
          seed = 42;
          break;
        case 51:
          seed = 227;
          break;
        case 52:
          seed = 128;
          break;
        case 53:
          seed = 97;
          break;
        case 54:
          seed = 171;
          break;
        case 55:
          seed = 147;
          break;
        case 56:
          seed = 173;
          break;
        case 57:
          seed = 6;
          break;
        case 58:
          seed = 162;
          break;
        case 59:
          seed = 152;
          break;
        case 60:
          seed = 1;
          break;
        case 61:
          seed = 76;
          break;
        case 62:
          seed = 179;
          break;
        case 63:
          seed = 14;
          break;
        case 64:
          seed = 15;
          break;
        case 65:
          seed = 50;
          break;
        case 66:
          seed = 63;
          break;
        case 67:
          seed = 213;
          break;
        case 68:
          seed = 184;
          break;
        case 69:
          seed = 57;
          break;
        case 70:
          seed = 142;
          break;
        case 71:
          seed = 222;
          break;
        case 72:
          seed = 245;
          break;
        case 73:
          seed = 148;
          break;
        case 74:
          seed = 129;
          break;
        case 75:
          seed = 7;
          break;
        case 76:
          seed = 254;
          break;
        case 77:
          seed = 197;
          break;
        case 78:
          seed = 65;
          break;
        case 79:
          seed = 78;
          break;
        case 80:
          seed = 69;
          break;
        case 81:
          seed = 85;
          break;
        case 82:
          seed = 105;
          break;
        case 83:
          seed = 109;
          break;
        case 84:
          seed = 164;
          break;
        case 85:
          seed = 92;
          break;
        case 86:
          seed = 166;
          break;
        case 87:
          seed = 186;
          break;
        case 88:
          seed = 159;
          break;
        case 89:
          seed = 181;
          break;
        case 90:
          seed = 248;
          break;
        case 91:
          seed = 5;
          break;
        case 92:
          seed = 172;
          break;
        case 93:
          seed = 136;
          break;
        case 94:
          seed = 125;
          break;
        case 95:
          seed = 82;
          break;
        case 96:
          seed = 34;
          break;
        case 97:
          seed = 154;
          break;
        case 98:
          seed = 242;
          break;
        case 99:
          seed = 211;
          break;
        case 100:
          seed = 167;
          break;
        case 101:
          seed = 13;
          break;
        case 102:
          seed = 53;
          break;
        case 103:
          seed = 0;
          break;
        case 104:
          seed = 203;
          break;
        case 105:
          seed = 215;
          break;
        case 106:
          seed = 80;
          break;
        case 107:
          seed = 20;
          break;
        case 108:
          seed = 3;
          break;
        case 109:
          seed = 235;
          break;
        case 110:
          seed = 114;
          break;
        case 111:
          seed = 81;
          break;
        case 112:
          seed = 46;
          break;
        case 113:
          seed = 229;
          break;
        case 114:
          seed = 133;
          break;
        case 115:
          seed = 118;
          break;
        case 116:
          seed = 96;
          break;
        case 117:
          seed = 30;
          break;
        case 118:
          seed = 204;
          break;
        case 119:
          seed = 132;
          break;
        case 120:
          seed = 188;
          break;
        case 121:
          seed = 194;
          break;
        case 122:
          seed = 206;
          break;
        case 123:
          seed = 190;
          break;
        case 124:
          seed = 55;
          break;
        case 125:
          seed = 158;
          break;
        case 126:
          seed = 58;
          break;
        case 127:
          seed = 25;
          break;
        case 128:
          seed = 98;
          break;
        case 129:
          seed = 11;
          break;
        case 130:
          seed = 177;
          break;
        case 131:
          seed = 113;
          break;
        case 132:
          seed = 150;
          break;
        case 133:
          seed = 48;
          break;
        case 134:
          seed = 253;
          break;
        case 135:
          seed = 102;
          break;
        case 136:
          seed = 221;
          break;
        case 137:
          seed = 23;
          break;
        case 138:
          seed = 99;
          break;
        case 139:
          seed = 121;
          break;
        case 140:
          seed = 77;
          break;
        case 141:
          seed = 59;
          break;
        case 142:
          seed = 86;
          break;
        case 143:
          seed = 228;
          break;
        case 144:
          seed = 143;
          break;
        case 145:
          seed = 250;
          break;
        case 146:
          seed = 21;
          break;
        case 147:
          seed = 115;
          break;
        case 148:
          seed = 252;
          break;
        case 149:
          seed = 127;
          break;
        case 150:
          seed = 119;
          break;
        case 151:
          seed = 202;
          break;
        case 152:
          seed = 196;
          break;
        case 153:
          seed = 187;
          break;
        case 154:
          seed = 216;
          break;
        case 155:
          seed = 189;
          break;
        case 156:
          seed = 139;
          break;
        case 157:
          seed = 226;
          break;
        case 158:
          seed = 157;
          break;
        case 159:
          seed = 4;
          break;
        case 160:
          seed = 38;
          break;
        case 161:
          seed = 155;
          break;
        case 162:
          seed = 8;
          break;
        case 163:
          seed = 151;
          break;
        case 164:
          seed = 19;
          break;
        case 165:
          seed = 209;
          break;
        case 166:
          seed = 94;
          break;
        case 167:
          seed = 212;
          break;
        case 168:
          seed = 68;
          break;
        case 169:
          seed = 233;
          break;
        case 170:
          seed = 33;
          break;
        case 171:
          seed = 239;
          break;
        case 172:
          seed = 218;
          break;
        case 173:
          seed = 12;
          break;
        case 174:
          seed = 214;
          break;
        case 175:
          seed = 237;
          break;
        case 176:
          seed = 61;
          break;
        case 177:
          seed = 100;
          break;
        case 178:
          seed = 95;
          break;
        case 179:
          seed = 64;
          break;
        case 180:
          seed = 71;
          break;
        case 181:
          seed = 193;
          break;
        case 182:
          seed = 75;
          break;
        case 183:
          seed = 246;
          break;
        case 184:
          seed = 40;
          break;
        case 185:
          seed = 207;
          break;
        case 186:
          seed = 62;
          break;
        case 187:
          seed = 49;
          break;
        case 188:
          seed = 31;
          break;
        case 189:
          seed = 160;
          break;
        case 190:
          seed = 140;
          break;
        case 191:
          seed = 251;
          break;
        case 192:
          seed = 220;
          break;
        case 193:
          seed = 73;
          break;
        case 194:
          seed = 101;
          break;
        case 195:
          seed = 201;
          break;
        case 196:
          seed = 87;
          break;
        case 197:
          seed = 91;
          break;
        case 198:
          seed = 185;
          break;
        case 199:
          seed = 79;
          break;
        case 200:
          seed = 104;
          break;
        case 201:
          seed = 219;
          break;
        case 202:
          seed = 231;
          break;
        case 203:
          seed = 170;
          break;
        case 204:
          seed = 145;
          break;
        case 205:
          seed = 230;
          break;
        case 206:
          seed = 232;
          break;
        case 207:
          seed = 223;
          break;
        case 208:
          seed = 126;
          break;
        case 209:
          seed = 74;
          break;
        case 210:
          seed = 2;
          break;
        case 211:
          seed = 175;
          break;
        case 212:
          seed = 165;
          break;
        case 213:
          seed = 43;
          break;
        case 214:
          seed = 41;
          break;
        case 215:
          seed = 174;
          break;
        case 216:
          seed = 169;
          break;
        case 217:
          seed = 29;
          break;
        case 218:
          seed = 54;
          break;
        case 219:
          seed = 45;
          break;
        case 220:
          seed = 117;
          break;
        case 221:
          seed = 198;
          break;
        case 222:
          seed = 37;
          break;
        case 223:
          seed = 107;
          break;
        case 224:
          seed = 10;
          break;
        case 225:
          seed = 116;
          break;
        case 226:
          seed = 52;
          break;
        case 227:
          seed = 16;
          break;
        case 228:
          seed = 47;
          break;
        case 229:
          seed = 108;
          break;
        case 230:
          seed = 156;
          break;
        case 231:
          seed = 210;
          break;
        case 232:
          seed = 66;
          break;
        case 233:
          seed = 178;
          break;
        case 234:
          seed = 88;
          break;
        case 235:
          seed = 243;
          break;
        case 236:
          seed = 176;
          break;
        case 237:
          seed = 225;
          break;
        case 238:
          seed = 247;
          break;
        case 239:
          seed = 146;
          break;
        case 240:
          seed = 44;
          break;
        case 241:
          seed = 192;
          break;
        case 242:
          seed = 208;
          break;
        case 243:
          seed = 255;
          break;
        case 244:
          seed = 130;
          break;
        case 245:
          seed = 18;
          break;
        case 246:
          seed = 51;
          break;
        case 247:
          seed = 103;
          break;
        case 248:
          seed = 17;
          break;
        case 249:
          seed = 137;
          break;
        case 250:
          seed = 131;
          break;
        case 251:
          seed = 39;
          break;
        case 252:
          seed = 144;
          break;
        case 253:
          seed = 199;
          break;
        case 254:
          seed = 244;
          break;
        default:
          seed = 217;
          break;
      }

      // keyM and keyN are XORed; the low byte seeds the even positions and the next byte seeds the
      // odd positions, each reduced by seed and wrapped into 0..255. For example, a low byte of 16
      // with seed 20 gives -4, which becomes 252.
      int mixedKey = keyM ^ keyN;
      int evenKey = (mixedKey & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixedKey & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd characters use separate rolling keys. Each character is XORed with its key,
      // and then that key becomes itself rotated right by 3 within 8 bits (0x01 becomes 0x20),
      // XORed with the character just decoded. So each key after the first depends on the decoded
      // text before it at the same parity.
      for (int charIndex = 0; charIndex < chars.length; charIndex++) {
        if (charIndex % 2 == 0) {
          chars[charIndex] = (char) (chars[charIndex] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[charIndex]) & 0xff;
        }
        else {
          chars[charIndex] = (char) (chars[charIndex] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[charIndex]) & 0xff;
        }
      }
      // The decoded result is interned and cached in its slot, so later calls with the same index
      // skip this work.
      decryptedStrings[index] = new String(chars).intern();
    }

    return decryptedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site, so no throws clause is needed while the
    // original throwable, checked or not, propagates unchanged; the declared return type only lets
    // callers write throw sneakyThrow(t).
    throw (T) thrown;
  }
}
