package com.intellij.ide.statistics.reflect;

/** The place a usage event is about (where the user met the licensing UI). */
public class EventRecipient {
}
