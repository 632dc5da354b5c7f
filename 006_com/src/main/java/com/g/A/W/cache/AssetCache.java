package com.g.A.W.cache;

import com.app.plugin.licensing.model.LicenseSnapshot;
import com.plugin.core.common.LicenseItem;
import com.plugin.core.common.LicenseNotFoundException;

import java.util.List;

/** The licence item of the account's licences: asks for a free or trial licence, or lists the account's licences. */
public interface AssetCache extends LicenseItem<Object> {
    void submit(CacheKey key);

    LicenseSnapshot getSnapshot();

    void setSnapshot(LicenseSnapshot snapshot);

    List<?> listLicenses() throws LicenseNotFoundException;
}
