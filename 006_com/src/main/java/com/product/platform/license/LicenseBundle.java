package com.product.platform.license;

import com.plugin.core.common.Messages;

/** The licence wizard's message texts (the plug-in's message bundle). */
public final class LicenseBundle {
    private LicenseBundle() {
    }

    public static String message(String key, Object... params) {
        return Messages.message(key, params);
    }
}
