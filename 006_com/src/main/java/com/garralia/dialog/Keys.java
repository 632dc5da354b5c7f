package com.garralia.dialog;

import com.g.plugin.ui.LicenseContext;
import com.product.platform.license.ui.WizardContext;

/** Keys of the values the wizard's steps share. */
public final class Keys {
    private Keys() {
    }

    /** The licence item shown. */
    public static final Guard<ItemEvent> ITEM = new Guard<>();
    /** The licence loaded (a pending value while it loads). */
    @SuppressWarnings("rawtypes")
    public static final Guard<BoolValue> LICENSE = new Guard<>();
    /** How the trial was started. */
    public static final Guard<com.g.plugin.core.statistics.ProjectEvent> TRIAL_SOURCE = new Guard<>();
    /** The wizard's context. */
    public static final Guard<WizardContext> CONTEXT = new Guard<>();
    /** The licences the wizard is about. */
    public static final Guard<LicenseContext> LICENSE_CONTEXT = new Guard<>();
    /** The error shown, or null. */
    public static final Guard<ItemEvent> ERROR = new Guard<>();
}
