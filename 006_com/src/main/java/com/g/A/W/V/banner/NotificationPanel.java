package com.g.A.W.V.banner;

import com.garralia.dialog.AuthViewModel;
import com.plugin.core.common.AccountSession;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base of a banner's notification panel: the content the subclass builds from its options.
 */
abstract class NotificationPanel<T> extends JPanel {
   protected final T options;
   protected final AccountSession session = AccountSession.getInstance();

   NotificationPanel(T options, String title) {
      super(new BorderLayout());
      this.options = options;
   }

   /** The panel with the content; the subclass builds it. */
   abstract JPanel createContentPanel(byte keyHigh, long keyLow);

   /** A button that runs the action when pressed. */
   JButton createButton(long key, String text, Runnable action) {
      JButton button = new JButton(text);
      button.addActionListener(event -> action.run());
      return button;
   }

   /** The component shown beside the main button (none by default: an empty panel). */
   JComponent createSideComponent(long key) {
      JPanel side = new JPanel();
      side.setOpaque(false);
      return side;
   }

   /** A section under a header with a description over its content. */
   JComponent createSection(AuthViewModel model, JPanel content, String header, boolean showHeader, String description,
                            boolean showDescription, JComponent extra, boolean collapsed, long key) {
      JPanel section = new JPanel();
      section.setLayout(new BoxLayout(section, BoxLayout.Y_AXIS));
      section.setOpaque(false);
      if (showHeader && header != null) {
         JLabel headerLabel = new JLabel(header);
         headerLabel.setFont(headerLabel.getFont().deriveFont(Font.BOLD));
         section.add(headerLabel);
      }
      if (showDescription && description != null) {
         section.add(new JLabel(description));
      }
      if (extra != null) {
         section.add(extra);
      }
      content.setVisible(!collapsed);
      section.add(content);
      return section;
   }

   /** Check boxes of the panel have no border of their own. */
   static void styleCheckBox(JCheckBox box) {
      box.setBorder(BorderFactory.createEmptyBorder());
      box.setOpaque(false);
   }
}
