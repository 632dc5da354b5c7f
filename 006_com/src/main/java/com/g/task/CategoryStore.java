package com.g.task;

import com.g.A.W.cache.ErrorSource;
import com.g.A.W.cache.LicenseManager;

/** An account logged into through the licence manager, for one source of login (such as the early-access feedback). */
final class CategoryStore extends Account {
    CategoryStore(LicenseManager manager, ErrorSource source) {
    }
}
