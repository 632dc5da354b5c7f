// Stand-in for the absent IDE host: the value of a template expression.
package com.intellij.codeInsight.template;

public interface Result {}
