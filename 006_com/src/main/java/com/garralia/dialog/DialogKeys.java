/*
 * Shared Guard constants, one per dialog property: type, title, header, icon, buttons, content,
 * style, action, callback, locale and label. Each is created once when the class loads, and its
 * type parameter gives the event or value type it is declared for.
 */
package com.garralia.dialog;

import com.garralia.account.store.CacheEntry;
import com.plugin.core.common.License2;
import com.g.plugin.core.statistics.ProjectEvent;
import com.g.plugin.ui.StepEvent;

/**
 * Keys for dialog settings.
 */
public final class DialogKeys {

    public static final Guard<StepEvent> dialogTypeKey = new Guard<>();

    public static final Guard<ItemEvent> titleKey = new Guard<>();

    public static final Guard<ItemEvent> headerKey = new Guard<>();

    public static final Guard<ItemEvent> iconKey = new Guard<>();

    public static final Guard<ItemEvent> buttonsKey = new Guard<>();

    /**
     * Unlike the others, content is declared over a BoolValue wrapping a CacheEntry.
     */
    public static final Guard<BoolValue<CacheEntry>> contentKey = new Guard<>();

    public static final Guard<ProjectEvent> styleKey = new Guard<>();

    public static final Guard<CacheEntry> actionKey = new Guard<>();

    public static final Guard<Runnable> callbackKey = new Guard<>();

    public static final Guard<License2> localeKey = new Guard<>();

    public static final Guard<String> labelKey = new Guard<>();
}
