package com.intellij.ide.banner;

import com.intellij.ide.dialog.BannerMode;
import com.intellij.ide.remote.Argument;
import com.intellij.ide.remote.ExperimentStep;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

/** A panel over an experiment step: it keeps the step (its model) and the banner mode, and builds its layout once shown. */
abstract class ModelPanel<T extends ExperimentStep> extends JBPanel {
  /** The step values the panel's notifications are read from. */
  static final Argument ERROR_ENTRY = Argument.ERROR;
  static final Argument INFO_ENTRY = Argument.INFO;
  /** The place the panel's notification actions run in. */
  static final String ACTION_PLACE = "ModelPanel";

  protected final T myModel;
  protected final BannerMode myMode;
  private boolean built;

  @SuppressWarnings("unchecked")
  ModelPanel(long key, ExperimentStep step) {
    myModel = (T)step;
    myMode = step.getBannerMode((int)(key >>> 32), (byte)(key << 32 >>> 56), (int)(key << 40 >>> 40));
  }

  abstract void buildLayout(int keyHigh, byte keyMid, int keyLow);

  @Override
  public void addNotify() {
    if (!built) {
      built = true;
      buildLayout(0, (byte)0, 0);
    }
    super.addNotify();
  }

  protected boolean isCustomLayout() {
    return false;
  }

  /** The gap between the panel's parts. */
  int getGap(int keyHigh, byte keyMid, int keyLow) {
    return JBUI.scale(8);
  }

  /** The left indent of the panel's content. */
  int getIndent(int keyHigh, byte keyMid, int keyLow) {
    return JBUI.scale(20);
  }

  /** Whether the content moves down below a shown banner. */
  boolean shouldOffsetContent() {
    return false;
  }

  /** Sets up a banner before it is shown (nothing more by default). */
  void configureBanner(int keyHigh, byte keyMid, InlineBanner banner, int keyLow) {
  }

  /** The container the notification banners go in. */
  JBPanel createBannerContainer(long key) {
    return new JBPanel();
  }
}
