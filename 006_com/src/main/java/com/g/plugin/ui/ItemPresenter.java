package com.g.plugin.ui;

import com.plugin.core.common.License2;
import com.tool.account.data.CacheEntry;

/** The texts a licence list shows for its licences and entries. */
public interface ItemPresenter {
    String describeItem(License2 license);

    String getLabel(License2 license, long key);

    String getTooltip(CacheEntry item, long key);

    String getDisplayName(CacheEntry item, long key);

    String formatModifiedDate(CacheEntry entry, long key);

    String getSubtitle(CacheEntry item);

    String getAttributeText(long key, CacheEntry item);

    String getMnemonicLabel(CacheEntry item, License2 license, long key);
}
