// Stand-in for the absent IDE host: base of the goto-style Search Everywhere tabs.
package com.intellij.ide.actions.searcheverywhere;

public abstract class AbstractGotoSEContributor {
}
