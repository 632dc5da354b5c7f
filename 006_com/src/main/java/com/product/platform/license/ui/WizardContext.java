package com.product.platform.license.ui;

import com.garralia.dialog.Guard;
import com.g.plugin.ui.StepEvent;
import com.g.plugin.ui.ViewContext;

/** Values the wizard provides to its steps by key (a dialog type's values, {@link StepEvent}, under the wizard's name). */
public class WizardContext extends StepEvent {
    /** Where the wizard is shown. */
    public static final Guard<ViewContext> MODE = new Guard<>();
}
