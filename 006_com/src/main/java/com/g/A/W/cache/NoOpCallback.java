package com.g.A.W.cache;

import com.plugin.core.common.LicenseItem;

/** The licence item of an offline licence. */
public interface NoOpCallback extends LicenseItem<Object> {
}
