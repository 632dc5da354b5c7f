package com.A.format.messages;

import static org.junit.jupiter.api.Assertions.*;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.ui.components.JBCheckBox;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class PaidPluginEnablerTest {
  private static int run(String[] ids, boolean[] selected) {
    List<IdeaPluginDescriptor> plugins = new ArrayList<>();
    ArrayList<JBCheckBox> boxes = new ArrayList<>();
    for (int i = 0; i < ids.length; i++) {
      PluginId id = PluginId.getId(ids[i]);
      plugins.add(() -> id);
      JBCheckBox box = new JBCheckBox(ids[i]);
      box.setSelected(selected[i]);
      boxes.add(box);
    }
    int before = ApplicationManagerEx.getApplicationEx().getRestartCount();
    new PaidPluginEnabler(new PluginManagerPanel(), plugins, boxes).actionPerformed(null);
    return ApplicationManagerEx.getApplicationEx().getRestartCount() - before;
  }

  @Test
  void enablesOnlyTheTickedPluginsAndRestarts() {
    assertEquals(1, run(new String[]{"test.paid.a", "test.paid.b"}, new boolean[]{false, true}));
    assertFalse(PluginManager.getInstance().isEnabled(PluginId.getId("test.paid.a")));
    assertTrue(PluginManager.getInstance().isEnabled(PluginId.getId("test.paid.b")));
  }

  @Test
  void enterOnActionLabelRunsItsAction() {
    ActionLabel label = new ActionLabel("Buy");
    int[] runs = {0};
    label.setAction(() -> runs[0]++);
    new EnterKeyListener(label).keyPressed(new java.awt.event.KeyEvent(label, 0, 0, 0, 10, '\n'));
    new EnterKeyListener(label).keyPressed(new java.awt.event.KeyEvent(label, 0, 0, 0, 32, ' '));
    assertEquals(1, runs[0]);
  }
}
