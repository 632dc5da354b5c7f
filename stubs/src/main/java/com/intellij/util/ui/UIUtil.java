// Stand-in for the absent IDE host: UI constants and component helpers.
package com.intellij.util.ui;

import java.awt.Insets;

public final class UIUtil {
  public static java.awt.Color getLabelDisabledForeground() { return java.awt.Color.GRAY; }

  /** A CSS rule setting the font, text color and link color of an HTML pane. */
  public static String getCssFontDeclaration(java.awt.Font font, java.awt.Color fgColor, java.awt.Color linkColor, String liImg) {
    StringBuilder css = new StringBuilder("body, div, td, p {font-family:'").append(font.getFamily())
        .append("'; font-size:").append(font.getSize()).append("pt;");
    if (fgColor != null) css.append(" color:").append(String.format("#%06x", fgColor.getRGB() & 0xFFFFFF)).append(';');
    css.append('}');
    if (linkColor != null) css.append(" a {color:").append(String.format("#%06x", linkColor.getRGB() & 0xFFFFFF)).append(";}");
    return css.toString();
  }

  public static java.awt.Color getListForeground(boolean selected, boolean focused) {
    return javax.swing.UIManager.getColor(selected ? "List.selectionForeground" : "List.foreground");
  }

  public static java.awt.Color getListBackground(boolean selected, boolean focused) {
    return javax.swing.UIManager.getColor(selected ? "List.selectionBackground" : "List.background");
  }

  public static java.awt.Color getListBackground() { return getListBackground(false, false); }

  /** Runs the runnable on the UI thread and waits for it. */
  public static void invokeAndWaitIfNeeded(Runnable runnable) {
    com.intellij.openapi.application.ApplicationManager.getApplication().invokeAndWait(runnable);
  }

  /** Whether a dark look and feel is installed (its name holds "Darcula" or "Dark"). */
  public static boolean isUnderDarcula() {
    String name = javax.swing.UIManager.getLookAndFeel() != null ? javax.swing.UIManager.getLookAndFeel().getName() : "";
    return name.contains("Darcula") || name.contains("Dark");
  }

  public static final Insets PANEL_REGULAR_INSETS = new Insets(8, 12, 8, 12);

  public enum FontSize { NORMAL, SMALL, MINI }

  /** The nearest parent of the component that is of the class. */
  public static <T> T getParentOfType(Class<? extends T> cls, java.awt.Component component) {
    for (java.awt.Component c = component; c != null; c = c.getParent()) {
      if (cls.isInstance(c)) return cls.cast(c);
    }
    return null;
  }

  public static java.awt.Window getWindow(java.awt.Component component) {
    return component == null ? null : component instanceof java.awt.Window w ? w : javax.swing.SwingUtilities.getWindowAncestor(component);
  }

  /** Runs the events queued on the UI thread (called there). */
  public static void dispatchAllInvocationEvents() {
    if (!javax.swing.SwingUtilities.isEventDispatchThread()) return;
    java.awt.EventQueue queue = java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue();
    try {
      while (queue.peekEvent() != null) {
        java.awt.AWTEvent event = queue.getNextEvent();
        if (event instanceof java.awt.ActiveEvent) ((java.awt.ActiveEvent)event).dispatch();
      }
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /** Runs on the UI thread: at once when on it, else later. */
  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run(); else javax.swing.SwingUtilities.invokeLater(runnable);
  }

  /** The font with fallback fonts for characters it lacks (the font itself here). */
  public static java.awt.Font getFontWithFallback(java.awt.Font font) { return font; }

  public static void setCursor(java.awt.Component component, java.awt.Cursor cursor) { component.setCursor(cursor); }

  /** Walks the component's tree. */
  public static UITraverser uiTraverser(java.awt.Component root) { return new UITraverser(root); }

  /** Lays the component and all its descendants out. */
  public static void layoutRecursively(java.awt.Component component) {
    if (component instanceof java.awt.Container container) {
      container.doLayout();
      for (java.awt.Component child : container.getComponents()) layoutRecursively(child);
    }
  }

  /** The color with the alpha given (0..255). */
  public static java.awt.Color toAlpha(java.awt.Color color, int alpha) {
    return new java.awt.Color(color.getRed(), color.getGreen(), color.getBlue(), Math.max(0, Math.min(255, alpha)));
  }
}
