package com.g.A.W.cache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Reads a licence's status answer: its code letter and the date it carries. */
final class StatusParser {
    private StatusParser() {
    }

    static String normalize(String status) {
        return status == null ? "" : status.trim();
    }

    /** The check code: the status's first letter, or 0 when it is empty. */
    static char checkCode(String status) {
        return status.isEmpty() ? '\0' : status.charAt(0);
    }

    /** The status code of a lease: its first letter, or 0 when it is empty. */
    static char statusCode(String status) {
        return status.isEmpty() ? '\0' : status.charAt(0);
    }

    /** The date (yyyy-MM-dd) the status holds, or null. */
    static Date parseDate(String status) {
        if (status == null) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setLenient(false);
            return format.parse(status.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
