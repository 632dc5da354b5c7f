// Stand-in for the absent IDE host: where a template expression is evaluated.
package com.intellij.codeInsight.template;

public interface ExpressionContext {}
