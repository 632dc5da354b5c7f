package com.intellij.ide.A;

import com.intellij.ide.licensing.BuildInfoProvider;

/** Where a licence check reads the licence status from (licensing/BuildInfoProvider under this name). */
public interface M extends BuildInfoProvider {
}
