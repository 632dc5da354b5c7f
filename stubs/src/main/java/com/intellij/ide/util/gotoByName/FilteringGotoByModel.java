// Stand-in for the absent IDE host: a goto model filtered by a kind of filter value.
package com.intellij.ide.util.gotoByName;

public abstract class FilteringGotoByModel<T> {
}
