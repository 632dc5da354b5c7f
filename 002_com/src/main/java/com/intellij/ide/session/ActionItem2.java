package com.intellij.ide.session;

/** A button of a panel notification: its title and the action it runs. */
public class ActionItem2 {
}
