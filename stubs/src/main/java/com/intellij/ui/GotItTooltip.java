// Stand-in for the host's API: a 'got it' hint shown once per id next to a component; the hints shown are kept.
package com.intellij.ui;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GotItTooltip {
  /** Where the hint points, relative to its component. */
  public enum Position { TOP_MIDDLE, BOTTOM_MIDDLE, LEFT_MIDDLE, RIGHT_MIDDLE }

  public static final Position TOP_MIDDLE = Position.TOP_MIDDLE;
  public static final Position BOTTOM_MIDDLE = Position.BOTTOM_MIDDLE;

  private static final List<String> SHOWN_IDS = new CopyOnWriteArrayList<>();
  private static final List<String> SHOWN = new CopyOnWriteArrayList<>();
  private final String id;
  private final String text;

  public GotItTooltip(String id, String text, Disposable parentDisposable) {
    this.id = id;
    this.text = text;
  }

  /** Whether this hint was not shown yet. */
  public boolean canShow() { return !SHOWN_IDS.contains(id); }

  public void show(JComponent component, Position position) {
    if (!canShow()) return;
    SHOWN_IDS.add(id);
    SHOWN.add(id + ": " + text + " (at " + component.getName() + ", " + position + ")");
  }

  /** The hints shown: id, text, where. */
  public static List<String> getShown() { return SHOWN; }
}
