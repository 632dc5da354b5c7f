package com.intellij.ide.session;

/** One of the kinds of session model a remote proxy tells apart (a list panel's model: the item it shows, the back action). */
public interface PanelItem extends com.intellij.ide.remote.notification.session.ActionModel {
}
