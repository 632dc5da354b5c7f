package com.tool.account.data;

import java.util.Date;

/** An entry of the account's licence list: a folder, a selectable licence, or another item, with its name and date. */
public interface CacheEntry {
    String getName();

    boolean isFolder();

    boolean isSelectable();

    Date getDate();

    String getSubtitle();
}
