// Stand-in for the host's API: the application's icon (a blank placeholder of the asked size).
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;

import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AppUIUtil {
  public static Icon loadApplicationIcon(ScaleContext context, int size) {
    return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
  }
}
