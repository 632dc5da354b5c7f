/*
 * Shows text next to the external-link arrow icon. On click it passes a string, read through
 * i.c(...).get(this), to BrowserUtil.browse. toString builds its result through the same kind of
 * lookup. Both methods rethrow any failure unchanged through sneakyThrow.
 */
package com.intellij.ide.notification;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.util.NlsContexts;
import com.jetbrains.codeWithMe.model.i;

public class BrowserLinkLabel extends IconLabel {
  private final String url;
  private static final String prefix = "".intern();

  public BrowserLinkLabel(@NlsContexts.LinkLabel byte length, @NlsContexts.LinkLabel String text, String url, long salt) {
    // Only the low 56 bits of the key are passed on, mixed with a fixed mask.
    super(length, text, (salt << 8 >>> 8) ^ 0x336e17965129L, AllIcons.Ide.External_link_arrow);
    // Text position 2 is SwingConstants.LEFT, so the text sits left of the icon, and a zero gap
    // keeps the arrow flush against it.
    this.setHorizontalTextPosition(2);
    this.setIconTextGap(0);
    this.url = url;
  }

  @Override
  public String toString() {
    try {
      String saltStr = (String) i.c(-4270375359422704888L, 50077423026251L).get(this);

      return prefix
              +
              saltStr
              ;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  protected void onClick(long rank) {
    try {
      // rank goes straight to i.c as its second argument; a failed lookup or a non-String result
      // reaches sneakyThrow instead of opening anything.
      BrowserUtil.browse((String) i.c(4908240058132845481L, rank).get(this));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
