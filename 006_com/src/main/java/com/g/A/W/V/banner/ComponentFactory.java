package com.g.A.W.V.banner;

import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import com.plugin.core.common.AccountSession;
import com.garralia.dialog.OptionStore;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

/** Makes the banner panels' components. */
final class ComponentFactory {
   private ComponentFactory() {
   }

   static JBPanel createPanel(LayoutManager layout) {
      JBPanel panel = new JBPanel(layout);
      panel.setOpaque(false);
      return panel;
   }

   static JBPanel createFlowPanel() {
      return createPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
   }

   /** The components in one row, with a small gap between them. */
   static JComponent createHorizontalRow(byte keyHigh, long keyLow, JComponent... components) {
      JBPanel row = createFlowPanel();
      row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
      for (int i = 0; i < components.length; i++) {
         if (i > 0) {
            row.add(Box.createHorizontalStrut(JBUI.scale(8)));
         }
         row.add(components[i]);
      }
      return row;
   }

   /** The content, replaced by the loading component while the store's content loads. */
   static AuthCardPanel createLoadingPanel(AccountSession session, OptionStore store, JComponent loading, JComponent content,
                                           JComponent footer, long key, String title, boolean compact) {
      return new AuthCardPanel(store, loading, content, key);
   }

   static JCheckBox createCheckBox(String text) {
      JCheckBox box = new JCheckBox(text);
      box.setOpaque(false);
      return box;
   }
}
