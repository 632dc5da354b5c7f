package com.intellij.ide.licensing;

/** Where a licence check reads the licence status from. */
public interface BuildInfoProvider {
}
