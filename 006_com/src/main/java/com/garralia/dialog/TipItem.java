package com.garralia.dialog;

/** A tip (an option the user may switch on) that an activation step offers: its id and its text. */
public final class TipItem {
    private final String id;
    private final String text;

    public TipItem(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
