// Stand-in for the absent IDE host: marks code that must run on the UI thread.
package com.intellij.util.concurrency.annotations;

public @interface RequiresEdt {}
