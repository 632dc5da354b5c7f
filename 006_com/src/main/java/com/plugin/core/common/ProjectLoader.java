/*
 * Declares how a loader turns Target objects into display text, validates them and looks up
 * titles, hints, labels, descriptions and messages. Only formatRaw and formatTimestamp have
 * default bodies, and both return null; every other method must be implemented. The @NlsSafe marks
 * tell the IntelliJ platform that the returned strings need no localization.
 */
package com.plugin.core.common;

import com.plugin.account.data.CacheEntry;
import com.g.plugin.ui.TextSource;
import com.g.A.W.cache.CacheReadException;
import com.intellij.openapi.util.NlsSafe;

import java.util.List;

public interface ProjectLoader {

    @NlsSafe
    default String formatRaw(byte tag, long raw, Target handler) {
        // A null result means this default produces no text for the raw value.
        return null;
    }

    @NlsSafe
    default String formatTimestamp(long timestamp, Target handler) {
        return null;
    }

    String formatName(Target obj, boolean useComma);

    FormatResult format(Target obj, boolean isPlaceholder, boolean isRef);

    void validate(Target obj, boolean hasLeadingZero, boolean isPlaceholder);

    boolean isValid(Target obj, boolean hasLeadingZero, boolean isPlaceholder);

    void setOptions(Target obj, CacheReadException options);

    void reset(Target obj);

    List<String> collectErrors(Target later, CacheEntry options);

    String formatKey(Target object, boolean isExpression);

    String formatValue(Target val, boolean isExpression);

    String formatNumber(Target num, boolean isExpression);

    String formatString(Target str, boolean isExpression);

    TextSource getSchema();

    @NlsSafe
    String getTitle(Target license);

    @NlsSafe
    String getHint(String id);

    @NlsSafe
    String getLabel(Target license);

    @NlsSafe
    String getDescription(Target license);

    @NlsSafe
    String getMessage(Target license, String id);
}
