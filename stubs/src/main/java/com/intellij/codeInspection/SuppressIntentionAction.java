// Stand-in for the host's API: an intention that suppresses an inspection at an element.
package com.intellij.codeInspection;

import com.intellij.codeInsight.intention.IntentionAction;

public abstract class SuppressIntentionAction implements IntentionAction {
}
