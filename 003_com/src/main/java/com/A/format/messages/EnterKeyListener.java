/*
 * Forwards an Enter key press to its ActionLabel as a handleKey call, passing one constant long
 * split into a char and two ints.
 */
package com.A.format.messages;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyListener extends KeyAdapter {
  final ActionLabel actionLabel;
  
  EnterKeyListener(ActionLabel label) {
     super();
     this.actionLabel = label;
  }

  @Override
  public void keyPressed(KeyEvent event) {
     // Split the key into the parts handleKey expects
     long key = 0x738eeac5117dL ^ 0x1863a0974081L;
     char keyHigh = (char)((int)(key >>> 48));
     // Shifting left 16 drops the top 16 bits, and the unsigned shift right by 32 then leaves bits
     // 16 to 47, so keyHigh, keyMid and keyLow together cover all 64 bits.
     int keyMid = (int)(key << 16 >>> 32);
     int keyLow = (int)(key << 48 >>> 48);
     // Key code 10 is KeyEvent.VK_ENTER; every other key is ignored.
     if (event.getKeyCode() == 10) {
        this.actionLabel.handleKey(keyHigh, keyMid, keyLow);
     }
  }
}
