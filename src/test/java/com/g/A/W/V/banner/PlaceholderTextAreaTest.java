package com.g.A.W.V.banner;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import javax.swing.JButton;
import org.junit.jupiter.api.Test;

class PlaceholderTextAreaTest {
  @Test
  void enterClicksTheButtonInsteadOfANewLine() {
    JButton button = new JButton();
    int[] clicks = {0};
    button.addActionListener(e -> clicks[0]++);
    PlaceholderTextArea area = new PlaceholderTextArea(new Counter(button), 3, 20, "Describe the problem");
    assertEquals("Describe the problem", area.getAccessibleContext().getAccessibleDescription());
    area.processKeyEvent(new KeyEvent(area, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
    area.processKeyEvent(new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
    area.processKeyEvent(new KeyEvent(area, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
    assertEquals(1, clicks[0]);
    assertEquals("x", area.getText());
  }

  @Test
  void jobPaintsThePlaceholderOnlyWhileEmpty() throws Throwable {
    String out = host.Main.run("banner-placeholder", "Describe", "ab", "enter").toString();
    assertTrue(out.startsWith("placeholder: Describe (painted while empty: true)"), out);
    assertTrue(out.endsWith("enter -> text \"ab\", button clicks 1"), out);
  }
}
