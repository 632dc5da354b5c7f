// Stand-in for the host's API: the application's icon (a blank placeholder of the asked size).
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;

import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AppUIUtil {
  /** The fractional metrics hint of UI text (off). */
  public static final Object adjustedFractionalMetricsValue = java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_OFF;

  /** Runs on the UI thread: at once when on it, else later. */
  public static void invokeOnEdt(Runnable runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run(); else javax.swing.SwingUtilities.invokeLater(runnable);
  }

  public static Icon loadApplicationIcon(ScaleContext context, int size) {
    return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
  }
}
