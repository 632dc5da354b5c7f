// Stand-in for the host's API: a point relative to a component.
package com.intellij.ui.awt;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

public class RelativePoint {
  private final Component component;
  private final Point point;

  public RelativePoint(Component component, Point point) {
    this.component = component;
    this.point = point;
  }

  public RelativePoint(MouseEvent event) { this(event.getComponent(), event.getPoint()); }

  public Component getComponent() { return component; }

  public Point getPoint() { return point; }
}
