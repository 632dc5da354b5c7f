package com.g.plugin.ui;

import com.garralia.dialog.BooleanOption;

import javax.swing.JLabel;

/** A label that shows whether the option it is bound to is on (read again on update). */
public class BoundComponent extends JLabel {
    private final BooleanOption option;

    public BoundComponent(BooleanOption option, long key) {
        this.option = option;
        update();
    }

    /** Shows the option's current value again. */
    public void update() {
        setEnabled(option != null && option.get());
    }
}
