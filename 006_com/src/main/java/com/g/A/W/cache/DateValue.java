package com.g.A.W.cache;

/** Query of the date a licence entry (known by its id) was last changed. */
public final class DateValue {
    private final String id;

    public DateValue(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
