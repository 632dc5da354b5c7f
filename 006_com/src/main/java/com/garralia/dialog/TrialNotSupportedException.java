package com.garralia.dialog;

import com.plugin.core.common.LicenseException;

/** No source grants a trial of the product. */
final class TrialNotSupportedException extends LicenseException {
    TrialNotSupportedException(String message) {
        super(message);
    }
}
