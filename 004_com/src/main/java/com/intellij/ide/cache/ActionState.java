package com.intellij.ide.cache;

/** The state an action result leaves a startup prompt in; whether it is done is read through member ids. */
public class ActionState {
}
