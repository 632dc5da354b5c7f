package com.g.A.W.cache;

import com.plugin.core.common.LicenseItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Holds the items of one step of the licence check, in order. */
class StepController {
    protected final List<LicenseItem<?>> items = new ArrayList<>();

    Collection<LicenseItem<?>> getItems() {
        return Collections.unmodifiableList(items);
    }
}
