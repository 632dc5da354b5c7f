// Stand-in for the absent IDE host: collects the problems an inspection reports.
package com.intellij.codeInspection;

public class ProblemsHolder {
}
