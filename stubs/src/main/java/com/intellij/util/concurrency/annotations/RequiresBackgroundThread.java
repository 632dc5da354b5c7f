// Stand-in for the absent IDE host: marks code that must not run on the UI thread.
package com.intellij.util.concurrency.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RequiresBackgroundThread {}
