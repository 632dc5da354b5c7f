// Stand-in for the host's API: the scope of a search.
package com.intellij.psi.search;

public abstract class SearchScope {
}
