/*
 * View configuration for the DIALOG context that declares Guard settings for the header, title,
 * message, button texts, modality and closability. Its constructor sets modal to false and sets
 * closable to the result of a ViewFlags check.
 */
package com.garralia.dialog;

import com.g.plugin.ui.ViewContext;
import com.garralia.app.ui.view.ViewFlags;

public class DialogSettings extends ViewConfig {

    public static final Guard<HeaderContent> headerSetting = new Guard<>();
    public static final Guard<DisplayText> titleSetting = new Guard<>();
    public static final Guard<DisplayText> messageSetting = new Guard<>();
    public static final Guard<DisplayText> okButtonSetting = new Guard<>();
    public static final Guard<DisplayText> cancelButtonSetting = new Guard<>();
    public static final Guard<DisplayText> yesButtonSetting = new Guard<>();
    public static final Guard<DisplayText> noButtonSetting = new Guard<>();
    public static final Guard<Boolean> modalSetting = new Guard<>();
    public static final Guard<Boolean> closableSetting = new Guard<>();

    public DialogSettings() {
        super(ViewContext.DIALOG);
        long pKey = 0x2f4a3a5d1e7L;
        long sKey = 0x7bb495735b0aL;
        // Both set calls receive the same type and data taken from dk: the type is its top byte
        // and the data is its low 56 bits.
        long dk = 49584675000600L ^ pKey;
        int realType = (int)(dk >>> 56);
        long realData = dk << 8 >>> 8;
        set(modalSetting, false, (byte)realType, realData);
        set(closableSetting, ViewFlags.check(49584675000600L ^ sKey), (byte)realType, realData);
    }
}
