// Stand-in for the absent IDE host: a set of files to search in.
package com.intellij.psi.search;

public abstract class GlobalSearchScope {}
