package com.intellij.ide.session;

/** Licence status: no licence can be had here (no connector to the licence source). */
public final class LicenseStatusUnavailable extends ItemInfo {
}
