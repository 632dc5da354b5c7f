package com.g.A.W.cache;

import com.plugin.core.common.License2;
import com.plugin.core.common.LicenseItem;

/** A licence of a {@link CacheContext}: its key, value and info, and which of its items is selected. */
class LicenseEntry extends StepController {
    /** The name and detail text shown for a licence. */
    static final class Info {
        private final String name;
        private final String detail;

        Info(String name, String detail) {
            this.name = name;
            this.detail = detail;
        }

        String getName() {
            return name;
        }

        String getDetail() {
            return detail;
        }
    }

    private final License2 key;
    private final Info info;
    private Object value;
    private LicenseItem<?> selected;

    LicenseEntry(License2 key, Info info) {
        this.key = key;
        this.info = info;
    }

    License2 getKey() {
        return key;
    }

    Object getValue() {
        return value;
    }

    Info getInfo() {
        return info;
    }

    boolean hasChildren() {
        return !items.isEmpty();
    }

    LicenseItem<?> getSelected() {
        return selected;
    }

    /** Selects the item; with {@code adopt} its value becomes the entry's value. */
    void select(LicenseItem<?> item, boolean adopt) {
        this.selected = item;
        if (adopt) {
            this.value = item;
        }
    }
}
