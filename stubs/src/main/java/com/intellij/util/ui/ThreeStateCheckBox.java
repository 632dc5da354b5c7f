// Stand-in for the absent IDE host: a check box with a third, "don't care" state.
package com.intellij.util.ui;

import javax.swing.JCheckBox;

public class ThreeStateCheckBox extends JCheckBox {
  public enum State { SELECTED, NOT_SELECTED, DONT_CARE }

  private State state = State.DONT_CARE;
  private boolean thirdStateEnabled = true;

  public ThreeStateCheckBox(String text) {
    super(text);
    addActionListener(e -> setState(nextState()));
  }

  protected State nextState() {
    return switch (state) {
      case SELECTED -> State.NOT_SELECTED;
      case NOT_SELECTED -> thirdStateEnabled ? State.DONT_CARE : State.SELECTED;
      case DONT_CARE -> State.SELECTED;
    };
  }

  public State getState() { return state; }

  public void setState(State state) {
    State old = this.state;
    this.state = state;
    setSelected(state == State.SELECTED);
    firePropertyChange("state", old, state);
  }

  public boolean isThirdStateEnabled() { return thirdStateEnabled; }

  public void setThirdStateEnabled(boolean value) { thirdStateEnabled = value; }
}
