// Stand-in for the host's API: grid-bag constraints that walk a grid row by row (nextLine) and cell by cell (next),
// each step starting from the defaults (anchor, fill, insets, padding, weights per column).
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

public class GridBag extends GridBagConstraints {
  private int defaultAnchor = CENTER;
  private int defaultFill = NONE;
  private double defaultWeightX;
  private final Map<Integer, Double> defaultColumnWeightX = new HashMap<>();
  private double defaultWeightY;
  private int defaultPaddingX;
  private Insets defaultInsets = new Insets(0, 0, 0, 0);

  public GridBag() {
    gridx = -1;
    gridy = -1;
  }

  public GridBag setDefaultAnchor(int anchor) { defaultAnchor = anchor; return this; }

  public GridBag setDefaultFill(int fill) { defaultFill = fill; return this; }

  public GridBag setDefaultWeightX(double weight) { defaultWeightX = weight; return this; }

  public GridBag setDefaultWeightX(int column, double weight) { defaultColumnWeightX.put(column, weight); return this; }

  public GridBag setDefaultWeightY(double weight) { defaultWeightY = weight; return this; }

  public GridBag setDefaultPaddingX(int padding) { defaultPaddingX = padding; return this; }

  public GridBag setDefaultInsets(Insets insets) { defaultInsets = insets; return this; }

  /** The start of the next row (the next cell placed relative to the previous), with the defaults. */
  public GridBag nextLine() {
    gridy++;
    gridx = RELATIVE;
    return reset();
  }

  /** The next cell of the row, with the defaults of its column. */
  public GridBag next() {
    gridx++;
    return reset();
  }

  private GridBag reset() {
    anchor = defaultAnchor;
    fill = defaultFill;
    weightx = defaultColumnWeightX.getOrDefault(gridx, defaultWeightX);
    weighty = defaultWeightY;
    ipadx = defaultPaddingX;
    gridwidth = 1;
    insets = (Insets) defaultInsets.clone();
    return this;
  }

  public GridBag insets(Insets value) { insets = (Insets) value.clone(); return this; }

  public GridBag insets(int top, int left, int bottom, int right) { insets = new Insets(top, left, bottom, right); return this; }

  public GridBag insetTop(int top) { insets = new Insets(top, insets.left, insets.bottom, insets.right); return this; }

  public GridBag insetBottom(int bottom) { insets = new Insets(insets.top, insets.left, bottom, insets.right); return this; }

  public GridBag weightx(double weight) { weightx = weight; return this; }

  public GridBag weighty(double weight) { weighty = weight; return this; }

  /** Spans the given number of columns. */
  public GridBag coverLine(int columns) { gridwidth = columns; return this; }

  /** Spans the rest of the line. */
  public GridBag coverLine() { gridwidth = REMAINDER; return this; }

  /** Fills the cell both ways. */
  public GridBag fillCell() { fill = BOTH; return this; }

  public GridBag fillCellNone() { fill = NONE; return this; }
}
