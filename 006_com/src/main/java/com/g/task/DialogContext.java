package com.g.task;

/** Where a login dialog was opened from: the early-access feedback, a manual login, or a plain login. */
public enum DialogContext {
    EAPContext,
    ManualLoginContext,
    SimpleLoginContext;

    /** The title the login panel shows in this context: the product's name (the texts per context are not in the sources). */
    public String text(long key, String productName) {
        return productName;
    }

    /** The card the login panel opens on: the one of the account's login state. */
    public String cardName(long key, Account account) {
        return account.getAuthState().name();
    }
}
