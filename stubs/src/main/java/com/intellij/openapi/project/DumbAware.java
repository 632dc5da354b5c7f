// Stand-in for the absent IDE host: marks code that may run while indexes are being built.
package com.intellij.openapi.project;

public interface DumbAware {}
