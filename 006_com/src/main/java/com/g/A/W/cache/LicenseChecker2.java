package com.g.A.W.cache;

/**
 * Answers queries about a licence (flags, title, name, dates). The licence data it was made from is not in a
 * form known here, so it answers none of them (null): a check that needs an answer fails.
 */
public final class LicenseChecker2 {
    public LicenseChecker2(Object source) {
    }

    /** The value of the attribute, or null when the licence does not say. */
    public Object get(Object attribute) {
        return null;
    }

    /** The licence's answer to the check, or null when it does not say. */
    public Object check(Object query) {
        return null;
    }
}
