// Stand-in for the absent IDE host: the planned editor changes of a typed character.
package com.intellij.openapi.editor.actionSystem;

public class ActionPlan {
}
