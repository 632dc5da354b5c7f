package com.g.A.W.cache;

import java.util.Date;

/** A licence list entry with content: a licence record that answers queries, known by its id. */
public interface ContentEntry {
    String getKey();

    String getName();

    LicenseChecker2 getChecker();

    /** The record the entry's licence answers queries from: its checker. */
    default LicenseChecker2 getRecord() {
        return getChecker();
    }

    /** The properties of the entry's licence, queried like its record. */
    default LicenseChecker2 getProperties() {
        return getRecord();
    }

    /** The entry's id: its key. */
    default String getId() {
        return getKey();
    }

    Date getExpiry();

    Date getValidFrom();

    Date getLastChecked();

    boolean isValid();

    boolean check(boolean strict);

    String getDescription();

    boolean isFlagE();

    boolean isFlagF();

    boolean isFlagP();

    boolean isFlagL();

    boolean isFlagO();

    boolean isTrialAllowed();

    int getVersion();
}
