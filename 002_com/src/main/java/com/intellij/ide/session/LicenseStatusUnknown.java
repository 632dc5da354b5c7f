package com.intellij.ide.session;

/** Licence status: not known (no licence source, or no licence to read an expiry from). */
public final class LicenseStatusUnknown extends ItemInfo {
}
