// Stand-in for the absent IDE host: a scratch context of one completion run.
package com.intellij.util;

public class ProcessingContext {}
